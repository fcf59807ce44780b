/*
 * Read-only holder for a JSON answer, filled only through reflection because it has no setters or
 * constructors. It has the same shape as ColorBookDetailEntity.
 */
package com.renlalix.yenokidsapp.model;

import java.util.List;

/**
 * Pictures of one category (fruits, flowers, vegetables, ...), as sent by api.php?cat_id_wallpaper.
 * wallpaper_image is the URL of the picture, title its name.
 */
public class FruitesEntity {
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
