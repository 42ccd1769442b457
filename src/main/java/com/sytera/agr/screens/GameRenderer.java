package com.sytera.agr.screens;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.sytera.agr.physics.Level;
import com.sytera.gdxutils.Entity;
import com.sytera.libgdxparts.Game;

import java.util.ArrayList;

// Placeholder: filled by its own issue.
public class GameRenderer {

	public final OrthographicCamera cam;
	private final SpriteBatch batch;

	public GameRenderer() {
		cam = new OrthographicCamera(Game.getScreenWidth(), Game.getScreenHeight());
		cam.position.set(0, 0, 0);
		cam.update();
		batch = new SpriteBatch();
	}

	public ShaderProgram getShader() {
		return null;
	}

	public void render(Entity back, Entity main, Entity overlay, ArrayList<Object> areas, Level level) {
		batch.setProjectionMatrix(cam.combined);
		batch.begin();
		back.draw(batch);
		main.draw(batch);
		overlay.draw(batch);
		batch.end();
	}

	public void takeScreenShot() {
	}

	public TextureRegion getScreenShot() {
		return null;
	}
}
