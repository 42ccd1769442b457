package com.sytera.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SlotAdvertTest {

	@Test
	public void loadedSlotIsDrawnAndItsClickOpensTheLink() throws Exception {
		AppHost h = PausePanelTest.paused();
		assertNotNull(DynamicAdLoader.getTexture("menu1"));
		assertNotNull(DynamicAdLoader.getSlot("finish1"));

		File json = File.createTempFile("slots", ".json");
		FileWriter w = new FileWriter(json);
		w.write("{\"slots\":[{\"slotid\":\"menu1\",\"adurl\":\"http://games.example/go\",\"imgurl\":\""
				+ new File("src/main/assets/data/ads/menu1.png").toURI() + "\",\"active\":true}]}");
		w.close();
		DynamicAdLoader.loadAds(h.game, json.toURI().toString());
		for (int i = 0; i < 200 && DynamicAdLoader.getTexture("menu1") == null; i++) {
			Thread.sleep(10);
			h.frames(1);
		}
		assertNotNull(DynamicAdLoader.getTexture("menu1"));
		assertEquals("http://games.example/go", DynamicAdLoader.getLink("menu1"));
		assertTrue(h.prefs("adverts").getString("json", "").contains("games.example/go"));

		// The run restarted from the pause panel builds a panel with the loaded slot.
		h.tap(495, 200).frames(2).key(KeyEvent.KEYCODE_BACK).frames(65).tap(100, 240).frames(2);
		assertEquals("http://games.example/go", shadowOf(h.activity).getNextStartedActivity().getDataString());
	}
}
