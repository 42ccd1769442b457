/*
 * Builds an overlay that shows a loaded advert's bitmap at a fractional position in a wt by ht
 * area, with a close button in the image's top-right corner. The constructor needs ad.bm loaded
 * already, moves the advert's ImageView out of any earlier parent, and sets
 * GdxActivity.showingPromo. The close button removes this view from holder and clears that flag.
 */
package com.sytera.webaccess;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sytera.activities.GdxActivity;

/**
 * The advert's image over the holder, placed as shown adverts are; a tap opens its link, the "X" closes it.
 */
public class PromoView extends RelativeLayout {

    public PromoView(int wt, int ht, float xPos, float yPos, Context context, final DynamicAdData ad,
            float heightRatio, final Context appContext, final RelativeLayout holder) {
        super(context);
        // Scales the bitmap by heightRatio on both axes, which keeps its aspect ratio.
        int w = (int) (ad.bm.getWidth() * heightRatio);
        int h = (int) (ad.bm.getHeight() * heightRatio);
        ImageView img = ad.img != null ? ad.img : new ImageView(context);
        if (img.getParent() != null) {
            ((ViewGroup) img.getParent()).removeView(img);
        }
        img.setImageBitmap(ad.bm);
        LayoutParams p = new LayoutParams(w, h);
        // xPos and yPos are fractions of the free space: 0 puts the image at the left or top edge,
        // 1 at the right or bottom. For example, wt 800, w 200 and xPos 0.5 give a margin of 300,
        // which centres the image.
        p.leftMargin = (int) ((wt - w) * xPos);
        p.topMargin = (int) ((ht - h) * yPos);
        img.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // An adurl without an http or https scheme is taken as a package id and opened as
                // a store link.
                String link = ad.adurl.startsWith("http://") || ad.adurl.startsWith("https://") ? ad.adurl : "market://details?id=" + ad.adurl;
                // FLAG_ACTIVITY_NEW_TASK lets the activity start through appContext even when that
                // context is not an activity.
                appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        addView(img, p);

        Button close = new Button(context);
        close.setText("X");
        // The close button's side is 48 scaled like the image, so at heightRatio 0.5 it is 24
        // pixels; it sits right-aligned on the image's top edge.
        int s = (int) (48 * heightRatio);
        LayoutParams cp = new LayoutParams(s, s);
        cp.leftMargin = p.leftMargin + w - s;
        cp.topMargin = p.topMargin;
        close.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                holder.removeView(PromoView.this);
                GdxActivity.showingPromo = false;
            }
        });
        addView(close, cp);
        GdxActivity.showingPromo = true;
    }
}
