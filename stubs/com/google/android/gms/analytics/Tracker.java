// Stand-in for the analytics service's tracker: sends nothing; keeps every hit in order for tests to read.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {
    public static final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

    public Tracker(Context context, String trackingId) {}

    public void send(Map<String, String> hit) {
        hits.add(hit);
    }
}
