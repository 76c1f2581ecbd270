/*
 * Cube for the head; its texture quads cover the head's 8-pixel faces in the quad order that CubeT
 * sets.
 */
package com.brilavel.minecraft.christmas.render;

/**
 * Cube for the head, 8 x 8 x 8 units on top of the body; it does not swing.
 */
class Head extends CubeT {
	/**
	 * The front's lower and upper quads each span 0.0625 in v, half of the front's 0.125.
	 */
	float[] textureCoordinates = {
			0.125f, 0.25f, 0.125f, 0.1875f, 0.25f, 0.1875f, 0.25f, 0.25f,
			0.125f, 0.1875f, 0.125f, 0.125f, 0.25f, 0.125f, 0.25f, 0.1875f,
			0.125f, 0.125f, 0.125f, 0f, 0.25f, 0f, 0.25f, 0.125f,
			0.25f, 0.125f, 0.25f, 0f, 0.375f, 0f, 0.375f, 0.125f,
			0.25f, 0.25f, 0.25f, 0.1875f, 0.375f, 0.1875f, 0.375f, 0.25f,
			0.25f, 0.1875f, 0.25f, 0.125f, 0.375f, 0.125f, 0.375f, 0.1875f,
			0f, 0.25f, 0f, 0.1875f, 0.125f, 0.1875f, 0.125f, 0.25f,
			0f, 0.1875f, 0f, 0.125f, 0.125f, 0.125f, 0.125f, 0.1875f,
			0.375f, 0.25f, 0.375f, 0.1875f, 0.5f, 0.1875f, 0.5f, 0.25f,
			0.375f, 0.1875f, 0.375f, 0.125f, 0.5f, 0.125f, 0.5f, 0.1875f
			};

	Head() {
		// Centred 12 units up. Its zero steps and limits keep the angle at 0, so swing never moves
		// it and draw applies no rotation.
		super(	8.0f, 8.0f, 8.0f,
				0.0f, 12.0f, 0.0f,
				0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, 1.0f);

		addTextures(textureCoordinates);
	}
}
