/*
 * Opens the app three times on the same device data. The first open shows the GameScreen with its
 * title, hides the preloader and schedules a job. Later opens go to LevelScreen. The open count
 * kept in memory runs one ahead of the count saved in the "WGR" preferences until the next close
 * saves it.
 */
package com.sytera.agr;

import android.app.job.JobScheduler;

import com.sytera.agr.screens.GameScreen;
import com.sytera.agr.screens.LevelScreen;
import com.sytera.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartTest {

    @Test
    public void firstOpenShowsTheTitleThenLaterOpensTheLevels() throws Exception {
        AppHost host = new AppHost().start().frames(2);
        assertTrue(host.game.screen instanceof GameScreen);
        Field title = GameScreen.class.getDeclaredField("showingTitle");
        title.setAccessible(true);
        assertTrue(title.getBoolean(host.game.screen));
        assertFalse(host.activity.showingPreloader());
        JobScheduler jobs = host.activity.getSystemService(JobScheduler.class);
        // Opening the app schedules a job, and the first pending job must carry id 11.
        assertEquals(11, jobs.getAllPendingJobs().get(0).getId());

        // restart() keeps the app's data. The saved count is 1 from the first open, while the
        // second open has already raised Settings.opens to 2.
        host.restart().frames(2);
        assertTrue(host.game.screen instanceof LevelScreen);
        assertEquals(1, host.prefs("WGR").getInt("opens", 0));
        assertEquals(2, Settings.opens);
        assertFalse(host.activity.showingPreloader());

        // Closing the second open saves 2, which the third open then finds.
        host.restart();
        assertEquals(2, host.prefs("WGR").getInt("opens", 0));
    }
}
