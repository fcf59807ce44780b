/*
 * Plain mutable holder for one quiz question, with no checks of its own. Nothing ties answer to
 * the operands or the options to the answer, so whatever fills it must keep them consistent.
 */
package com.renlalix.yenokidsapp.model;

/**
 * One arithmetic question: two operands, the answer, four answer options and the kind of sum
 * (1 addition, 2 subtraction, 3 multiplication, 4 division). The ints start at 0 and completed
 * starts false until set.
 */
public class AdditionEntity {

    private int valueOne;
    private int valueTwo;
    /**
     * Stored as given, never computed from valueOne and valueTwo.
     */
    private int answer;
    /**
     * Any int is accepted; nothing limits it to the four listed kinds.
     */
    private int type;
    /**
     * Lets a list of questions mark which ones are done.
     */
    private boolean completed;
    /**
     * The four options are separate fields in a fixed order; nothing here requires one of them to
     * equal answer.
     */
    private int optionOne;
    private int optionTwo;
    private int optionThree;
    private int optionFour;

    public int getValueOne() {
        return valueOne;
    }

    public void setValueOne(int valueOne) {
        this.valueOne = valueOne;
    }

    public int getValueTwo() {
        return valueTwo;
    }

    public void setValueTwo(int valueTwo) {
        this.valueTwo = valueTwo;
    }

    public int getAnswer() {
        return answer;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public int getOptionOne() {
        return optionOne;
    }

    public void setOptionOne(int optionOne) {
        this.optionOne = optionOne;
    }

    public int getOptionTwo() {
        return optionTwo;
    }

    public void setOptionTwo(int optionTwo) {
        this.optionTwo = optionTwo;
    }

    public int getOptionThree() {
        return optionThree;
    }

    public void setOptionThree(int optionThree) {
        this.optionThree = optionThree;
    }

    public int getOptionFour() {
        return optionFour;
    }

    public void setOptionFour(int optionFour) {
        this.optionFour = optionFour;
    }
}
