package com.sytera.webaccess;

import android.content.Context;
import android.widget.RelativeLayout;

// Placeholder: filled by its own issue.
public class PromoView extends RelativeLayout {

    public PromoView(int wt, int ht, float xPos, float yPos, Context context, DynamicAdData ad, float heightRatio,
            Context appContext, RelativeLayout holder) {
        super(context);
    }
}
