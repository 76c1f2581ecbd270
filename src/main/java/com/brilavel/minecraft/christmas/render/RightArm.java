/*
 * Builds the right arm as a CubeT from fixed constructor values, then registers its texture
 * coordinates with addTextures.
 */
package com.brilavel.minecraft.christmas.render;

class RightArm extends CubeT 
{
	/**
	 * Ten rows of four u,v pairs, each row tracing one rectangle's corners in the same order; the
	 * first two rows share u 0.6875 to 0.75 and split v 0.3125 to 0.5.
	 */
	float[] textureCoordinates = { 
			0.6875f, 0.500f, 0.6875f, 0.40625f, 0.750f, 0.40625f, 0.750f, 0.500f,
			0.6875f, 0.40625f, 0.6875f, 0.3125f, 0.75f, 0.3125f, 0.75f, 0.40625f,
			0.6875f, 0.3125f, 0.6875f, 0.250f, 0.75f, 0.250f, 0.75f, 0.3125f,
			0.75f, 0.3125f, 0.75f, 0.250f, 0.8125f, 0.250f, 0.8125f, 0.3125f,
			0.75f, 0.500f, 0.75f, 0.40625f, 0.8125f, 0.40625f, 0.8125f, 0.500f,
			0.75f, 0.40625f, 0.75f, 0.3125f, 0.8125f, 0.3125f, 0.8125f, 0.40625f,
			0.625f, 0.500f, 0.625f, 0.40625f, 0.6875f, 0.40625f, 0.6875f, 0.500f,
			0.625f, 0.40625f, 0.625f, 0.3125f, 0.6875f, 0.3125f, 0.6875f, 0.40625f,
			0.8125f, 0.500f, 0.8125f, 0.40625f, 0.875f, 0.40625f, 0.875f, 0.500f,
			0.8125f, 0.40625f, 0.8125f, 0.3125f, 0.875f, 0.3125f, 0.875f, 0.40625f
			};
	
	RightArm() 
	{
		super(	4.0f,
				12.0f, 
				4.0f, 
				-6.0f, 
				2.0f, 
				0.0f, 
				0.5f, 
				1.0f, 
				0.0f, 
				0.0f, 
				10.0f, 
				-10.0f, 
				-1.0f, 
				20.0f, 
				-20.0f, 
				true, 
				-1.0f);

		addTextures(textureCoordinates);
	}
}
