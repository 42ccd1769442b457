/*
 * Holds one feed advert's data in fields that callers set directly, plus a loader that caches its
 * image in app storage and decodes it into bm. PromoView reuses img, the advert's ImageView, each
 * time the advert is shown.
 */
package com.sytera.webaccess;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/** One advert of the feed: its slot, link, image and place on screen. */
public class DynamicAdData {

    public int updatetime;
    public String slotid, adurl, imgurl;
    public boolean hd;
    public float x, y;
    public Bitmap bm;
    public ImageView img;
    private boolean active;
    private final Context context;

    public DynamicAdData(Context context) {
        this.context = context;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean getActive() {
        return active;
    }

    /** Loads the image into bm, downloading it into the app's files only when no copy is saved there. */
    public void forceLoadImage() {
        // The cache file name comes from the url's hash code, so the same url always maps to the
        // same file and a changed url is downloaded again.
        File f = new File(context.getFilesDir(), "dynamicad" + imgurl.hashCode());
        try {
            if (!f.exists()) {
                InputStream in = new URL(imgurl).openStream();
                FileOutputStream out = new FileOutputStream(f);
                byte[] b = new byte[4096];
                int n;
                // Copies the stream in 4096-byte chunks until read returns -1 at its end.
                while ((n = in.read(b)) > 0) {
                    out.write(b, 0, n);
                }
                in.close();
                out.close();
            }
            // decodeFile returns null for a file it cannot decode, which leaves bm null without
            // raising an exception.
            bm = BitmapFactory.decodeFile(f.getPath());
        } catch (Exception e) {
            // a partial download is not kept
            f.delete();
        }
    }
}
