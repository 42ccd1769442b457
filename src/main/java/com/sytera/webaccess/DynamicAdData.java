package com.sytera.webaccess;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

// Placeholder: filled by its own issue.
public class DynamicAdData {

    public int updatetime;
    public String slotid, adurl, imgurl;
    public boolean hd;
    public float x, y;
    public Bitmap bm;
    public ImageView img;
    private boolean active;

    public DynamicAdData(Context context) {
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean getActive() {
        return active;
    }

    public void forceLoadImage() {
    }
}
