/*
 * Drives the dynamic-advert slots through a hosted game. A slot list is served from a temporary
 * JSON file, the loader's textures and links are checked, and the pause panel's slot is tapped to
 * see which activity starts. The panel is reached by restarting a run from the paused game, so the
 * panel is built after the served slot has loaded.
 */
package com.sytera.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.sytera.agr.PausePanelTest;
import com.sytera.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SlotAdvertTest {

	/** Serves a slot list holding menu1 with the given active flag, and waits for its image. */
	private static void serve(AppHost h, boolean active) throws Exception {
		// The image url points at the asset file on disk, so the image is fetched locally.
		File json = File.createTempFile("slots", ".json");
		FileWriter w = new FileWriter(json);
		w.write("{\"slots\":[{\"slotid\":\"menu1\",\"adurl\":\"http://games.example/go\",\"imgurl\":\""
				+ new File("src/main/assets/data/ads/menu1.png").toURI() + "\",\"active\":" + active + "}]}");
		w.close();
		DynamicAdLoader.loadAds(h.game, json.toURI().toString());
		// Polls up to 200 times at 10 ms intervals, stepping one frame each time, because the
		// texture only appears after some frames have passed.
		for (int i = 0; i < 200 && DynamicAdLoader.getTexture("menu1") == null; i++) {
			Thread.sleep(10);
			h.frames(1);
		}
		assertNotNull(DynamicAdLoader.getTexture("menu1"));
	}

	@Test
	public void loadedSlotIsDrawnAndItsClickOpensTheLink() throws Exception {
		AppHost h = PausePanelTest.paused();
		// The paused game already has menu1 and finish1 before anything is served.
		assertNotNull(DynamicAdLoader.getTexture("menu1"));
		assertNotNull(DynamicAdLoader.getSlot("finish1"));

		serve(h, true);
		assertEquals("http://games.example/go", DynamicAdLoader.getLink("menu1"));
		// The served JSON is also saved in the adverts preferences under the key json.
		assertTrue(h.prefs("adverts").getString("json", "").contains("games.example/go"));

		// The run restarted from the pause panel builds a panel with the loaded slot.
		h.tap(495, 200).frames(2).key(KeyEvent.KEYCODE_BACK).frames(65).tap(100, 240).frames(2);
		assertEquals("http://games.example/go", shadowOf(h.activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void inactiveSlotShowsNoAdvert() throws Exception {
		AppHost h = PausePanelTest.paused();
		serve(h, false);
		h.tap(495, 200).frames(2).key(KeyEvent.KEYCODE_BACK).frames(65).tap(100, 240).frames(2);
		// An inactive slot is not drawn, so the same tap starts no activity.
		assertNull(shadowOf(h.activity).getNextStartedActivity());
	}

	@Test
	public void defaultSlotFromALocalImageIsStored() throws Exception {
		AppHost h = PausePanelTest.paused();
		// house.png in the files directory supplies the image for the default slot registered as
		// house.
		Files.copy(new File("src/main/assets/data/ads/menu1.png").toPath(),
				new File(h.activity.getFilesDir(), "house.png").toPath());
		DynamicAdLoader.addDefault("menu2", "house", "http://games.example/house");
		assertEquals("http://games.example/house", DynamicAdLoader.getLink("menu2"));
		assertNotNull(DynamicAdLoader.getTexture("menu2"));

		// A new run's pause panel shows it on the right, and a tap opens its link.
		h.tap(495, 200).frames(2).key(KeyEvent.KEYCODE_BACK).frames(65).tap(700, 240).frames(2);
		assertEquals("http://games.example/house", shadowOf(h.activity).getNextStartedActivity().getDataString());
	}
}
