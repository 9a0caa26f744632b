package com.elneren.app.ui.player.subtitle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.google.common.reflect.k0_2;

import java.util.HashMap;

import style.TextStyle;

public class SubtitleView extends RelativeLayout {
    public int textColor;
    public int fontSize;
    public String fontFamily;
    public int subtitleHeight;
    public float heightRatio;
    public k0_2 imageLoader;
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
        imageLoader = new k0_2(getContext());
        TextStyle defaultStyle = new TextStyle();
        setDefaultValue(defaultStyle);
    }
    
    public void setDefaultValue(TextStyle style) {
        fontSize = 24;
        heightRatio = 0.08F;
        subtitleHeight = style.subtitleHeight;
        fontFamily = style.fontFamily;
        textColor = style.textColor;
    }
    
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int height = bottom - top;
        // A positive height, from the style or an earlier layout, is kept; later layouts never
        // recompute it, even after a resize.
        if (subtitleHeight <= 0) {
            if (heightRatio > 0) {
                // Example: 0.08 of a 500 px tall view gives 40 px.
                subtitleHeight = (int) (heightRatio * height);
            }

            // A zero ratio or a very short view truncates to 0, so 20 px is the floor.
            if (subtitleHeight <= 0) {
                subtitleHeight = 20;
            }
        }
    }
}
