/*
 * Read-only holder for a JSON answer: the fields are private and have no setters, so only
 * reflection-based parsing fills them. Each page entry has a title and an image address.
 */
package com.renlalix.yenokidsapp.model;

import java.util.List;

/**
 * Pages of one colour-book category, as sent by api.php?cat_id_wallpaper. wallpaper_image is the
 * URL of the picture to colour.
 */
public class ColorBookDetailEntity {
    /**
     * Null when never filled.
     */
    private List<UNIQUEAPPSBean> UNIQUE_APPS;

    public List<UNIQUEAPPSBean> getUNIQUE_APPS() {
        return UNIQUE_APPS;
    }

    public static class UNIQUEAPPSBean {
        private String title;
        private String wallpaper_image;

        public String getTitle() {
            return title;
        }

        public String getWallpaper_image() {
            return wallpaper_image;
        }
    }
}
