// Stand-in for the app's BannerLayout library (com.bannerlayout), written from the app's calls.
package com.bannerlayout.modle;

/** One banner page: its image url, a title and a link. */
public class SimpleBannerModel {
    private String image;
    private String bannerTitle;
    private String app_url;

    public SimpleBannerModel(String image, String bannerTitle, String app_url) {
        this.image = image;
        this.bannerTitle = bannerTitle;
        this.app_url = app_url;
    }

    public String getImage() {
        return image;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public String getApp_url() {
        return app_url;
    }
}
