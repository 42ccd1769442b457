/*
 * Tests the dynamic adverts: stored ads, image loading, the promo view and ads shown on a running
 * activity. The ad() helper makes an active ad for a slot, with a link, an image path named after
 * the slot and x at 0.25. Most tests work on the bare application. Only the last one opens the app
 * through AppHost, which is why only it takes the screen qualifiers.
 */
package com.sytera.webaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sytera.activities.GdxActivity;
import com.sytera.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DynamicAdvertTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private DynamicAdData ad(String slot, String link) {
        DynamicAdData ad = new DynamicAdData(app);
        ad.slotid = slot;
        ad.adurl = link;
        ad.imgurl = "http://127.0.0.1/" + slot + ".png";
        ad.x = 0.25f;
        ad.setActive(true);
        return ad;
    }

    @Test
    public void storeKeepsAdvertsAcrossManagersAndReplacesBySlot() {
        // Menu, pause and then menu again are added. A second manager on the same app must find
        // the stored list: two ads, with menu replaced by the later one's link and inactive flag
        // and x still 0.25.
        AVDynamicAdvertManager m = new AVDynamicAdvertManager(app);
        m.addAd(ad("menu", "com.example.one"));
        m.addAd(ad("pause", "com.example.two"));
        DynamicAdData again = ad("menu", "http://example.com/three");
        again.setActive(false);
        m.addAd(again);

        ArrayList<DynamicAdData> ads = new AVDynamicAdvertManager(app).getAds();
        assertEquals(2, ads.size());
        DynamicAdData menu = ads.get(0).slotid.equals("menu") ? ads.get(0) : ads.get(1);
        assertEquals("http://example.com/three", menu.adurl);
        assertFalse(menu.getActive());
        assertEquals(0.25f, menu.x, 0);
    }

    @Test
    public void imageIsFetchedThenReusedFromTheSavedCopy() throws Exception {
        // Writes a 6 by 4 PNG to a temporary file and points the ad's image at the file's URL.
        File src = File.createTempFile("advert", ".png");
        FileOutputStream out = new FileOutputStream(src);
        Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        DynamicAdData ad = ad("menu", "com.example.one");
        ad.imgurl = src.toURI().toURL().toString();
        ad.forceLoadImage();
        assertEquals(6, ad.bm.getWidth());

        // Deleting the source means the second ad, with the same slot and image address, can only
        // get its 4-pixel height from the copy saved by the first load.
        assertTrue(src.delete());
        DynamicAdData later = ad("menu", "com.example.one");
        later.imgurl = ad.imgurl;
        later.forceLoadImage();
        assertEquals(4, later.bm.getHeight());
    }

    @Test
    public void promoOpensItsLinkAndCloses() {
        RelativeLayout holder = new RelativeLayout(app);
        DynamicAdData ad = ad("promo", "com.example.game");
        ad.bm = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        PromoView promo = new PromoView(800, 480, 0.5f, 1f, app, ad, 2f, app, holder);
        holder.addView(promo);
        assertTrue(GdxActivity.showingPromo);
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) promo.getChildAt(0).getLayoutParams();
        // The image must sit at left 300 and top 380 in the 800 by 480 area. At scale 2 the 100 by
        // 50 bitmap is 200 by 100, so (800-200)/2 = 300 centres it and 480-100 = 380 puts it at
        // the bottom.
        assertEquals(300, p.leftMargin);
        assertEquals(380, p.topMargin);

        // Clicking the image starts an activity whose data is a market details link for the
        // package name given in adurl.
        promo.getChildAt(0).performClick();
        assertEquals("market://details?id=com.example.game",
                shadowOf(app).getNextStartedActivity().getDataString());

        // The second child closes the promo. It takes the view out of its holder and clears
        // showingPromo.
        promo.getChildAt(1).performClick();
        assertNull(promo.getParent());
        assertFalse(GdxActivity.showingPromo);
    }

    @Test
    @Config(qualifiers = "w800dp-h480dp-land-mdpi")
    public void feedAdvertShownTwiceIsRemovedWhole() throws Exception {
        AppHost host = new AppHost().start();
        DynamicAdData ad = ad("menu", "com.example.one");
        ad.bm = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        ArrayList<DynamicAdData> list = new ArrayList<DynamicAdData>();
        list.add(ad);
        Field ads = GdxActivity.class.getDeclaredField("ads");
        Field holder = GdxActivity.class.getDeclaredField("dynamicAdHolder");
        ads.setAccessible(true);
        holder.setAccessible(true);
        // Puts the test's list into the activity's private ads field, so showDynamicAd finds the
        // menu ad.
        ads.set(host.activity, list);
        ViewGroup shown = (ViewGroup) holder.get(host.activity);
        // Showing the same slot twice must still leave one view after the main looper runs the
        // posted work. Removing the slot then empties the holder.
        host.activity.showDynamicAd("menu");
        host.activity.showDynamicAd("menu");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shown.getChildCount());
        host.activity.removeDynamicAd("menu");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shown.getChildCount());
        host.finish();
    }
}
