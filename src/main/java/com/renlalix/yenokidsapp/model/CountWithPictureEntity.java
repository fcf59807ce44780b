/*
 * Mutable holder for one counting question: the question text, the ints itemCount, images and
 * AnsCount, and the isFill and isRightOrWrong flags. No constructor is declared, so every int
 * starts at 0, both flags at false and question at null, and each value changes only through its
 * setter.
 */
package com.renlalix.yenokidsapp.model;

public class CountWithPictureEntity {

    private boolean isRightOrWrong;
    private String question;
    private int itemCount;
    private int images;
    private boolean isFill;
    private int AnsCount;

    public int getAnsCount() {
        return AnsCount;
    }

    public void setAnsCount(int ansCount) {
        AnsCount = ansCount;
    }

    public boolean isRightOrWrong() {
        return isRightOrWrong;
    }

    public void setRightOrWrong(boolean rightOrWrong) {
        isRightOrWrong = rightOrWrong;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getImages() {
        return images;
    }

    public void setImages(int images) {
        this.images = images;
    }

    public boolean isFill() {
        return isFill;
    }

    public void setFill(boolean fill) {
        isFill = fill;
    }
}
