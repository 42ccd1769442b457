package com.sytera.agr.physics;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.sytera.agr.entities.HUD;
import com.sytera.agr.screens.GameScreen;
import com.sytera.gdxutils.Entity;
import com.sytera.sound.SoundPlayer;

import java.util.ArrayList;

// Placeholder: filled by its own issue.
public class Level extends Entity {

	public Entity particleLayer = new Entity();
	private final Entity back = new Entity();
	private final Bike bike = new Bike();

	public Level(GameScreen gameScreen, SoundPlayer sound, HUD hud, OrthographicCamera cam, ShaderProgram shader,
			int best) {
	}

	public Entity getBack() {
		return back;
	}

	public ArrayList<Object> getAreas() {
		return new ArrayList<Object>();
	}

	public void setControls(int c) {
	}

	public void update(float delta, boolean running) {
	}

	public Bike getBike() {
		return bike;
	}

	public float getDistance() {
		return 0;
	}

	public float getDirection() {
		return 0;
	}

	public boolean getBikeHasDied() {
		return false;
	}

	public void dispose() {
	}
}
