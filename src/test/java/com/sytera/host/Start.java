/*
 * Plays a script of steps from the "steps" system property against a freshly opened app. After
 * every step it prints the step and AppHost.report(). Each step word takes its arguments from the
 * following tokens. The words are frames n, touch x y, move x y, release, key NAME and restart.
 */
package com.sytera.host;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Opens the app and plays the steps of the system property "steps", e.g.
 * "frames 30 touch 400 240 release frames 60 restart", printing the screen, the saved progress
 * and the log after each step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Start {

    @Test
    public void run() {
        String steps = System.getProperty("steps", "");
        // A property left as an unreplaced "${" placeholder counts as no steps.
        if (steps.startsWith("${")) {
            steps = "";
        }
        AppHost host = new AppHost().start();
        System.out.println("start: " + host.report());
        // Tokens are split on any whitespace, and an empty script gives none.
        String[] t = steps.trim().isEmpty() ? new String[0] : steps.trim().split("\\s+");
        for (int i = 0; i < t.length; i++) {
            String step = t[i];
            if (step.equals("frames")) {
                // Each step advances i past its own arguments. A missing argument throws
                // ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
                step += " " + t[++i];
                host.frames(Integer.parseInt(t[i]));
            } else if (step.equals("touch") || step.equals("move")) {
                float x = Float.parseFloat(t[++i]), y = Float.parseFloat(t[++i]);
                step += " " + x + " " + y;
                // After two increments, t[i - 2] is the step word itself.
                if (t[i - 2].equals("touch")) {
                    host.touch(x, y);
                } else {
                    host.move(x, y);
                }
            } else if (step.equals("release")) {
                host.release();
            } else if (step.equals("key")) {
                step += " " + t[++i];
                // The key name is the KeyEvent constant without its prefix, so "key BACK" sends
                // KEYCODE_BACK.
                host.key(KeyEvent.keyCodeFromString("KEYCODE_" + t[i]));
            } else if (step.equals("restart")) {
                host.restart();
            } else {
                // Any other token stops the script with an exception naming it.
                throw new IllegalArgumentException("unknown step " + step);
            }
            System.out.println(step + ": " + host.report());
        }
    }
}
