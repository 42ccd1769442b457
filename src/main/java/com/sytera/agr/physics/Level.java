/*
 * Builds and steps a Box2D run. The ground is a sum of three sines, laid down forty meters at a
 * time as a chain fixture for physics and a triangle-strip mesh for drawing, with props, coins and
 * fuel cans placed on it. Each update extends the ground past the right screen edge, drives or
 * stops the bike, steps the world, settles a crash from the contact counts kept by the listener,
 * collects or drops items, then moves the whole level so the chassis stays at a fixed screen
 * point. Physics runs in meters; sprites and meshes use pixels, scaled by P. Chunks are never
 * removed, so the mesh list only grows until dispose.
 */
package com.sytera.agr.physics;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.sytera.agr.Assets;
import com.sytera.agr.BikeStats;
import com.sytera.agr.Settings;
import com.sytera.agr.SoundIndex;
import com.sytera.agr.entities.HUD;
import com.sytera.agr.screens.GameScreen;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;
import com.sytera.libgdxparts.Game;
import com.sytera.sound.SoundPlayer;
import com.sytera.texture.TextureManager;

import java.util.ArrayList;

/**
 * The run's world: endless hills of Settings.level built in chunks ahead of the vehicle and kept
 * behind it, as the vehicle may reverse to the start, with props, coins, fuel cans and a marker at
 * the best distance. Children are placed in world pixels; x and y move the whole level so the
 * vehicle stays in view.
 */
public class Level extends Entity {

	/** Camera height (pixels from the screen's middle) at which the chassis is held. */
	static final float CAM_Y = -40;
	/**
	 * P converts meters to pixels. CHUNK is a chunk's length in meters and one less than its point
	 * count. DEPTH is how far the ground mesh reaches below the surface. START is the spawn x and
	 * the zero of the distance.
	 */
	private static final float P = BikeStats.METER_RATIO, CHUNK = 40, DEPTH = 40, START = 5;
	/**
	 * Per-level amplitude and frequency, indexed by Settings.level, so each needs one entry per
	 * level.
	 */
	private static final float[] AMP = { 2.5f, 2, 4, 3.5f, 1.2f }, FREQ = { 0.12f, 0.16f, 0.09f, 0.13f, 0.3f };
	/**
	 * COIN is coins added per pickup; CAN_EVERY is meters between fuel cans.
	 */
	private static final int COIN = 10, CAN_EVERY = 150;

	public Entity particleLayer = new Entity();
	/**
	 * back is drawn separately by GameRenderer, not as a child of the level. items holds props,
	 * coins, cans and the goal, and update casts every child to AVSprite.
	 */
	private final Entity back = new Entity(), items = new Entity();
	private final ArrayList<Mesh> areas = new ArrayList<Mesh>();
	private final World world;
	private final Bike bike;
	private final GameScreen screen;
	private final SoundPlayer sound;
	private final HUD hud;
	private final TextureManager props = Assets.level[Settings.level];
	private final TextureRegion coin = Assets.hud.getTextureRegion("coin"), can = props.getTextureRegion("fuel");
	private final int level = Settings.level;
	/**
	 * end is the x in meters where the next chunk starts. Starting at -CHUNK makes the first chunk
	 * cover -40..0, behind the wall. The first can sits at 60 m.
	 */
	private float end = -CHUNK, nextCan = 60;
	private int controls;
	/**
	 * Once set, died stays true for this level.
	 */
	private boolean died;

	public Level(GameScreen gameScreen, SoundPlayer sound, HUD hud, OrthographicCamera cam, ShaderProgram shader,
			int best) {
		Box2D.init();
		screen = gameScreen;
		this.sound = sound;
		this.hud = hud;
		world = new World(new Vector2(0, -10), true);
		AVSprite sky = new AVSprite(Assets.back[level].getTextureRegion("sky"));
		sky.setScale(Game.getScreenWidth() / sky.getWidth(), Game.getScreenHeight() / sky.getHeight());
		back.addChild(sky);
		// The camera is centred on 0,0, so this puts the scaled sky's corner at the screen's
		// bottom left and the sky fills the screen.
		back.setPosition(-Game.getScreenWidth() / 2, -Game.getScreenHeight() / 2);
		addChild(items);
		// Distances are measured from START, so the goal marker is offset by it.
		if (best > 0) {
			item(props.getTextureRegion("goal"), best + START, 0);
		}
		// Spawned 2 m above the ground so it drops onto the flat start.
		bike = new Bike(world, this, START, height(START) + 2, sound);
		// A frictionless wall behind the start, which reversing wheels cannot climb.
		EdgeShape wall = new EdgeShape();
		wall.set(0, height(0), 0, height(0) + 50);
		world.createBody(new BodyDef()).createFixture(wall, 0).setFriction(0);
		wall.dispose();
		addChild(particleLayer);
		world.setContactListener(new ContactListener() {
			@Override
			public void beginContact(Contact c) {
				touch(c.getFixtureA(), 1);
				touch(c.getFixtureB(), 1);
			}

			@Override
			public void endContact(Contact c) {
				touch(c.getFixtureA(), -1);
				touch(c.getFixtureB(), -1);
			}

			@Override
			public void preSolve(Contact c, Manifold m) {
			}

			@Override
			public void postSolve(Contact c, ContactImpulse i) {
			}
		});
	}

	/**
	 * An Integer user datum indexes bike.touching, and begin/end pairs keep that count above zero
	 * while in contact. Any other non-null datum marks a hit, but only on begin. Fixtures without
	 * user data, such as the ground and wall made here, are ignored.
	 */
	private void touch(Fixture f, int d) {
		Object o = f.getUserData();
		if (o instanceof Integer) {
			bike.touching[(Integer) o] += d;
		} else if (o != null && d > 0) {
			bike.hit = true;
		}
	}

	/**
	 * Ground height in meters at x: flat at the start, then hills of the level's size and length
	 * that grow with distance.
	 */
	private float height(float x) {
		// The amplitude is 0 up to x = 15, so the start and the wall are flat. It ramps to full at
		// x = 95 and keeps growing by x/500; at x = 95 on level 0 it is 1 * 1.19 * 2.5 = 2.975.
		float a = MathUtils.clamp((x - 15) / 80, 0, 1) * (1 + x / 500) * AMP[level], f = FREQ[level];
		return a * (MathUtils.sin(x * f) + 0.5f * MathUtils.sin(x * f * 2.7f + 1) + 0.8f * MathUtils.sin(x * f * 0.4f));
	}

	private AVSprite item(TextureRegion r, float x, float above) {
		AVSprite s = new AVSprite(r);
		// Centres the sprite on x and puts its bottom at ground plus above, in pixels.
		s.setPosition(x * P - s.getWidth() / 2, (height(x) + above) * P);
		items.addChild(s);
		return s;
	}

	private void addChunk() {
		// One point per meter (41 points), so a chunk's last point equals the next chunk's first
		// and the chains meet.
		int n = (int) CHUNK + 1;
		// chain holds x,y per point. v holds two vertices per point (top and bottom), each with x,
		// y, u and v.
		float[] chain = new float[n * 2], v = new float[n * 8];
		for (int i = 0; i < n; i++) {
			// u is pixel x divided by 256, so the ground texture repeats every 256 pixels across
			// chunks.
			float x = end + i, h = height(x), u = x * P / 256;
			chain[i * 2] = x;
			chain[i * 2 + 1] = h;
			// Top and bottom vertices alternate. A GL_TRIANGLE_STRIP therefore fills the band from
			// the surface down to DEPTH meters below it.
			float[] q = { x * P, h * P, u, 0, x * P, (h - DEPTH) * P, u, DEPTH * P / 256 };
			System.arraycopy(q, 0, v, i * 8, 8);
		}
		ChainShape shape = new ChainShape();
		shape.createChain(chain);
		world.createBody(new BodyDef()).createFixture(shape, 0).setFriction(1);
		shape.dispose();
		// Static mesh without indices; the attribute names match the renderer shader's a_position
		// and a_texCoord0.
		Mesh m = new Mesh(true, n * 2, 0, new VertexAttribute(VertexAttributes.Usage.Position, 2,
				ShaderProgram.POSITION_ATTRIBUTE), new VertexAttribute(VertexAttributes.Usage.TextureCoordinates, 2,
				ShaderProgram.TEXCOORD_ATTRIBUTE + "0"));
		m.setVertices(v);
		areas.add(m);

		// Three props per chunk, at random x within the chunk, sunk 0.3 m.
		for (int i = 0; i < 3; i++) {
			AVSprite s = item(props.getTextureRegion(MathUtils.randomBoolean() ? "tree" : "rock"),
					end + MathUtils.random(CHUNK), -0.3f);
			// Props stand behind the coins and cans.
			items.children.remove(s);
			items.children.add(0, s);
		}
		// Five coins 1.5 m apart span 6 m, so starting no later than CHUNK - 8 keeps the row
		// inside the chunk.
		float cx = end + MathUtils.random(CHUNK - 8);
		// end > 0 is false for the chunks starting at -40 and at 0, so neither gets coins.
		for (int i = 0; i < 5 && end > 0; i++) {
			item(coin, cx + i * 1.5f, 1.3f);
		}
		// CAN_EVERY exceeds CHUNK, so a chunk gets at most one can: 60 falls in 40..80, then 210,
		// 360, and so on.
		if (nextCan < end + CHUNK) {
			item(can, nextCan, 0.2f);
			nextCan += CAN_EVERY;
		}
		end += CHUNK;
	}

	public Entity getBack() {
		return back;
	}

	/**
	 * The ground meshes (world pixels, position and texture coordinates) for GameRenderer.
	 */
	public ArrayList<Mesh> getAreas() {
		// This is the live list, and it grows as update adds chunks.
		return areas;
	}

	public void setControls(int c) {
		controls = c;
	}

	/**
	 * Steps the world; the vehicle is driven only while running and alive.
	 */
	public void update(float delta, boolean running) {
		float bx = bike.chassis.getPosition().x;
		// Screen width / P is the screen's width in meters. Chunks are added until the ground
		// reaches one chunk past it, so the first call builds several at once.
		while (end < bx + Game.getScreenWidth() / P + CHUNK) {
			addChunk();
		}
		if (died) {
			bike.stop();
		} else {
			bike.drive(controls, delta, running);
		}
		// Capping the step at 1/30 s keeps a long frame from moving bodies too far in one step; 8
		// velocity and 3 position iterations.
		world.step(Math.min(delta, 1 / 30f), 8, 3);
		// hit is set by the listener during the step. survive gets a height 3 m above the ground
		// under the chassis, and a false result ends the run.
		if (bike.hit && !died) {
			died = !bike.survive(height(bike.chassis.getPosition().x) + 3);
		}
		// Clearing hit every frame means only contacts that begin in the current step count.
		bike.hit = false;
		if (running && !died) {
			bike.tricks(delta, hud);
		}
		bike.place();
		float px = bike.chassis.getPosition().x * P, py = bike.chassis.getPosition().y * P;
		// Reach is in pixels: 70 is the pickup distance, and a magnet widens it to 250 for pulling
		// coins.
		float reach = bike.hasMagnet() ? 250 : 70;
		// Iterating backwards lets removeChild run without skipping the next sprite.
		for (int i = items.children.size() - 1; i >= 0; i--) {
			AVSprite s = (AVSprite) items.children.get(i);
			float dx = px - s.x - s.getWidth() / 2, dy = py - s.y - s.getHeight() / 2, d = (float) Math.hypot(dx, dy);
			// Items more than a screen width behind are dropped even if the bike later reverses to
			// them.
			if (s.x < px - Game.getScreenWidth()) {
				items.removeChild(s);
			} else if (s.region == coin && d < reach && !died) {
				// Between 70 and the reach, the coin moves toward the chassis at 600 px/s, e.g. 10
				// px at delta 1/60, and is not collected this frame.
				if (d > 70) {
					// The magnet pulls the coin in.
					s.x += dx / d * 600 * delta;
					s.y += dy / d * 600 * delta;
					continue;
				}
				items.removeChild(s);
				Settings.money += COIN;
				sound.playSound(SoundIndex.COIN);
				screen.spawnCoin(s.x, s.y, "coin");
			} else if (s.region == can && d < 70 && !died) {
				items.removeChild(s);
				bike.setFuel();
				sound.playSound(SoundIndex.FUEL_COLLECT);
				screen.spawnFuel(s.x, s.y, "fuel");
			}
		}
		// Moves the level so the chassis pixel position lands at screen x -width/2 + GRAN_OFFSET
		// and at CAM_Y.
		setPosition(-Game.getScreenWidth() / 2 + BikeStats.GRAN_OFFSET - px, CAM_Y - py);
	}

	public Bike getBike() {
		return bike;
	}

	/**
	 * Meters from the start.
	 */
	public float getDistance() {
		// 0 at spawn, negative behind it.
		return bike.chassis.getPosition().x - START;
	}

	/**
	 * 1 while the vehicle moves forward, -1 while it rolls back.
	 */
	public float getDirection() {
		// Gives 0 when the x velocity is exactly zero.
		return Math.signum(bike.chassis.getLinearVelocity().x);
	}

	public boolean getBikeHasDied() {
		return died;
	}

	public void dispose() {
		// Disposing the world frees its bodies and fixtures; the meshes need their own dispose.
		world.dispose();
		for (Mesh m : areas) {
			m.dispose();
		}
	}
}
