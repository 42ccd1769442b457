/*
 * Keeps a static, shared registry of ad slots and their textures. loadAds fetches a JSON slot
 * list, parses it with Gson, and for each slot either loads a cached image from local storage or
 * downloads it on a background thread. Downloaded images become textures later on the game thread
 * through game.addDelayed. getSlot and getTexture serve lookups by slot id, and the addDefault
 * methods append built-in slots that the server list lacks. loadAds must run before getTexture or
 * either addDefault, because it creates the texture map.
 */
package com.sytera.ads;

import com.sytera.gdxutils.transitions.CodeOnEndOfTransition;
import com.sytera.gdxutils.transitions.DelayedCode;
import com.sytera.libgdxparts.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;

public class DynamicAdLoader {

	/**
	 * Parsed slot list, replaced by each loadAds call and grown by addDefault.
	 */
	private static Slots slots;
	/**
	 * Textures keyed by slot id. It is null until loadAds creates it, and background downloads
	 * fill it later.
	 */
	private static HashMap<String, Texture> textures;
	/**
	 * Optional download strategy; while it is null, copyFile reads the URL itself.
	 */
	private static Copier copier;
	private static Game game;
	private static final long UPDATE_PERIOD = 3600000;

	public DynamicAdLoader() {

	}

	public static String getLink(String slotid) {

		for (int i = 0; i < slots.slots.length; i++) {
			if (slots.slots[i].slotid.equals(slotid)) {
				return slots.slots[i].adurl;
			}
		}

		return null;
	}

	/**
	 * Exact, case-sensitive match on slot id, returning null when nothing matches. It creates an
	 * empty list on first use, so after any call slots.slots is non-null, which both addDefault
	 * methods rely on when they grow the array.
	 */
	public static Slot getSlot(String slotid) {
		if (slots == null) {
			slots = new Slots();
		}
		if (slots.slots != null)
			for (int i = 0; i < slots.slots.length; i++) {
				if (slots.slots[i].slotid.equals(slotid)) {

					return slots.slots[i];
				}
			}
		else
			slots.slots = new Slot[0];
		return null;
	}

	private static Slot getSlotFallback(String slotid) {
		if (slots == null) {
			slots = new Slots();
		}
		if (slots.slots != null)
			for (int i = 0; i < slots.slots.length; i++) {
				if (slots.slots[i].slotid.toLowerCase().equals(slotid.toLowerCase())) {

					return slots.slots[i];
				}
			}
		else
			slots.slots = new Slot[0];
		return null;
	}

	/**
	 * Appends a slot only when its id is unknown, growing the array by one. The image is read from
	 * local storage at imgLocation plus ".png", so "banner" loads local "banner.png".
	 */
	public static void addDefault(String slotid, String imgLocation,
			String target) {
		if (getSlot(slotid) == null) {
			Slot s = new Slot();
			s.adurl = target;
			s.slotid = slotid;
			s.active = true;
			slots.slots = Arrays.copyOf(slots.slots, slots.slots.length + 1);
			slots.slots[slots.slots.length - 1] = s;
			Texture t = new Texture(Gdx.files.local(imgLocation + ".png"));
			textures.put(slotid, t);
		}
	}

	public static Texture getTexture(String slotid) {
		return textures.get(slotid);
	}

	public static void loadAds(Game g, String websiteLocation) {
		try {
			game = g;
			textures = new HashMap<String, Texture>();
			Preferences prefs = Gdx.app.getPreferences("adverts");
			prefs.getString("json", "");
			String json = getJSONFromLink(websiteLocation);
			// The fetch time and the raw JSON are stored before parsing, even when the fetch
			// returned an empty string.
			prefs.putLong("lastUpdate", System.currentTimeMillis());
			prefs.putString("json", json);
			Gson gson = new Gson();
			// An empty string from a failed fetch parses to null with Gson and falls through to
			// the empty-list branch.
			slots = gson.fromJson(json, Slots.class);
			if (slots != null && slots.slots != null) {
				for (int i = 0; i < slots.slots.length; i++) {
					System.out.println("SLOTS " + slots.slots[i].slotid);
					boolean update = slots.slots[i].needToUpdate(prefs);
					String tExt = ".png";
					String file = slots.slots[i].imgurl;
					// Example: "a.jpg" gives ".jpg", while "a.png?b.jpg" and any other URL give
					// ".png".
					if (file.contains(".jpg") && !file.contains(".png"))
						tExt = ".jpg";
					final String extension = tExt;

					// Slots whose local file name resolves outside the local storage directory are
					// skipped, so no texture is registered for them.
					if (!isInLocalStorage(slots.slots[i].slotid + extension))
						continue;

					// Downloads when the slot reports it needs an update or no cached copy exists;
					// otherwise the cached file is reused.
					if (update
							|| !Gdx.files.local(slots.slots[i].slotid
									+ extension).exists()) {
						// The runnable runs later and looks the slot up again by this index.
						final int pos = i;
						// Download the image in the background, then load the texture on the game thread
						Runnable r = new Runnable() {
							@Override
							public void run() {
								File f = Gdx.files.local(
										slots.slots[pos].slotid + extension)
										.file();
								if (!f.exists()) {
									try {
										f.createNewFile();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}

								String imageUrl = slots.slots[pos].imgurl;
								try {
									copyFile(imageUrl,
											Gdx.files
													.local(slots.slots[pos].slotid
															+ extension)
													.path());
									// A libGDX Texture must be created on the thread that owns the
									// GL context, so creation is queued for the game rather than
									// done on the download thread.
									CodeOnEndOfTransition cd = new CodeOnEndOfTransition(
											new DelayedCode() {

												@Override
												public void codeToRun() {
													Texture t = new Texture(
															Gdx.files
																	.local(slots.slots[pos].slotid
																			+ extension));
													textures.put(
															slots.slots[pos].slotid,
															t);

												}
											});
									game.addDelayed(cd);
								} catch (Exception e) {
									e.printStackTrace();
									// Without the file, the next load downloads the image again.
									f.delete();
								}

							}
						};
						Thread t = new Thread(r);
						t.start();
					} else {
						// A cached file loads at once; if that fails, this slot is left without a
						// texture.
						try {
							Texture t = new Texture(Gdx.files.local(slots.slots[i].slotid
									+ extension));

							textures.put(slots.slots[i].slotid, t);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// Runs for every slot reaching this point, before any background download has
					// finished.
					slots.slots[i].save(prefs);
				}

			} else {
				// Without usable JSON, an empty non-null list keeps the later lookups from
				// failing.
				slots = new Slots();
				slots.slots = new Slot[0];
			}

			// Writes lastUpdate, the JSON and the per-slot data saved above.
			prefs.flush();
		} catch (Exception e) {
			// failures while loading ads are ignored
		}
	}

	public static void setCopier(Copier c) {
		copier = c;
	}

	/**
	 * Compares canonical paths, so ".." segments and links are resolved before the prefix test.
	 * The separator is appended so a sibling such as "local2" does not match "local". It returns
	 * false if a path cannot be resolved.
	 */
	private static boolean isInLocalStorage(String name) {
		try {
			String base = Gdx.files.local("").file().getCanonicalPath();
			String target = Gdx.files.local(name).file().getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * With no copier, this streams the URL into the file one byte per call, and the finally block
	 * closes both streams even on failure. Exceptions propagate so the caller can delete the
	 * partial file.
	 */
	public static void copyFile(String serverLocation, String localLocation)
			throws Exception {
		if (copier == null) {
			File localFile = new File(localLocation);
			URL copyurl = new URL(serverLocation);
			InputStream input = copyurl.openStream();

			FileOutputStream out = null;
			try {
				out = new FileOutputStream(localFile);
				int value = 0;
				while ((value = input.read()) != -1) {
					out.write(value);
				}
			} finally {
				input.close();
				if (out != null)
					out.close();
			}
			return;
		} else {
			copier.copyFile(serverLocation, localLocation);
		}

	}

	/**
	 * Reads until the reader reports -1, appending one char per read.
	 */
	private static String readAll(Reader rd) throws IOException {
		StringBuilder sb = new StringBuilder();
		int cp;
		while ((cp = rd.read()) != -1) {
			sb.append((char) cp);
		}
		return sb.toString();
	}

	/**
	 * Reads the whole response as UTF-8 and returns "" on any failure.
	 */
	private static String getJSONFromLink(String link) {

		String s = "";
		try {
			InputStream is = new URL(link).openStream();
			BufferedReader rd = new BufferedReader(new InputStreamReader(is,
					Charset.forName("UTF-8")));
			String jsonText = readAll(rd);
			rd.close();
			s = jsonText;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	/**
	 * Takes a prebuilt Slot and loads its image from internal packaged files at imgurl rather than
	 * from local storage.
	 */
	public static void addDefault(Slot s) {
		if (getSlot(s.slotid) == null) {
			Slot[] newSlots = new Slot[slots.slots.length + 1];
			for (int i = 0; i < slots.slots.length; i++) {
				newSlots[i] = slots.slots[i];
			}
			newSlots[slots.slots.length] = s;
			slots.slots = newSlots;
			Texture t = new Texture(Gdx.files.internal(s.imgurl));
			textures.put(s.slotid, t);
		}
	}
}
