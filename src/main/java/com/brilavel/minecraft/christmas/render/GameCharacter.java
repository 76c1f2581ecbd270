package com.brilavel.minecraft.christmas.render;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

import com.brilavel.minecraft.christmas.R;

/**
 * The model: head, body, arms and legs with their overlays, classic or slim (3-unit) arms. Each
 * body part names the cube that shows it; the ALEX_ parts name the same arm cubes as the classic
 * ones. While running, every cube takes one step of its swing a frame.
 */
public class GameCharacter {
	/**
	 * The texture the renderer loads before any skin is handed to it.
	 */
	static int selectedResource = R.drawable.skin_default;

	private final List<CubeT> cubes = new ArrayList<>();
	private final Map<BodyPart, CubeT> parts = new EnumMap<>(BodyPart.class);
	private final Set<CubeT> hidden = new HashSet<>();
	private final int animationID;
	private float xRotation = 0f;
	private float yRotation = 0f;
	private boolean running = true;

	public GameCharacter() {
		this(false, 0);
	}

	public GameCharacter(boolean slimArms) {
		this(slimArms, 0);
	}

	public GameCharacter(int animationID) {
		this(false, animationID);
	}

	/**
	 * animationID 0 walks, 1 runs: it picks which of the cubes' swings is played.
	 */
	public GameCharacter(boolean slimArms, int animationID) {
		this.animationID = animationID;
		add(new Head(), BodyPart.HEAD);
		add(new Hat(), BodyPart.HAT);
		add(new Body(), BodyPart.BODY);
		add(new Jacket(), BodyPart.JACKET);
		// One cube is stored under both the classic and the ALEX_ key, so hiding either part hides
		// the arm that was actually built.
		add(slimArms ? new AlexRightArm() : new RightArm(), BodyPart.RIGHT_ARM, BodyPart.ALEX_RIGHT_ARM);
		add(slimArms ? new AlexLeftArm() : new LeftArm(), BodyPart.LEFT_ARM, BodyPart.ALEX_LEFT_ARM);
		add(slimArms ? new AlexRightArmOverlay() : new RightArmOverlay(), BodyPart.RIGHT_SLEEVE,
				BodyPart.ALEX_RIGHT_SLEEVE);
		add(slimArms ? new AlexLeftArmOverlay() : new LeftArmOverlay(), BodyPart.LEFT_SLEEVE,
				BodyPart.ALEX_LEFT_SLEEVE);
		add(new RightLeg(), BodyPart.RIGHT_LEG);
		add(new LeftLeg(), BodyPart.LEFT_LEG);
		add(new RightLegOverlay(), BodyPart.RIGHT_LEG_OVERLAY);
		add(new LeftLegOverlay(), BodyPart.LEFT_LEG_OVERLAY);
	}

	private void add(CubeT cube, BodyPart... bodyParts) {
		// The list keeps insertion order, which is the draw order.
		cubes.add(cube);
		for (BodyPart bodyPart : bodyParts) {
			parts.put(bodyPart, cube);
		}
	}

	public void draw(GL10 gl) {
		// In this order the model turns about its own y axis first, then tilts about x.
		gl.glRotatef(xRotation, 1f, 0f, 0f);
		gl.glRotatef(yRotation, 0f, 1f, 0f);
		for (CubeT cube : cubes) {
			// Hidden cubes keep swinging too, so a part stays in step with the rest when it is
			// shown again.
			if (running) {
				cube.swing(animationID);
			}
			if (!hidden.contains(cube)) {
				cube.draw(gl);
			}
		}
	}

	public float getXRotation() {
		return xRotation;
	}

	public void setXRotation(float xRotation) {
		this.xRotation = xRotation;
	}

	public float getYRotation() {
		return yRotation;
	}

	public void setYRotation(float yRotation) {
		this.yRotation = yRotation;
	}

	/**
	 * Stopping puts every limb back straight.
	 */
	public void setRunning(boolean running) {
		this.running = running;
		if (!running) {
			for (CubeT cube : cubes) {
				// Only the angles are reset; the steps keep their sign, so a restart goes on in
				// the direction it had.
				cube.angle = 0f;
			}
		}
	}

	void hideBodyPart(BodyPart bodyPart) {
		// The constructor maps every BodyPart, so get never returns null here.
		hidden.add(parts.get(bodyPart));
	}

	void showAllBodyParts() {
		hidden.clear();
	}
}
