/*
 * Builds a panel listing more games, sized by a design width times a height ratio and centred in a
 * frame layout, and later lays it over the activity's content on the UI thread. LoadCustomAppStore
 * must run before ShowBackButtonAppStore, since the latter reads the panel it fills. The panel's
 * back button takes it off whatever parent holds it, after which it can be shown again.
 */
package com.sytera.activities;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sytera.games.MoreGames;

/**
 * The panel of the studio's other games, laid over the activity's content, with a back button that
 * closes it. The width is in design units, scaled by the height ratio.
 */
public class AVAppStore {

    private final Activity activity;
    private final int width;
    /**
     * Null until LoadCustomAppStore runs; the same panel is reused by every later show.
     */
    private LinearLayout panel;

    public AVAppStore(Activity activity, int width) {
        this.activity = activity;
        this.width = width;
    }

    public void LoadCustomAppStore(String packageName, boolean portrait, float heightRatio) {
        panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xEE000000);
        // Width 400 with height ratio 1.5 gives a panel 600 pixels wide, at full height and
        // centred.
        panel.setLayoutParams(new FrameLayout.LayoutParams((int) (width * heightRatio),
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        Button back = new Button(activity);
        back.setText("Back");
        // The button can only be pressed while the panel is shown, so the panel has a parent when
        // this listener runs.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) panel.getParent()).removeView(panel);
            }
        });
        panel.addView(back);
        panel.addView(MoreGames.list(activity, packageName));
    }

    public void ShowBackButtonAppStore(String packageName, boolean portrait, float heightRatio) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The panel keeps its parent once added, so this test stops a second show from
                // adding it twice.
                if (panel.getParent() == null) {
                    activity.addContentView(panel, panel.getLayoutParams());
                }
            }
        });
    }
}
