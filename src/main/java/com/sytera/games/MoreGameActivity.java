/*
 * Fills the whole activity with MoreGames.list, passing this app's package so its own entry is
 * left out.
 */
package com.sytera.games;

import android.app.Activity;
import android.os.Bundle;

/**
 * The more-games page: the studio's other games, each opening its store page.
 */
public class MoreGameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MoreGames.list(this, getPackageName()));
    }
}
