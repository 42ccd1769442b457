package com.sytera.webaccess;

import android.content.Context;

import java.util.ArrayList;

// Placeholder: filled by its own issue.
public class AVDynamicAdvertManager {

    public AVDynamicAdvertManager(Context context) {
    }

    public void addAd(DynamicAdData ad) {
    }

    public ArrayList<DynamicAdData> getAds() {
        return new ArrayList<DynamicAdData>();
    }
}
