/*
 * Defines a CubeT whose ten quads are textured from a 64-by-64 skin layout; the constructor passes
 * fixed numeric parameters to CubeT and then hands the per-vertex u,v table to addTextures.
 */
package com.brilavel.minecraft.christmas.render;

class LeftArmOverlay extends CubeT {

	/**
	 * Each value is a pixel position divided by 64, so 52 / 64f is 0.8125; Java sets this field
	 * only after super returns, so it is filled in by the time addTextures reads it.
	 */
	float[] textureCoordinates = {
		/* Left arm overlay */
		// Ten quads, four u,v pairs each
		52 / 64f, 64 / 64f,
		52 / 64f, 58 / 64f,
		56 / 64f, 58 / 64f,
		56 / 64f, 64 / 64f,

		52 / 64f, 58 / 64f,
		52 / 64f, 52 / 64f,
		56 / 64f, 52 / 64f,
		56 / 64f, 58 / 64f,

		52 / 64f, 52 / 64f,
		52 / 64f, 48 / 64f,
		56 / 64f, 48 / 64f,
		56 / 64f, 52 / 64f,

		56 / 64f, 52 / 64f,
		56 / 64f, 48 / 64f,
		60 / 64f, 48 / 64f,
		60 / 64f, 52 / 64f,

		56 / 64f, 64 / 64f,
		56 / 64f, 58 / 64f,
		60 / 64f, 58 / 64f,
		60 / 64f, 64 / 64f,

		56 / 64f, 58 / 64f,
		56 / 64f, 52 / 64f,
		60 / 64f, 52 / 64f,
		60 / 64f, 58 / 64f,

		48 / 64f, 64 / 64f,
		48 / 64f, 58 / 64f,
		52 / 64f, 58 / 64f,
		52 / 64f, 64 / 64f,

		48 / 64f, 58 / 64f,
		48 / 64f, 52 / 64f,
		52 / 64f, 52 / 64f,
		52 / 64f, 58 / 64f,

		60 / 64f, 64 / 64f,
		60 / 64f, 58 / 64f,
		64 / 64f, 58 / 64f,
		64 / 64f, 64 / 64f,

		60 / 64f, 58 / 64f,
		60 / 64f, 52 / 64f,
		64 / 64f, 52 / 64f,
		64 / 64f, 58 / 64f,
	};

	LeftArmOverlay() {
		super(4.2352943f, 12.705883f, 4.2352943f,
				6f, 2, 0f, -0.5f, 1f, 0.0f, 0f, 10f, -10f, 1f, 20f, -20f,
				true, -1f);
		addTextures(textureCoordinates);
	}
}
