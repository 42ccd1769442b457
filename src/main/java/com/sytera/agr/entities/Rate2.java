package com.sytera.agr.entities;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.sytera.gdxutils.Entity;
import com.sytera.libgdxparts.Game;

// Placeholder: filled by its own issue.
public class Rate2 extends Entity {

	public Rate2(OrthographicCamera cam, Game game) {
	}

	public void update(float delta) {
	}
}
