/*
 * Defines the CubeT that shares LeftLeg's later constructor arguments and differs only in its u,v
 * table and its first three values.
 */
package com.brilavel.minecraft.christmas.render;

class LeftLegOverlay extends CubeT {
	/**
	 * Same quad order as LeftLeg shifted 16 pixels left, so u starts at 0/64f while v still spans
	 * 48 to 64.
	 */
	float[] textureCoordinates = {
			/* Left leg overlay */
		// Ten quads, four u,v pairs each
		4/64f,64/64f,
		4/64f,58/64f,
		8/64f,58/64f,
		8/64f,64/64f,

		4/64f,58/64f,
		4/64f,52/64f,
		8/64f,52/64f,
		8/64f,58/64f,

		4/64f,52/64f,
		4/64f,48/64f,
		8/64f,48/64f,
		8/64f,52/64f,

		8/64f,52/64f,
		8/64f,48/64f,
		12/64f,48/64f,
		12/64f,52/64f,

		8/64f,64/64f,
		8/64f,58/64f,
		12/64f,58/64f,
		12/64f,64/64f,

		8/64f,58/64f,
		8/64f,52/64f,
		12/64f,52/64f,
		12/64f,58/64f,

		0/64f,64/64f,
		0/64f,58/64f,
		4/64f,58/64f,
		4/64f,64/64f,

		0/64f,58/64f,
		0/64f,52/64f,
		4/64f,52/64f,
		4/64f,58/64f,

		12/64f,64/64f,
		12/64f,58/64f,
		16/64f,58/64f,
		16/64f,64/64f,

		12/64f,58/64f,
		12/64f,52/64f,
		16/64f,52/64f,
		16/64f,58/64f,
	};
	
	LeftLegOverlay() {
		// 4.2352943 and 12.705883 are 18/17 of the 4 and 12 that LeftLeg passes in the same
		// positions.
		super(4.2352943f, 12.705883f, 4.2352943f,
			2f, -10f, 0f, 1.5f, 1f, 0.0f, 0f, 30f, -30f, -1.5f, 30f,
			-30f, true, 1f);
		addTextures(textureCoordinates);
	}
}
