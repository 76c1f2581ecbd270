/*
 * Left-arm cube, textured from columns 32 to 48, rows 48 to 64, of the skin image.
 */
package com.brilavel.minecraft.christmas.render;

/**
 * Cube for the left arm, 4 x 12 x 4 units, the mirror of RightArm: it swings the other way.
 */
class LeftArm extends CubeT {
	/**
	 * Same quad order as Jacket's; times 64 the front is columns 36 to 40, rows 52 to 64, in two
	 * halves, with top at 36 to 40 and bottom at 40 to 44 in rows 48 to 52.
	 */
	float[] textureCoordinates = {
			0.5625f, 1f, 0.5625f, 0.90625f, 0.625f, 0.90625f, 0.625f, 1f,
			0.5625f, 0.90625f, 0.5625f, 0.8125f, 0.625f, 0.8125f, 0.625f, 0.90625f,
			0.5625f, 0.8125f, 0.5625f, 0.75f, 0.625f, 0.75f, 0.625f, 0.8125f,
			0.625f, 0.8125f, 0.625f, 0.75f, 0.6875f, 0.75f, 0.6875f, 0.8125f,
			0.625f, 1f, 0.625f, 0.90625f, 0.6875f, 0.90625f, 0.6875f, 1f,
			0.625f, 0.90625f, 0.625f, 0.8125f, 0.6875f, 0.8125f, 0.6875f, 0.90625f,
			0.5f, 1f, 0.5f, 0.90625f, 0.5625f, 0.90625f, 0.5625f, 1f,
			0.5f, 0.90625f, 0.5f, 0.8125f, 0.5625f, 0.8125f, 0.5625f, 0.90625f,
			0.6875f, 1f, 0.6875f, 0.90625f, 0.75f, 0.90625f, 0.75f, 1f,
			0.6875f, 0.90625f, 0.6875f, 0.8125f, 0.75f, 0.8125f, 0.75f, 0.90625f
			};

	LeftArm() {
		// The first three arguments are the 4 by 12 by 4 size, in the places where Jacket passes
		// its scaled body size.
		super(	4.0f, 12.0f, 4.0f,
				6.0f, 2.0f, 0.0f,
				-0.5f, 1.0f, 0.0f, 0.0f, 10.0f, -10.0f, 1.0f, 20.0f, -20.0f, true, -1.0f);

		addTextures(textureCoordinates);
	}
}
