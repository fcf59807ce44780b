/*
 * Mutable holder for one times-table row. first and second are the operands and answar the
 * product. Nothing computes answar or checks it against the operands, so the code that fills the
 * row keeps them consistent.
 */
package com.renlalix.yenokidsapp.model;

/**
 * One practice row of a times table: first x second = answar. fill tells whether the row has
 * been answered correctly; it starts false.
 */
public class TablePractiesMode {

    private int first;
    private int second;
    private int answar;
    /**
     * Set by the screen once the row is answered; no method here changes it on its own.
     */
    private boolean fill;

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getAnswar() {
        return answar;
    }

    public void setAnswar(int answar) {
        this.answar = answar;
    }

    public boolean isFill() {
        return fill;
    }

    public void setFill(boolean fill) {
        this.fill = fill;
    }
}
