/*
 * Loads the effect files sound0.wav to sound10.wav from the assets into a SoundPool and keeps
 * their sample ids, then plays them once or looped by index. Music files are streamed through a
 * MediaPlayer. loadSounds must run first, because the effect calls do nothing while the pool is
 * null. A failed load is logged and leaves that effect's id at 0.
 */
package com.sytera.agr;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import com.sytera.sound.SoundPlayer;

import java.io.IOException;

/**
 * Effects 0 to 10 (SoundIndex) through a SoundPool, one looping stream per effect, and music 0
 * (menus) and 1 (game). The music player is shared by every instance, so a new AndroidSound can
 * stop the music another one started.
 */
public class AndroidSound implements SoundPlayer {

	private static final int EFFECTS = 11;
	private static MediaPlayer music;

	private final Context context;
	private SoundPool pool;
	/**
	 * The sample id that load returned for each effect.
	 */
	private final int[] ids = new int[EFFECTS];
	/**
	 * The stream id of each running loop, or 0 when the effect is not looping.
	 */
	private final int[] loops = new int[EFFECTS];

	public AndroidSound(Context context) {
		this.context = context;
	}

	@Override
	public void loadSounds() {
		// At most eight streams sound at once.
		pool = new SoundPool.Builder().setMaxStreams(8).build();
		for (int i = 0; i < EFFECTS; i++) {
			try {
				AssetFileDescriptor fd = context.getAssets().openFd("data/sounds/sound" + i + ".wav");
				ids[i] = pool.load(fd, 1);
				fd.close();
			} catch (IOException e) {
				Log.e("AndroidSound", "effect " + i, e);
			}
		}
	}

	@Override
	public void playSound(int id) {
		if (pool != null) {
			// Full volume on both sides, priority 1, no repeat, normal rate.
			pool.play(ids[id], 1, 1, 1, 0, 1);
		}
	}

	/**
	 * Starts the effect looping unless it already is.
	 */
	@Override
	public void startLoop(int id) {
		if (pool != null && loops[id] == 0) {
			// A loop count of -1 repeats until stop; play returns 0 when it fails, so a failed
			// start leaves the slot idle and the next call tries again.
			loops[id] = pool.play(ids[id], 1, 1, 1, -1, 1);
		}
	}

	@Override
	public void endLoop(int id) {
		if (pool != null && loops[id] != 0) {
			pool.stop(loops[id]);
			// Reset so that startLoop can run the effect again.
			loops[id] = 0;
		}
	}

	/**
	 * Replaces any music playing with track id, looped.
	 */
	@Override
	public void startBGM(int id) {
		// Stopping first means at most one music player exists, even across instances, since the
		// field is static.
		endBGM();
		try {
			AssetFileDescriptor fd = context.getAssets().openFd("data/music/music" + id + ".wav");
			MediaPlayer player = new MediaPlayer();
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
			player.setLooping(true);
			player.prepare();
			player.start();
			// Stored only after prepare and start succeed, so after an error music stays null.
			music = player;
		} catch (IOException e) {
			Log.e("AndroidSound", "music " + id, e);
		}
	}

	@Override
	public void endBGM() {
		if (music != null) {
			music.stop();
			// release frees the player's native resources, and the null that follows keeps endBGM
			// from touching it again.
			music.release();
			music = null;
		}
	}
}
