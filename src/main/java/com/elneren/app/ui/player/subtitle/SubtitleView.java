/*
 * Lays out subtitle lines as TextViews pinned bottom-center and keys each one by a numeric id so
 * it can be removed later. Construction applies default styling from a fresh TextStyle. show()
 * builds and registers a line with that styling, and hidden() removes the line stored under the
 * same id. The layout pass fills in a subtitle height from the view's height when none was set.
 */
package com.elneren.app.ui.player.subtitle;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

public class SubtitleView extends RelativeLayout {
    public int textColor;
    public int fontSize;
    public String fontFamily;
    public int subtitleHeight;
    public float heightRatio;
    public int backgroundColor;
    /**
     * Maps each id to its TextView. Showing an id twice replaces the map entry but leaves the
     * earlier view in the layout.
     */
    public final HashMap styleMap = new HashMap();
    
    public SubtitleView(Context context) {
        super(context);
        initialize();
    }
    
    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }
    
    public SubtitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }
    
    public final void initialize() {
        TextStyle defaultStyle = new TextStyle();
        setDefaultValue(defaultStyle);
    }
    
    public void setDefaultValue(TextStyle style) {
        // A textSize of zero or less falls back to 24, which show() applies as pixels.
        fontSize = style.textSize > 0 ? style.textSize : 24;
        heightRatio = 0.08F;
        subtitleHeight = style.subtitleHeight;
        fontFamily = style.fontFamily;
        // Color.parseColor throws IllegalArgumentException if the style's color string cannot be
        // parsed.
        textColor = Color.parseColor(style.textColor);
        backgroundColor = style.backgroundColor;
    }

    /** Shows a subtitle line at the bottom, kept under its id until hidden(id). */
    public void show(long id, String text) {
        TextView line = new TextView(getContext());
        line.setText(text);
        line.setTextColor(textColor);
        line.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        line.setBackgroundColor(backgroundColor);
        line.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(line, params);
        styleMap.put(id, line);
    }

    public void hidden(long id) {
        Object line = styleMap.remove(id);
        if (line != null) removeView((View) line);
    }
    
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int height = bottom - top;
        // Derives a height only while none is set. For example, a ratio of 0.08 on a view 1000 px
        // tall gives 80. On a view under 13 px tall the result truncates to 0, so 20 is used. Once
        // positive, the value is kept across later size changes.
        if (subtitleHeight <= 0) {
            if (heightRatio > 0) {
                subtitleHeight = (int) (heightRatio * height);
            }

            if (subtitleHeight <= 0) {
                subtitleHeight = 20;
            }
        }
    }
}
