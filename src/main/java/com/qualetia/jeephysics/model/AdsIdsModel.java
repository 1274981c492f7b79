package com.qualetia.jeephysics.model;

/**
 * The ad unit ids the ads-id server hands out; an id the server leaves out is null.
 */
public class AdsIdsModel {
    String gBannerId, gInterstititalId, gAppOpenId;

    public AdsIdsModel(String gBannerId, String gInterstititalId, String gAppOpenId) {
        this.gBannerId = gBannerId;
        this.gInterstititalId = gInterstititalId;
        this.gAppOpenId = gAppOpenId;
    }

    public String getgBannerId() {
        return gBannerId;
    }

    public String getgInterstititalId() {
        return gInterstititalId;
    }

    public String getgAppOpenId() {
        return gAppOpenId;
    }
}
