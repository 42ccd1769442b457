/*
 * Checks that ScreenStateJobService schedules exactly one job, id 11, and that while the service
 * is created it reacts to screen broadcasts by stamping AdScheduler times. An unlock stamps only
 * the last-ad time, and screen-off stamps the last-interstitial time. Once the service is
 * destroyed, an unlock changes nothing.
 */
package com.sytera.ads;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sytera.level.AdScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreenStateJobServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Idling the main looper delivers the broadcast before the next assertion runs.
     */
    private void send(String action) {
        context.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void schedulesJob11AndStampsUnlockAndScreenOffWhileAlive() {
        ScreenStateJobService.scheduleJob(context);
        List<JobInfo> jobs = context.getSystemService(JobScheduler.class).getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(11, jobs.get(0).getId());

        // Zeroing both times first means any later value at or above now proves a fresh stamp.
        AdScheduler.setLastAdTime(0);
        AdScheduler.setLastInterstitialTime(0);
        ServiceController<ScreenStateJobService> service = Robolectric.buildService(ScreenStateJobService.class).create();
        // now is taken before the broadcasts, so any stamp they make is at least now.
        long now = System.currentTimeMillis();
        send(Intent.ACTION_USER_PRESENT);
        assertTrue(AdScheduler.getLastAdTime() >= now);
        assertEquals(0, AdScheduler.getLastInterstitialTime());
        send(Intent.ACTION_SCREEN_OFF);
        assertTrue(AdScheduler.getLastInterstitialTime() >= now);

        service.destroy();
        AdScheduler.setLastAdTime(0);
        send(Intent.ACTION_USER_PRESENT);
        assertEquals(0, AdScheduler.getLastAdTime());
    }
}
