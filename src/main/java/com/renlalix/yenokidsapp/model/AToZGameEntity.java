/*
 * Plain data holder for four item strings and an Answare string. Each is a public field, so
 * callers can read or write it directly as well as through its getter and setter. The no-argument
 * constructor leaves all five fields null.
 */
package com.renlalix.yenokidsapp.model;

public class AToZGameEntity {
    public String ItemOne;
    public String ItemTwo;
    public String ItemThree;
    public String ItemFour;
    public String Answare;

    public  AToZGameEntity(){}

    public String getItemOne() {
        return ItemOne;
    }

    public void setItemOne(String itemOne) {
        ItemOne = itemOne;
    }

    public String getItemTwo() {
        return ItemTwo;
    }

    public void setItemTwo(String itemTwo) {
        ItemTwo = itemTwo;
    }

    public String getItemThree() {
        return ItemThree;
    }

    public void setItemThree(String itemThree) {
        ItemThree = itemThree;
    }

    public String getItemFour() {
        return ItemFour;
    }

    public void setItemFour(String itemFour) {
        ItemFour = itemFour;
    }

    public String getAnsware() {
        return Answare;
    }

    public void setAnsware(String answare) {
        this.Answare = answare;
    }
}
