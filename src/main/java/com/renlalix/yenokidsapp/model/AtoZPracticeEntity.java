/*
 * Mutable holder for a practice item: an alphabets string, a separate displayAlphabets string, and
 * isFill and isRightOrWrong flags. Only the default constructor exists, so both strings start null
 * and both flags false until their setters are called.
 */
package com.renlalix.yenokidsapp.model;

public class AtoZPracticeEntity {
    private boolean isFill;
    private boolean isRightOrWrong;
    private String alphabets;
    private String displayAlphabets;


    public boolean isRightOrWrong() {
        return isRightOrWrong;
    }

    public void setRightOrWrong(boolean rightOrWrong) {
        isRightOrWrong = rightOrWrong;
    }

    public boolean isFill() {
        return isFill;
    }

    public void setFill(boolean fill) {
        isFill = fill;
    }

    public String getAlphabets() {
        return alphabets;
    }

    public void setAlphabets(String alphabets) {
        this.alphabets = alphabets;
    }

    public String getDisplayAlphabets() {
        return displayAlphabets;
    }

    public void setDisplayAlphabets(String displayAlphabets) {
        this.displayAlphabets = displayAlphabets;
    }
}
