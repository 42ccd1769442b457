package com.sytera.games;

import android.content.Context;

// Placeholder: filled by its own issue.
public class MoreGames {

    public static void openStore(Context context, String link) {
    }
}
