package com.sytera.agr.entities;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.sytera.agr.screens.GameScreen;
import com.sytera.gdxutils.Entity;
import com.sytera.libgdxparts.Game;

// Placeholder: filled by its own issue.
public class GDPRScreen extends Entity {

	public GDPRScreen(GameScreen gameScreen, int advertHeight, OrthographicCamera cam, Game game) {
	}

	public void update(float delta) {
	}
}
