/*
 * Cube for the sleeve over the slim left arm; it has the arm's centre and swing, so both turn in
 * step.
 */
package com.brilavel.minecraft.christmas.render;

/**
 * Shell over AlexLeftArm, larger by 18/17, 16 pixels to its right in the texture.
 */
class AlexLeftArmOverlay extends CubeT {
	/**
	 * Each u is AlexLeftArm's plus 0.25.
	 */
	float[] textureCoordinates = {
			0.8125f, 1f, 0.8125f, 0.90625f, 0.859375f, 0.90625f, 0.859375f, 1f,
			0.8125f, 0.90625f, 0.8125f, 0.8125f, 0.859375f, 0.8125f, 0.859375f, 0.90625f,
			0.8125f, 0.8125f, 0.8125f, 0.75f, 0.859375f, 0.75f, 0.859375f, 0.8125f,
			0.859375f, 0.8125f, 0.859375f, 0.75f, 0.90625f, 0.75f, 0.90625f, 0.8125f,
			0.859375f, 1f, 0.859375f, 0.90625f, 0.921875f, 0.90625f, 0.921875f, 1f,
			0.859375f, 0.90625f, 0.859375f, 0.8125f, 0.921875f, 0.8125f, 0.921875f, 0.90625f,
			0.75f, 1f, 0.75f, 0.90625f, 0.8125f, 0.90625f, 0.8125f, 1f,
			0.75f, 0.90625f, 0.75f, 0.8125f, 0.8125f, 0.8125f, 0.8125f, 0.90625f,
			0.921875f, 1f, 0.921875f, 0.90625f, 0.96875f, 0.90625f, 0.96875f, 1f,
			0.921875f, 0.90625f, 0.921875f, 0.8125f, 0.96875f, 0.8125f, 0.96875f, 0.90625f
			};

	AlexLeftArmOverlay() {
		// Each size is the arm's times 18/17: 3 becomes 3.1764706, 12 becomes 12.7058824 and 4
		// becomes 4.2352941, adding about 0.09 on each side of the width.
		super(	3.1764706f, 12.7058824f, 4.2352941f,
				5.5f, 2.0f, 0.0f,
				-0.5f, 1.0f, 0.0f, 0.0f, 10.0f, -10.0f, 1.0f, 20.0f, -20.0f, true, -1.0f);

		addTextures(textureCoordinates);
	}
}
