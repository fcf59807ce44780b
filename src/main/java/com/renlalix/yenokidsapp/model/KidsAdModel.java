/*
 * Carries banner ad settings: a visibility flag plus kidsadsProjectId and kidsbannerId strings,
 * each with a plain getter and setter and no checks.
 */
package com.renlalix.yenokidsapp.model;

public class KidsAdModel {

    /**
     * A new instance has no declared constructor, so this starts false and both ids start null
     * until set.
     */
    private boolean bannerAdsVisible;
    private String kidsadsProjectId;
    private String kidsbannerId;

    public boolean isBannerAdsVisible() {
        return bannerAdsVisible;
    }

    public void setBannerAdsVisible(boolean bannerAdsVisible) {
        this.bannerAdsVisible = bannerAdsVisible;
    }

    public String getKidsadsProjectId() {
        return kidsadsProjectId;
    }

    public void setKidsadsProjectId(String kidsadsProjectId) {
        this.kidsadsProjectId = kidsadsProjectId;
    }

    public String getKidsbannerId() {
        return kidsbannerId;
    }

    public void setKidsbannerId(String kidsbannerId) {
        this.kidsbannerId = kidsbannerId;
    }

}
