package com.alreto.ado.core.beans;

/**
 * What a HelperTape shows: a title and a value, each with its text appearance (style resources),
 * on a background colour (colour resource) of the given height in pixels.
 */
public class TapeBean {
    private String title;
    private String value;
    private int color;
    private int height;
    private int textAppearance;
    private int textAppearanceValue;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public int getTextAppearance() { return textAppearance; }
    public void setTextAppearance(int textAppearance) { this.textAppearance = textAppearance; }
    public int getTextAppearanceValue() { return textAppearanceValue; }
    public void setTextAppearanceValue(int textAppearanceValue) { this.textAppearanceValue = textAppearanceValue; }
}
