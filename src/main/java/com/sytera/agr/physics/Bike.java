/*
 * Builds Box2D bodies from the sprites' sizes: a box chassis with a thin top strip and a head
 * circle marked by their user data, and two circle wheels on sprung wheel joints whose motor speed
 * and torque come from BikeStats. The contact code fills touching and hit. drive and tricks read
 * touching to tell air from ground, and place copies body transforms back to the sprites. The
 * helmet and magnet flags are set from outside, and survive uses up the helmet.
 */
package com.sytera.agr.physics;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.WheelJoint;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.sytera.agr.Assets;
import com.sytera.agr.BikeStats;
import com.sytera.agr.Settings;
import com.sytera.agr.SoundIndex;
import com.sytera.agr.entities.HUD;
import com.sytera.gdxutils.AVSprite;
import com.sytera.gdxutils.Entity;
import com.sytera.math.Point;
import com.sytera.sound.SoundPlayer;
import com.sytera.texture.TextureManager;

/**
 * The current vehicle: a chassis carrying the rider's head and two motor-driven wheels. Sizes are
 * pixels in the chassis frame, converted to meters for Box2D. Tracks fuel and the tricks (air,
 * flips, wheelie, stoppie) it pays out through the HUD.
 */
public class Bike {

	/**
	 * Wheel offsets, wheel radius and head height in pixels; P divides pixels into meters, so the
	 * 22 pixel radius is about 0.73 meters.
	 */
	private static final float WX = 40, WY = -30, R = 22, HEAD_Y = 80, P = BikeStats.METER_RATIO;
	private static final float TWO_PI = MathUtils.PI2;

	final Body chassis;
	private final Body[] wheels = new Body[2];
	private final WheelJoint[] joints = new WheelJoint[2];
	private final AVSprite body, driver, head;
	private final AVSprite[] wheelSprites = new AVSprite[2];
	/**
	 * Fixed at construction from the current vehicle's upgraded values.
	 */
	private final float speed, power, tank;
	private final SoundPlayer sound;
	/**
	 * air and spin count the seconds and radians of the current jump; lastAngle is the chassis
	 * angle at the previous tricks call.
	 */
	private float fuel, air, spin, wheelie, stoppie, lastAngle;
	private boolean lowFuel, helmet, magnet;
	private int backFlips, frontFlips;
	/** Ground contacts of the rear and front wheel; set by the level's contact listener. */
	final int[] touching = new int[2];
	/** The head or the chassis top touched the ground this step. */
	boolean hit;

	Bike(World world, Entity layer, float x, float y, SoundPlayer sound) {
		int b = Settings.currentBike;
		this.sound = sound;
		speed = BikeStats.getSpeed(b);
		power = BikeStats.getPower(b);
		// The tank starts full; tank keeps its size for the ratio and the low-fuel test.
		tank = fuel = BikeStats.getFuel(b);
		TextureManager t = Assets.vehicles[b];
		driver = sprite(layer, t, "driver");
		head = sprite(layer, t, "head");
		body = sprite(layer, t, "body");

		BodyDef bd = new BodyDef();
		bd.type = BodyDef.BodyType.DynamicBody;
		bd.position.set(x, y);
		chassis = world.createBody(bd);
		PolygonShape box = new PolygonShape();
		// setAsBox takes half sizes, hence the halving before converting to meters.
		box.setAsBox(body.getWidth() / 2 / P, body.getHeight() / 2 / P);
		fixture(chassis, box, 0.6f, 0.5f, null);
		// A strip 0.2 meters tall just under the box top, tagged top, so contact code can tell a
		// roof landing from the body.
		box.setAsBox(body.getWidth() / 2 / P - 0.1f, 0.1f, new Vector2(0, body.getHeight() / 2 / P - 0.07f), 0);
		fixture(chassis, box, 0.1f, 0.5f, "top");
		box.dispose();
		CircleShape c = new CircleShape();
		c.setRadius(head.getWidth() / 2 / P);
		c.setPosition(new Vector2(0, HEAD_Y / P));
		fixture(chassis, c, 0.1f, 0.5f, "head");

		// createFixture copies the shape, so re-centring and resizing it for the wheels leaves the
		// head fixture as it was.
		c.setPosition(new Vector2());
		c.setRadius(R / P);
		WheelJointDef jd = new WheelJointDef();
		// The suspension axis is the chassis's local up, sprung at 4 Hz with 0.7 damping.
		jd.localAxisA.set(0, 1);
		jd.frequencyHz = 4;
		jd.dampingRatio = 0.7f;
		jd.maxMotorTorque = power;
		for (int i = 0; i < 2; i++) {
			float wx = (i == 0 ? -WX : WX) / P;
			bd.position.set(x + wx, y + WY / P);
			wheels[i] = world.createBody(bd);
			// The wheel index is the fixture data, which lets contact code count touching[0] for
			// the rear wheel and touching[1] for the front.
			fixture(wheels[i], c, 1, BikeStats.getGrip(b), i);
			jd.bodyA = chassis;
			jd.bodyB = wheels[i];
			// The anchor is the wheel's starting place on the chassis, so the joint starts
			// unstretched.
			jd.localAnchorA.set(wx, WY / P);
			joints[i] = (WheelJoint) world.createJoint(jd);
			wheelSprites[i] = sprite(layer, t, "wheel");
		}
		c.dispose();
	}

	private static AVSprite sprite(Entity layer, TextureManager t, String name) {
		AVSprite s = new AVSprite(t.getTextureRegion(name));
		s.originX = s.getWidth() / 2;
		s.originY = s.getHeight() / 2;
		layer.addChild(s);
		return s;
	}

	private static void fixture(Body b, Shape s, float density, float friction, Object data) {
		FixtureDef fd = new FixtureDef();
		fd.shape = s;
		fd.density = density;
		fd.friction = friction;
		// The vehicle's parts never collide with one another.
		fd.filter.groupIndex = -1;
		b.createFixture(fd).setUserData(data);
	}

	/**
	 * Drives with controls 1 (go), -1 (back) or 0 (free roll). Fuel drains while the run goes;
	 * with an empty tank the motors stop. In the air, go leans back and back leans forward.
	 */
	void drive(int controls, float delta, boolean running) {
		// Fuel drains one unit a second, so the tank values in BikeStats are seconds of driving:
		// 30 lasts 30 seconds.
		if (running && fuel > 0) {
			fuel = Math.max(0, fuel - delta);
			// lowFuel latches, so the warning sounds once per tank, at a quarter: 7.5 of 30.
			if (!lowFuel && fuel < tank / 4) {
				lowFuel = true;
				sound.playSound(SoundIndex.LOW_FUEL);
			}
		} else {
			// Not running or an empty tank forces free roll, which is how stop turns the motors
			// off.
			controls = 0;
		}
		for (int i = 0; i < 2; i++) {
			joints[i].enableMotor(controls != 0);
			// A negative motor speed turns the wheels clockwise, which drives forward; back runs
			// at half the top speed, and with controls 0 the motor is off.
			joints[i].setMotorSpeed(controls > 0 ? -speed : speed / 2);
		}
		// Torque applies only in the air: controls 1 gives a counter-clockwise lean that lifts the
		// nose, and -1 the opposite. It is scaled by inertia so every vehicle turns at a like
		// rate.
		if (touching[0] + touching[1] == 0) {
			chassis.applyTorque(controls * chassis.getInertia() * 5, true);
		}
	}

	void stop() {
		drive(0, 0, false);
	}

	/**
	 * Counts air time, flips, wheelies and stoppies and pays each through the HUD when it ends.
	 */
	void tricks(float delta, HUD hud) {
		boolean rear = touching[0] > 0, front = touching[1] > 0;
		float a = chassis.getAngle();
		if (!rear && !front) {
			air += delta;
			// Summing angle changes gives the total turn in the air; past one full turn of 2π, a
			// positive turn counts as a back flip and keeps the remainder.
			spin += a - lastAngle;
			if (spin > TWO_PI) {
				spin -= TWO_PI;
				backFlips++;
				hud.addBonus(1, 100, "BACK FLIP");
			} else if (spin < -TWO_PI) {
				spin += TWO_PI;
				frontFlips++;
				hud.addBonus(1, 100, "FRONT FLIP");
			}
		} else {
			// Landing pays air time only after more than a second: 2.5 seconds gives 25 coins.
			if (air > 1) {
				hud.addBonus(0, (int) (air * 10), "AIR TIME");
			}
			// Reset on any contact, so a spin that touched down part way does not count.
			air = spin = 0;
		}
		// Updated on the ground too, so the first airborne step adds only the change since the
		// last grounded angle.
		lastAngle = a;
		wheelie = trick(rear && !front, wheelie, delta, 2, "WHEELIE", hud);
		stoppie = trick(front && !rear, stoppie, delta, 3, "STOPPIE", hud);
	}

	private static float trick(boolean on, float time, float delta, int kind, String name, HUD hud) {
		if (on) {
			return time + delta;
		}
		// A wheelie of 1.6 seconds pays 32 coins; shorter ones pay nothing.
		if (time > 1) {
			hud.addBonus(kind, (int) (time * 20), name);
		}
		return 0;
	}

	/**
	 * Ends a crash: false when it kills, true when the helmet takes it and the vehicle is set
	 * upright at height y (meters).
	 */
	boolean survive(float y) {
		if (!helmet) {
			return false;
		}
		helmet = false;
		float x = chassis.getPosition().x;
		// Sets the chassis upright at the same x, keeping its linear velocity but dropping its
		// spin.
		chassis.setTransform(x, y, 0);
		chassis.setAngularVelocity(0);
		for (int i = 0; i < 2; i++) {
			wheels[i].setTransform(x + (i == 0 ? -WX : WX) / P, y + WY / P, 0);
			wheels[i].setLinearVelocity(chassis.getLinearVelocity());
		}
		// Zeroed to match the upright chassis, so the next flip count starts from this angle.
		lastAngle = 0;
		return true;
	}

	/**
	 * Places the sprites on the bodies.
	 */
	void place() {
		place(body, chassis, 0, 0);
		// The driver's centre sits 25 pixels plus half its height above the chassis centre and 5
		// pixels to the left.
		place(driver, chassis, -5, 25 + driver.getHeight() / 2);
		place(head, chassis, 0, HEAD_Y);
		for (int i = 0; i < 2; i++) {
			place(wheelSprites[i], wheels[i], 0, 0);
		}
	}

	private static void place(AVSprite s, Body b, float lx, float ly) {
		Vector2 p = b.getWorldPoint(new Vector2(lx / P, ly / P));
		// The origin is half the sprite's size, so subtracting it puts the sprite's middle on the
		// body point.
		s.setPosition(p.x * P - s.originX, p.y * P - s.originY);
		// Box2D angles are in radians and sprites use degrees.
		s.rotation = b.getAngle() * MathUtils.radiansToDegrees;
	}

	boolean hasMagnet() {
		return magnet;
	}

	/**
	 * Fuel left, 0 (empty) to 1 (full).
	 */
	public float getFuel() {
		// 1 when full; the low-fuel sound fires below 0.25.
		return fuel / tank;
	}

	public void setFuel() {
		// Refills the tank and re-arms the low-fuel warning.
		fuel = tank;
		lowFuel = false;
	}

	public void addHelmet() {
		helmet = true;
	}

	public void activateMagnet() {
		magnet = true;
	}

	/**
	 * Meters a second.
	 */
	public float getVelocity() {
		return chassis.getLinearVelocity().len();
	}

	public float getMaxVel() {
		// Wheel angular speed times radius: 20 rad/s with a 22/30 meter wheel gives about 14.7
		// meters a second.
		return speed * R / P;
	}

	public int getBackFlipCount() {
		return backFlips;
	}

	public int getFrontFlipCount() {
		return frontFlips;
	}

	/**
	 * Where the vehicle's middle (rider included) lies on screen, in pixels from the point the
	 * finish thumbnail is cut around by default.
	 */
	public Point getRotatedOffset() {
		// A point 30 pixels above the chassis centre, turned with the chassis.
		Vector2 v = new Vector2(0, 30).rotateRad(chassis.getAngle());
		return new Point(v.x, v.y + Level.CAM_Y - 10);
	}

	/**
	 * Go, unless leaning back far enough to flip over.
	 */
	public int getSuggestedControls() {
		// Java's % keeps the sign, so the angle is reduced within one turn; a nose-up lean over
		// 0.5 radians asks for -1.
		return chassis.getAngle() % TWO_PI > 0.5f ? -1 : 1;
	}
}
