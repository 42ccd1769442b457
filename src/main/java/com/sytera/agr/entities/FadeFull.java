package com.sytera.agr.entities;

import com.sytera.gdxutils.Entity;
import com.sytera.libgdxparts.Screen;

// Placeholder: filled by its own issue.
public class FadeFull extends Entity {

	public void fadeIn(Screen s) {
		visible = true;
	}

	public void fadeOut(Screen s) {
		visible = false;
	}
}
