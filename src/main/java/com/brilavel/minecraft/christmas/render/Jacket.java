/*
 * Jacket cube: the body's 8 by 12 by 4 box scaled by 18/17, textured from the jacket rows of the
 * skin image.
 */
package com.brilavel.minecraft.christmas.render;

/**
 * Shell over the body, larger by 18/17, with the jacket layer 16 pixels below the body's.
 */
class Jacket extends CubeT {
	/**
	 * Ten quads of four u,v pairs; times 64, 0.3125 to 0.4375 across and 0.5625 to 0.75 down is
	 * JacketSkin's front, columns 20 to 28, rows 36 to 48, split into two 6-row halves.
	 */
	float[] textureCoordinates = {
			0.3125f, 0.75f, 0.3125f, 0.65625f, 0.4375f, 0.65625f, 0.4375f, 0.75f,
			0.3125f, 0.65625f, 0.3125f, 0.5625f, 0.4375f, 0.5625f, 0.4375f, 0.65625f,
			0.3125f, 0.5625f, 0.3125f, 0.5f, 0.4375f, 0.5f, 0.4375f, 0.5625f,
			0.4375f, 0.5625f, 0.4375f, 0.5f, 0.5625f, 0.5f, 0.5625f, 0.5625f,
			0.4375f, 0.75f, 0.4375f, 0.65625f, 0.5f, 0.65625f, 0.5f, 0.75f,
			0.4375f, 0.65625f, 0.4375f, 0.5625f, 0.5f, 0.5625f, 0.5f, 0.65625f,
			0.25f, 0.75f, 0.25f, 0.65625f, 0.3125f, 0.65625f, 0.3125f, 0.75f,
			0.25f, 0.65625f, 0.25f, 0.5625f, 0.3125f, 0.5625f, 0.3125f, 0.65625f,
			0.5f, 0.75f, 0.5f, 0.65625f, 0.625f, 0.65625f, 0.625f, 0.75f,
			0.5f, 0.65625f, 0.5f, 0.5625f, 0.625f, 0.5625f, 0.625f, 0.65625f
			};

	Jacket() {
		// 8 × 18/17 = 8.4705882, and the next two are 12 and 4 scaled the same way.
		super(	8.4705882f, 12.7058824f, 4.2352941f,
				0.0f, 2.0f, 0.0f,
				0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, 1.0f);

		addTextures(textureCoordinates);
	}
}
