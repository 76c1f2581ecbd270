/*
 * Defines a CubeT textured with ten quads taken from a 64-by-64 skin layout, built the same way as
 * LeftLegOverlay but with smaller first three arguments.
 */
package com.brilavel.minecraft.christmas.render;

class LeftLeg extends CubeT{
	/**
	 * Same ten-quad order as the other CubeT tables, with u running over pixels 16 to 32 and v
	 * over 48 to 64.
	 */
	float[] textureCoordinates = {
			/* Left leg */
	// Ten quads, four u,v pairs each
	20/64f,64/64f,
	20/64f,58/64f,
	24/64f,58/64f,
	24/64f,64/64f,

	20/64f,58/64f,
	20/64f,52/64f,
	24/64f,52/64f,
	24/64f,58/64f,

	20/64f,52/64f,
	20/64f,48/64f,
	24/64f,48/64f,
	24/64f,52/64f,

	24/64f,52/64f,
	24/64f,48/64f,
	28/64f,48/64f,
	28/64f,52/64f,

	24/64f,64/64f,
	24/64f,58/64f,
	28/64f,58/64f,
	28/64f,64/64f,

	24/64f,58/64f,
	24/64f,52/64f,
	28/64f,52/64f,
	28/64f,58/64f,

	16/64f,64/64f,
	16/64f,58/64f,
	20/64f,58/64f,
	20/64f,64/64f,

	16/64f,58/64f,
	16/64f,52/64f,
	20/64f,52/64f,
	20/64f,58/64f,

	28/64f,64/64f,
	28/64f,58/64f,
	32/64f,58/64f,
	32/64f,64/64f,

	28/64f,58/64f,
	28/64f,52/64f,
	32/64f,52/64f,
	32/64f,58/64f,
	};
	
	LeftLeg(){
		// 16/4f and 48/4f evaluate to 4 and 12; every argument after them matches LeftLegOverlay.
		super(16/4f, 48/4f, 16/4f,
				2f, -10f, 0f, 1.5f, 1f, 0.0f, 0f, 30f, -30f, -1.5f, 30f,
				-30f, true, 1f);
		addTextures(textureCoordinates);
	}
}
