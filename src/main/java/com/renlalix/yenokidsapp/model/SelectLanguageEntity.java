/*
 * Wraps a list of UNIQUEAPPSBean records under UNIQUE_APPS. Each record carries four strings: mid,
 * mastercategory_name, mastercategory_image and category_image_thumb. Every accessor stores or
 * returns values as given, with no checks or copies.
 */
package com.renlalix.yenokidsapp.model;

import java.util.List;

public class SelectLanguageEntity {
    /**
     * Null on a new instance. The getter returns this same reference, so edits to the returned
     * list are seen through this object.
     */
    private List<UNIQUEAPPSBean> UNIQUE_APPS;

    public List<UNIQUEAPPSBean> getUNIQUE_APPS() {
        return UNIQUE_APPS;
    }

    public void setUNIQUE_APPS(List<UNIQUEAPPSBean> UNIQUE_APPS) {
        this.UNIQUE_APPS = UNIQUE_APPS;
    }

    /**
     * Static nested class, so records can be created without an outer SelectLanguageEntity; all
     * four fields start null.
     */
    public static class UNIQUEAPPSBean {
        private String mid;
        private String mastercategory_name;
        private String mastercategory_image;
        private String category_image_thumb;

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getMastercategory_name() {
            return mastercategory_name;
        }

        public void setMastercategory_name(String mastercategory_name) {
            this.mastercategory_name = mastercategory_name;
        }

        public String getMastercategory_image() {
            return mastercategory_image;
        }

        public void setMastercategory_image(String mastercategory_image) {
            this.mastercategory_image = mastercategory_image;
        }

        public String getCategory_image_thumb() {
            return category_image_thumb;
        }

        public void setCategory_image_thumb(String category_image_thumb) {
            this.category_image_thumb = category_image_thumb;
        }
    }
}
