/*
 * Scales a black texture to cover the screen around the origin and animates its alpha toward max
 * or 0 with a half-second Transition added to the given screen. fadeIn starts from clear when the
 * sheet is hidden, and a fade to 0 hides the sheet when it ends.
 */
package com.sytera.agr.entities;

import com.sytera.agr.Assets;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.transitions.Transition;
import com.sytera.libgdxparts.Game;
import com.sytera.libgdxparts.Screen;

/**
 * A black sheet over the screen that darkens it (fadeIn) or clears (fadeOut) over the screen's
 * transitions.
 */
public class Fade extends AVSprite {

	private static final float TIME = 0.5f;
	private final float max;

	public Fade() {
		this(0.6f);
	}

	protected Fade(float max) {
		super(Assets.hud.getTextureRegion("black"));
		this.max = max;
		setScale(Game.getScreenWidth() / getWidth(), Game.getScreenHeight() / getHeight());
		// Moves the corner back by half the screen on each axis, so the scaled sheet covers the
		// area centred on the origin.
		setPosition(-Game.getScreenWidth() / 2, -Game.getScreenHeight() / 2);
		setAlpha(max);
	}

	public void fadeIn(Screen s) {
		if (!visible) {
			setAlpha(0);
			visible = true;
		}
		to(s, max);
	}

	public void fadeOut(Screen s) {
		to(s, 0);
	}

	private void to(Screen s, final float end) {
		// The start is read when the transition is made, so a fade begun part way carries on from
		// the alpha showing.
		final float start = getAlpha();
		s.addTransition(new Transition() {
			{
				duration = TIME;
			}

			@Override
			protected void apply(float p) {
				setAlpha(start + (end - start) * p);
				// Only a fade to 0 hides the sheet, so a finished fade in keeps it drawn.
				if (p >= 1 && end == 0) {
					visible = false;
				}
			}
		});
	}
}
