/*
 * Builds the right leg as a CubeT from fixed constructor values and registers its texture
 * coordinates; against RightArm it swaps the 10 and 20 pairs for 30 and ends with 1.0f.
 */
package com.brilavel.minecraft.christmas.render;

class RightLeg extends CubeT { 
	/**
	 * Same row layout as RightArm's table but over u 0 to 0.25 and v 0.25 to 0.5; each row gives
	 * one rectangle's four corners.
	 */
	float[] textureCoordinates = { 
			0.0625f, 0.500f, 0.0625f, 0.40625f, 0.125f, 0.40625f, 0.125f, 0.500f,
			0.0625f, 0.40625f, 0.0625f, 0.3125f, 0.125f, 0.3125f, 0.125f, 0.40625f,
			0.0625f, 0.3125f, 0.0625f, 0.250f, 0.125f, 0.250f, 0.125f, 0.3125f,
			0.125f, 0.3125f, 0.125f, 0.250f, 0.1875f, 0.250f, 0.1875f, 0.3125f,
			0.125f, 0.500f, 0.125f, 0.40625f, 0.1875f, 0.40625f, 0.1875f, 0.50f,
			0.125f, 0.40625f, 0.125f, 0.3125f, 0.1875f, 0.3125f, 0.1875f, 0.40625f,
			0.0f, 0.500f, 0.0f, 0.40625f, 0.0625f, 0.40625f, 0.0625f, 0.500f,
			0.0f, 0.40625f, 0.0f, 0.3125f, 0.0625f, 0.3125f, 0.0625f, 0.40625f,
			0.1875f, 0.50f, 0.1875f, 0.40625f, 0.250f, 0.40625f, 0.250f, 0.500f,
			0.1875f, 0.40625f, 0.1875f, 0.3125f, 0.250f, 0.3125f, 0.250f, 0.40625f
			};

	RightLeg() {
		super(	4.0f,
				12.0f,
				4.0f,
				-2.0f,
				-10.0f,
				0.0f,
				-1.5f,
				1.0f,
				0.0f,
				0.0f,
				30.0f,
				-30.0f,
				1.5f,
				30.0f,
				-30.0f,
				true, 
				1.0f);

		addTextures(textureCoordinates);
	}
}
