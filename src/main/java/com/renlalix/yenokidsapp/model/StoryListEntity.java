/*
 * Read-only holder for a JSON answer listing categories. Each entry has a name and the cid and mid
 * strings a caller sends back to fetch that category.
 */
package com.renlalix.yenokidsapp.model;

import java.util.List;

/**
 * Story categories of one language, as sent by api.php?catquote_list. cid and mid together pick the
 * stories of a category.
 */
public class StoryListEntity {
    private List<UNIQUEAPPSBean> UNIQUE_APPS;

    public List<UNIQUEAPPSBean> getUNIQUE_APPS() {
        return UNIQUE_APPS;
    }

    public static class UNIQUEAPPSBean {
        /**
         * Both ids stay strings as sent, with no numeric parsing.
         */
        private String cid;
        private String mid;
        private String category_name;

        public String getCid() {
            return cid;
        }

        public String getMid() {
            return mid;
        }

        public String getCategory_name() {
            return category_name;
        }
    }
}
