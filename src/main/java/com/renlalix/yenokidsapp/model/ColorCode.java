/*
 * Pairs a color code string with a selection flag; the constructor sets both, and the setters can
 * change either later.
 */
package com.renlalix.yenokidsapp.model;

public class ColorCode {
    private String ColorCode;
    private boolean isSelected;

    public ColorCode(String colorCode, boolean isSelected) {
        // The field shares the class's name, and because the parameter is spelled colorCode this
        // bare assignment targets the field.
        ColorCode = colorCode;
        this.isSelected = isSelected;
    }

    public String getColorCode() {
        return ColorCode;
    }

    public void setColorCode(String colorCode) {
        ColorCode = colorCode;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
