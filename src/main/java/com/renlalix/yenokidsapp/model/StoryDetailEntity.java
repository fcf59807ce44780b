/*
 * Read-only holder for a JSON answer, filled by reflection-based parsing. Each entry carries only
 * a title string.
 */
package com.renlalix.yenokidsapp.model;

import java.util.List;

/**
 * Stories of one category, as sent by api.php?cat_id_quote. Each title holds the whole short
 * story.
 */
public class StoryDetailEntity {
    private List<UNIQUEAPPSBean> UNIQUE_APPS;

    public List<UNIQUEAPPSBean> getUNIQUE_APPS() {
        return UNIQUE_APPS;
    }

    public static class UNIQUEAPPSBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
