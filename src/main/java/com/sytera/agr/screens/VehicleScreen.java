package com.sytera.agr.screens;

import com.sytera.libgdxparts.Game;
import com.sytera.libgdxparts.Screen;

// Placeholder: filled by its own issue.
public class VehicleScreen extends Screen {

	public VehicleScreen(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {
	}

	@Override
	public void present(float deltaTime) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

	@Override
	public void backPressed() {
	}
}
