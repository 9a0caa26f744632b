package com.elneren.app.ui.player.subtitle;

/** How SubtitleView draws its lines: sizes in px, textColor as "#RRGGBB". */
public class TextStyle {
    public int textSize;
    public String textColor = "#FFFFFF";
    public int backgroundColor;
    public int subtitleHeight;
    public String fontFamily;
}
