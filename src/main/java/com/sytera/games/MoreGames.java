/*
 * Keeps a fixed table of game titles and package names. list turns each entry into a button whose
 * click goes through openStore. openStore sends a view intent whose URI is the store's details
 * prefix with the package name appended.
 */
package com.sytera.games;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The studio's other games: their store pages, and the list that links to them.
 */
public class MoreGames {

    /**
     * Each row is {title, package}: index 0 is the button text, and index 1 is compared with the
     * app's package and opened on click.
     */
    private static final String[][] GAMES = { { "Kissing Ferry", "com.example.kissingferry" },
            { "Snow Sled", "com.example.snowsled" }, { "Dune Buggy", "com.example.dunebuggy" } };

    public static void openStore(Context context, String link) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + link)));
    }

    /**
     * One button a game, opening its store page; the app's own package is left out.
     */
    public static LinearLayout list(final Context context, String ownPackage) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (final String[] game : GAMES) {
            // Exact string match; when the package is not in the table, nothing is skipped and
            // every row gets a button.
            if (game[1].equals(ownPackage)) {
                continue;
            }
            Button b = new Button(context);
            b.setText(game[0]);
            // The listener captures this row's array, so each button opens its own package.
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openStore(context, game[1]);
                }
            });
            list.addView(b);
        }
        return list;
    }
}
