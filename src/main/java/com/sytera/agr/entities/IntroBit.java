package com.sytera.agr.entities;

import com.sytera.agr.screens.GameScreen;
import com.sytera.gdxutils.Entity;

// Placeholder: filled by its own issue.
public class IntroBit extends Entity {

	public IntroBit(GameScreen gameScreen) {
	}
}
