/*
 * Cube for the hat layer, centred on the head's position at y 12; it never turns.
 */
package com.brilavel.minecraft.christmas.render;

/**
 * Shell over the head, larger by the overlays' 18/17, with the hat layer 32 pixels to the right.
 */
class Hat extends CubeT {
	float[] textureCoordinates = {
			0.625f, 0.25f, 0.625f, 0.1875f, 0.75f, 0.1875f, 0.75f, 0.25f,
			0.625f, 0.1875f, 0.625f, 0.125f, 0.75f, 0.125f, 0.75f, 0.1875f,
			0.625f, 0.125f, 0.625f, 0f, 0.75f, 0f, 0.75f, 0.125f,
			0.75f, 0.125f, 0.75f, 0f, 0.875f, 0f, 0.875f, 0.125f,
			0.75f, 0.25f, 0.75f, 0.1875f, 0.875f, 0.1875f, 0.875f, 0.25f,
			0.75f, 0.1875f, 0.75f, 0.125f, 0.875f, 0.125f, 0.875f, 0.1875f,
			0.5f, 0.25f, 0.5f, 0.1875f, 0.625f, 0.1875f, 0.625f, 0.25f,
			0.5f, 0.1875f, 0.5f, 0.125f, 0.625f, 0.125f, 0.625f, 0.1875f,
			0.875f, 0.25f, 0.875f, 0.1875f, 1f, 0.1875f, 1f, 0.25f,
			0.875f, 0.1875f, 0.875f, 0.125f, 1f, 0.125f, 1f, 0.1875f
			};

	Hat() {
		// 8 times 18/17 is 8.4705882, so the shell stands about 0.24 outside each head face. With
		// every step, limit and angle at 0, swing adds nothing and draw skips the rotation.
		super(	8.4705882f, 8.4705882f, 8.4705882f,
				0.0f, 12.0f, 0.0f,
				0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, 1.0f);

		addTextures(textureCoordinates);
	}
}
