/*
 * Draws one run frame in three passes with one camera centred on 0,0: the sky through the
 * SpriteBatch, the ground meshes through a texture-only shader, then the scene and the overlay in
 * a second batch pass. The ground matrix adds the level's offset and scale to the camera, so
 * meshes built in world pixels line up with the level's sprites. A screenshot request is served at
 * the end of the next render, after everything is drawn.
 */
package com.sytera.agr.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.sytera.agr.Assets;
import com.sytera.agr.Settings;
import com.sytera.agr.physics.Level;
import com.sytera.gdxutils.Entity;
import com.sytera.libgdxparts.Game;

import java.util.ArrayList;

/**
 * Draws a run: the sky layer, the textured ground meshes in the level's frame, the scene, then an
 * overlay. Can capture the frame it has just drawn.
 */
public class GameRenderer {

	public final OrthographicCamera cam;
	private final SpriteBatch batch;
	private final ShaderProgram shader;
	/**
	 * Reused each frame instead of allocating a new matrix.
	 */
	private final Matrix4 groundMatrix = new Matrix4();
	private boolean shotWanted;
	private TextureRegion shot;

	public GameRenderer() {
		cam = new OrthographicCamera(Game.getScreenWidth(), Game.getScreenHeight());
		cam.position.set(0, 0, 0);
		cam.update();
		batch = new SpriteBatch();
		// Transforms the position by u_projTrans and samples one texture, with no colour tint.
		shader = new ShaderProgram("attribute vec4 a_position;attribute vec2 a_texCoord0;uniform mat4 u_projTrans;"
				+ "varying vec2 v_uv;void main(){v_uv=a_texCoord0;gl_Position=u_projTrans*a_position;}",
				"#ifdef GL_ES\nprecision mediump float;\n#endif\nuniform sampler2D u_texture;varying vec2 v_uv;"
						+ "void main(){gl_FragColor=texture2D(u_texture,v_uv);}");
	}

	public ShaderProgram getShader() {
		return shader;
	}

	public void render(Entity back, Entity main, Entity overlay, ArrayList<Mesh> areas, Level level) {
		batch.setProjectionMatrix(cam.combined);
		batch.begin();
		back.draw(batch);
		batch.end();

		// Bound to unit 0, the unit that u_texture is set to below.
		Assets.repeat[Settings.level].bind(0);
		shader.bind();
		// Multiplying translate then scale puts a vertex at (x, y) at level.x + x * scaleX,
		// level.y + y * scaleY before the camera.
		shader.setUniformMatrix("u_projTrans", groundMatrix.set(cam.combined).translate(level.x, level.y, 0)
				.scale(level.scaleX, level.scaleY, 1));
		shader.setUniformi("u_texture", 0);
		for (Mesh m : areas) {
			// Each mesh alternates top and bottom vertices, so it is drawn as a triangle strip.
			m.render(shader, GL20.GL_TRIANGLE_STRIP);
		}

		batch.begin();
		main.draw(batch);
		overlay.draw(batch);
		batch.end();

		if (shotWanted) {
			shotWanted = false;
			// Reads the whole back buffer from its bottom left, after all passes of this frame.
			Pixmap p = Pixmap.createFromFrameBuffer(0, 0, Gdx.graphics.getBackBufferWidth(),
					Gdx.graphics.getBackBufferHeight());
			shot = new TextureRegion(new Texture(p));
			// The new Texture already holds the pixels, so the Pixmap can be freed.
			p.dispose();
		}
	}

	/**
	 * Asks for a capture of the next frame drawn.
	 */
	public void takeScreenShot() {
		shotWanted = true;
	}

	/**
	 * The capture, rows bottom-up as the frame buffer holds them; null until it is taken.
	 */
	public TextureRegion getScreenShot() {
		return shot;
	}
}
