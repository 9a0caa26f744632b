// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary), which no registry serves:
// a text cut to its maxLines (2 when the layout sets none) with a "more" link; a tap opens the whole
// text with a "less" link that closes it again.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public class ExpandableTextView extends AppCompatTextView {
    public enum StatusType {STATUS_EXPAND, STATUS_CONTRACT}

    private static final String EXPAND = "more";
    private static final String CONTRACT = "less";
    private final int limitLines;
    private String content = "";
    private StatusType currStatus;
    private int expandTextColor = 0xFF3A8FFF;
    private int contractTextColor = 0xFF3A8FFF;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        limitLines = getMaxLines() == Integer.MAX_VALUE ? 2 : getMaxLines();
        setMaxLines(Integer.MAX_VALUE);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
        render();
    }

    public StatusType getCurrStatus() {
        return currStatus;
    }

    /** null means not opened yet: the text shows cut, as with STATUS_CONTRACT. */
    public void setCurrStatus(StatusType status) {
        currStatus = status;
        render();
    }

    public int getExpandTextColor() {
        return expandTextColor;
    }

    public void setExpandTextColor(int color) {
        expandTextColor = color;
        render();
    }

    public int getContractTextColor() {
        return contractTextColor;
    }

    public void setContractTextColor(int color) {
        contractTextColor = color;
        render();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) post(this::render);
    }

    private void render() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            setText(content);
            return;
        }
        TextPaint paint = getPaint();
        StaticLayout layout = StaticLayout.Builder.obtain(content, 0, content.length(), paint, width).build();
        if (layout.getLineCount() <= limitLines) {
            setText(content);
            return;
        }
        boolean expanded = currStatus == StatusType.STATUS_EXPAND;
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (expanded) {
            text.append(content).append(' ');
        } else {
            // Cut the last shown line short enough for "… more" to fit behind it.
            int end = layout.getLineEnd(limitLines - 1);
            float room = width - paint.measureText("… " + EXPAND);
            int lineStart = layout.getLineStart(limitLines - 1);
            while (end > lineStart && paint.measureText(content, lineStart, end) > room) end--;
            text.append(content.substring(0, end).trim()).append("… ");
        }
        int start = text.length();
        text.append(expanded ? CONTRACT : EXPAND);
        int color = expanded ? contractTextColor : expandTextColor;
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                setCurrStatus(expanded ? StatusType.STATUS_CONTRACT : StatusType.STATUS_EXPAND);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }
}
