/*
 * Read-only holder for a JSON answer listing colour-book categories. Each entry has its ids, its
 * name and an image address, and all fields are set only through reflection.
 */
package com.renlalix.yenokidsapp.model;

import java.util.List;

/**
 * Colour-book categories of one master category, as sent by api.php?cat_list. The list stays null
 * when the answer holds none.
 */
public class SubCategoryColorBook {
    private List<UNIQUEAPPSBean> UNIQUE_APPS;

    public List<UNIQUEAPPSBean> getUNIQUE_APPS() {
        return UNIQUE_APPS;
    }

    public static class UNIQUEAPPSBean {
        private String cid;
        private String mid;
        private String category_name;
        /**
         * An image address string; nothing here checks or loads it.
         */
        private String category_image;

        public String getCid() {
            return cid;
        }

        public String getMid() {
            return mid;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getCategory_image() {
            return category_image;
        }
    }
}
