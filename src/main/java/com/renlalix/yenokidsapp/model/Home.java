/*
 * Holds one entry with a title, category, description, int thumbnail and isPress flag. Four
 * constructors fill different subsets: the five-argument one sets every field, the
 * name-and-thumbnail one sets Title and Thumbnail, the single-string one sets only Title, and the
 * empty one sets nothing. Any field a constructor skips keeps its default, so strings stay null,
 * Thumbnail stays 0 and isPress stays false.
 */
package com.renlalix.yenokidsapp.model;

public class Home {
    private String Title;
    private String Category;
    private String Description;
    private int Thumbnail;
    private boolean isPress;

    public Home() {
    }

    public Home(String Title, String Category, String Description, int Thumbnail, boolean isPress) {
        this.Title = Title;
        this.Category = Category;
        this.Description = Description;
        this.Thumbnail = Thumbnail;
        this.isPress=isPress;
    }

    /**
     * The name parameter is stored as Title; Category and Description stay null.
     */
    public Home(String name,int thumbnail){
        this.Title=name;
        this.Thumbnail=thumbnail;
    }

    public Home(String name){
        this.Title=name;
    }

    public String getTitle() {
        return Title;
    }

    public boolean isPress() {
        return isPress;
    }

    public void setPress(boolean press) {
        isPress = press;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String Category) {
        this.Category = Category;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public int getThumbnail() {
        return Thumbnail;
    }

    public void setThumbnail(int Thumbnail) {
        this.Thumbnail = Thumbnail;
    }
}
