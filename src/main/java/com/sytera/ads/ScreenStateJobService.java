/*
 * Android job service that listens for screen-off and user-unlock broadcasts while it exists and
 * records their times through AdScheduler. scheduleJob asks JobScheduler to start it within one to
 * two seconds. onCreate registers the receiver and onDestroy unregisters it, so broadcasts are
 * seen only between those two calls.
 */
package com.sytera.ads;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.sytera.level.AdScheduler;

@TargetApi(21)
public class ScreenStateJobService extends JobService {


    private static boolean isRunning = false;

    /**
     * getSystemService(Class) needs API 23, hence the M requirement. Nothing is scheduled if no
     * scheduler is returned.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void scheduleJob(Context context) {
        ComponentName thisServicename = new ComponentName(context, ScreenStateJobService.class);
        JobInfo.Builder builder = new JobInfo.Builder(11, thisServicename);
        builder.setMinimumLatency(1000); // wait at least one second
        builder.setOverrideDeadline(2000); // maximum delay
        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        if (jobScheduler != null) {
            jobScheduler.schedule(builder.build());
        }
    }


    /**
     * User present or unlocked stores the current epoch milliseconds as the last ad time; screen
     * off stores them as the last interstitial time.
     */
    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals(Intent.ACTION_USER_PRESENT) || action.equals(Intent.ACTION_USER_UNLOCKED)) {
                    AdScheduler.setLastAdTime(System.currentTimeMillis());
                } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                    AdScheduler.setLastInterstitialTime(System.currentTimeMillis());
                }
            }
        }
    };


    @Override
    public void onCreate() {
        isRunning = true;
        super.onCreate();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // ACTION_USER_UNLOCKED exists only from API 24, so older devices rely on USER_PRESENT
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            filter.addAction(Intent.ACTION_USER_UNLOCKED);
        }
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenReceiver, filter);

    }

    @Override
    public void onDestroy() {
        isRunning = false;
        // Must pair with the registration in onCreate; unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(screenReceiver);

        super.onDestroy();
    }

    /**
     * Returning true tells the system the work goes on after this method, which keeps the service
     * alive and its receiver listening.
     */
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        return true;
    }

    /**
     * Returning false asks the system not to reschedule the job after it is stopped.
     */
    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
