/*
 * Mutable holder pairing a capital string and a small string with an isPress flag. No constructor
 * is declared, so a new instance starts with both strings null and the flag false.
 */
package com.renlalix.yenokidsapp.model;

public class AtoZEntityNormal {
    private String atoZCapital;
    private String atoZSmall;
    private boolean isPress;


    public String getAtoZCapital() {
        return atoZCapital;
    }

    public void setAtoZCapital(String atoZCapital) {
        this.atoZCapital = atoZCapital;
    }

    public String getAtoZSmall() {
        return atoZSmall;
    }

    public void setAtoZSmall(String atoZSmall) {
        this.atoZSmall = atoZSmall;
    }

    public boolean isPress() {
        return isPress;
    }

    public void setPress(boolean press) {
        isPress = press;
    }
}
