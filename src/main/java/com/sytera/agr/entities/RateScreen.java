package com.sytera.agr.entities;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.sytera.gdxutils.Entity;
import com.sytera.libgdxparts.Game;

// Placeholder: filled by its own issue.
public class RateScreen extends Entity {

	public RateScreen(OrthographicCamera cam, Game game, Rate2 rate2) {
	}

	public void update(float delta) {
	}
}
