/*
 * Runs the app as a device would under Robolectric. start() resets the game's static state and
 * opens AtvActivity, then gives AndroidGraphics proxy GL objects and sizes the surface to the
 * display. A background thread answers the GL-thread hand-shakes of pause and destroy. frames()
 * draws on the test thread with a fixed 1/60 s step and runs the main looper after every frame.
 * Input methods send MotionEvents and KeyEvents to the game view, each followed by one frame.
 * restart() and finish() close the activity, and report() prints progress and new log lines.
 */
package com.sytera.host;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.sytera.agr.AtvActivity;
import com.sytera.agr.BikeGame;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's part under Robolectric: opens AtvActivity as a launcher would, stands in for the
 * GPU (a GL20 that answers what libGDX asks), plays the GL thread (surface callbacks, one
 * onDrawFrame a frame of 1/60 s, and the pause and destroy hand-shakes), and feeds touches and keys
 * to the game view.
 */
public class AppHost {

    /**
     * Log tags that report() leaves out.
     */
    private static final java.util.List<String> NOISE = java.util.Arrays.asList("OverlayConfig", "MultiDex",
            "LifecycleMonitor", "AndroidInput", "AndroidGraphics", "MediaPlayer", "SharedPreferencesImpl", "QueuedWork",
            "WindowOnBackDispatcher", "JobInfo");

    public ActivityController<AtvActivity> controller;
    public AtvActivity activity;
    public BikeGame game;
    private AndroidGraphics graphics;
    /**
     * gl10 goes to the surface callbacks and onDrawFrame, and gl20 is installed as Gdx.gl.
     */
    private final GL10 gl10 = (GL10) stand(GL10.class);
    private final GL20 gl20 = (GL20) stand(GL20.class);
    private Thread glThread;
    /**
     * Static so a newly opened host can stop the helper thread of the previous one.
     */
    private static Thread lastGlThread;
    /**
     * Index into Robolectric's log list of the first line report() has not printed yet.
     */
    private int logged = 0;
    /**
     * Kept from the DOWN event so MOVE and UP events report the same gesture.
     */
    private long downTime;

    /**
     * Answers any method of the given interface. Shader and program queries write 1 for the two
     * listed parameter values and 0 for the rest. glGetString returns a version string,
     * glCheckFramebufferStatus a fixed status and glGetError 0. Every other int-returning call,
     * handles included, answers 1. Booleans answer false, Strings empty, hashCode 0, and
     * everything else null.
     */
    static Object stand(Class<?> type) {
        return Proxy.newProxyInstance(AppHost.class.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method m, Object[] args) {
                String n = m.getName();
                Class<?> r = m.getReturnType();
                if ((n.equals("glGetShaderiv") || n.equals("glGetProgramiv")) && args[2] instanceof IntBuffer) {
                    int pname = (Integer) args[1];
                    ((IntBuffer) args[2]).put(0, pname == 0x8B81 || pname == 0x8B82 ? 1 : 0);
                }
                if (n.equals("glGetString")) {
                    return "OpenGL ES 2.0";
                }
                if (n.equals("glCheckFramebufferStatus")) {
                    return 0x8CD5;
                }
                if (n.equals("glGetError")) {
                    return 0;
                }
                if (r == int.class) {
                    return 1;
                }
                if (r == boolean.class) {
                    return false;
                }
                if (r == String.class) {
                    return "";
                }
                if (n.equals("hashCode")) {
                    return 0;
                }
                return null;
            }
        });
    }

    /**
     * The classes whose non-final statics newProcess() resets.
     */
    private static final Class<?>[] STATE = { com.sytera.agr.Settings.class, com.sytera.agr.BikeStats.class,
            com.sytera.agr.screens.GameScreen.class, com.sytera.activities.GdxActivity.class };
    /**
     * The first value seen for each field in this JVM. Arrays are copied in, so later writes by
     * the game cannot change the snapshot.
     */
    private static final java.util.Map<Field, Object> FIRST = new java.util.HashMap<Field, Object>();

    /**
     * Puts the game's static state back to how a new process starts, so each test opens the app as
     * for the first time; the app's data is Robolectric's, fresh per test.
     */
    private static void newProcess() throws Exception {
        // Final and instance fields are skipped. Every other static is set to a fresh copy of its
        // first value, so one test's changes never reach the next.
        for (Class<?> c : STATE) {
            for (Field f : c.getDeclaredFields()) {
                if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())
                        || java.lang.reflect.Modifier.isFinal(f.getModifiers())) {
                    continue;
                }
                f.setAccessible(true);
                if (!FIRST.containsKey(f)) {
                    FIRST.put(f, copy(f.get(null)));
                }
                f.set(null, copy(FIRST.get(f)));
            }
        }
    }

    /**
     * Copies one level of an array, so arrays of arrays still share their inner arrays. Non-array
     * values are returned as they are.
     */
    private static Object copy(Object v) {
        if (v != null && v.getClass().isArray()) {
            int n = java.lang.reflect.Array.getLength(v);
            Object a = java.lang.reflect.Array.newInstance(v.getClass().getComponentType(), n);
            System.arraycopy(v, 0, a, 0, n);
            return a;
        }
        return v;
    }

    /**
     * Opens the app in a new process.
     */
    public AppHost start() {
        try {
            newProcess();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return open();
    }

    private AppHost open() {
        // Every media file reports a duration of 100 and no preparation delay, so the game's
        // sounds load without real files.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(100, 0);
            }
        });
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(AtvActivity.class).setup();
        activity = controller.get();
        game = (BikeGame) activity.getApplicationListener();
        graphics = (AndroidGraphics) activity.getGraphics();
        // The surface is created with the gl10 proxy, then Gdx.gl and Gdx.gl20 are set to the gl20
        // proxy, so later rendering calls reach it.
        graphics.onSurfaceCreated(gl10, null);
        Gdx.gl = gl20;
        Gdx.gl20 = gl20;
        android.graphics.Point size = new android.graphics.Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        // The surface takes the display's size, 800 by 480 under the tests' mdpi qualifiers.
        graphics.onSurfaceChanged(gl10, size.x, size.y);
        // AndroidGraphics's pause and destroy wait for the GL thread to clear their flag in
        // onDrawFrame. This thread draws whenever either flag is set, so those calls do not block.
        // It polls every 2 ms and ends when interrupted.
        glThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    if (flag("pause") || flag("destroy")) {
                        graphics.onDrawFrame(gl10);
                    }
                    try {
                        Thread.sleep(2);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        // A daemon thread cannot keep the JVM alive.
        glThread.setDaemon(true);
        if (lastGlThread != null) {
            lastGlThread.interrupt();
        }
        lastGlThread = glThread;
        glThread.start();
        // Runs the tasks that opening posted to the main looper.
        idle();
        return this;
    }

    private boolean flag(String name) {
        try {
            Field f = AndroidGraphics.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.getBoolean(graphics);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Draws n frames of 1/60 s each.
     */
    public AppHost frames(int n) {
        for (int i = 0; i < n; i++) {
            try {
                // lastFrameTime is set 1/60 s back, so the frame's delta is about 16.7 ms however
                // long the test took between frames.
                Field f = AndroidGraphics.class.getDeclaredField("lastFrameTime");
                f.setAccessible(true);
                f.setLong(graphics, System.nanoTime() - 1000000000L / 60);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            graphics.onDrawFrame(gl10);
            // Runs what the frame posted to the main thread, such as dialogs and ads, before the
            // next frame.
            idle();
        }
        return this;
    }

    private android.view.View view() {
        try {
            Field f = com.sytera.activities.GdxActivity.class.getDeclaredField("gameView");
            f.setAccessible(true);
            return (android.view.View) f.get(activity);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void motion(int action, float x, float y) {
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = SystemClock.uptimeMillis();
        }
        // A single pointer with no meta state.
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view().dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Presses at display pixels x, y and draws a frame.
     */
    public AppHost touch(float x, float y) {
        lastX = x;
        lastY = y;
        motion(MotionEvent.ACTION_DOWN, x, y);
        return frames(1);
    }

    public AppHost move(float x, float y) {
        lastX = x;
        lastY = y;
        motion(MotionEvent.ACTION_MOVE, x, y);
        return frames(1);
    }

    /**
     * release() uses the last pressed position. Before any touch it is 0,0.
     */
    private float lastX, lastY;

    public AppHost release() {
        motion(MotionEvent.ACTION_UP, lastX, lastY);
        return frames(1);
    }

    /**
     * A press and release at x, y.
     */
    public AppHost tap(float x, float y) {
        touch(x, y);
        return release();
    }

    public AppHost key(int keyCode) {
        // Sends a full key press, down then up, to the view, then draws a frame so the game acts
        // on it.
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        return frames(1);
    }

    /**
     * Finishes the activity (pause, stop, destroy) and opens it anew in the same process; the
     * app's data stays.
     */
    public AppHost restart() {
        finish();
        return open();
    }

    public void finish() {
        activity.finish();
        // The helper thread is interrupted only after destroy, because destroy's hand-shake still
        // needs it.
        controller.pause().stop().destroy();
        glThread.interrupt();
        idle();
    }

    public String screen() {
        return game.screen.getClass().getSimpleName();
    }

    public SharedPreferences prefs(String name) {
        // Mode 0 opens the app's private preferences file.
        return activity.getSharedPreferences(name, 0);
    }

    /**
     * The current screen, the saved progress and the log lines since the last report.
     */
    public String report() {
        SharedPreferences p = prefs("WGR");
        StringBuilder sb = new StringBuilder("screen=" + screen());
        for (String k : new String[] { "money", "opens", "level", "currentBike", "bestDistance0", "bestDistance1",
                "bestDistance2", "bestDistance3", "bestDistance4", "boughtBrace", "boughtMagnet", "boughtFuel" }) {
            // Keys that are missing print as null.
            sb.append(' ').append(k).append('=').append(p.getAll().get(k));
        }
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (int i = logged; i < logs.size(); i++) {
            ShadowLog.LogItem l = logs.get(i);
            if (NOISE.contains(l.tag)) {
                continue;
            }
            sb.append("\n  log ").append(l.tag).append(": ").append(l.msg);
        }
        logged = logs.size();
        return sb.toString();
    }
}
