/*
 * Checks that progress in the Settings and BikeStats statics survives a save. start() resets every
 * static to the value first seen in this JVM, so anything read back afterwards must come from
 * saved data. The JSON test shows that saveTime decides whether loading replaces the state in
 * memory or is ignored.
 */
package com.sytera.agr;

import com.sytera.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SettingsTest {

    @Test
    public void progressIsKeptAcrossANewProcess() {
        AppHost host = new AppHost().start().frames(1);
        Settings.money = 1234;
        Settings.bestDistance[2] = 567;
        Settings.unlockedBike[3] = true;
        BikeStats.stat2Level[3] = 4;
        // finish() saves the progress. Zeroing money afterwards means the assertion can only pass
        // if start() loads it back.
        host.finish();
        Settings.money = 0;

        host.start();
        assertEquals(1234, Settings.money);
        assertEquals(567, Settings.bestDistance[2]);
        assertTrue(Settings.unlockedBike[3]);
        assertEquals(4, BikeStats.stat2Level[3]);
    }

    @Test
    public void jsonRoundTripKeepsNewerDataAndIgnoresOlder() {
        new AppHost().start();
        Settings.money = 900;
        Settings.bestDistance[4] = 321;
        Settings.rated = true;
        Settings.save();
        String json = Settings.getJSON();

        Settings.money = 5;
        Settings.bestDistance[4] = 0;
        Settings.rated = false;
        // A saveTime of 1 makes the state in memory older than the JSON, so loading replaces
        // money, best distance and the rated flag.
        Settings.saveTime = 1;
        Settings.loadFromJSONString(json);
        assertEquals(900, Settings.money);
        assertEquals(321, Settings.bestDistance[4]);
        assertTrue(Settings.rated);

        Settings.money = 7;
        Settings.save();
        // The JSON's saveTime is rewritten to "2", older than the save just made. The load is
        // therefore ignored and money stays 7.
        Settings.loadFromJSONString(json.replaceAll("\"saveTime\":\"\\d+\"", "\"saveTime\":\"2\""));
        assertEquals(7, Settings.money);
    }
}
