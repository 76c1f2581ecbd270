/*
 * Builds the right arm's overlay as a CubeT, then registers its texture coordinates.
 */
package com.brilavel.minecraft.christmas.render;

class RightArmOverlay extends CubeT {
	/**
	 * Same u values and row layout as RightArm's table, with every v raised by 0.25, e.g. 0.5
	 * becomes 0.75.
	 */
	float[] textureCoordinates = { 
			0.6875f, 0.75f, 0.6875f, 0.65625f, 0.750f, 0.65625f, 0.750f, 0.75f, 
			0.6875f, 0.65625f, 0.6875f, 0.5625f, 0.75f, 0.5625f, 0.75f, 0.65625f, 
			0.6875f, 0.5625f, 0.6875f, 0.5f, 0.75f, 0.5f, 0.75f, 0.5625f, 
			0.75f, 0.5625f, 0.75f, 0.5f, 0.8125f, 0.5f, 0.8125f, 0.5625f, 
			0.75f, 0.75f, 0.75f, 0.65625f, 0.8125f, 0.65625f, 0.8125f, 0.75f,   
			0.75f, 0.65625f, 0.75f, 0.5625f, 0.8125f, 0.5625f, 0.8125f, 0.65625f,
			0.625f, 0.75f, 0.625f, 0.65625f, 0.6875f, 0.65625f, 0.6875f, 0.75f,
			0.625f, 0.65625f, 0.625f, 0.5625f, 0.6875f, 0.5625f, 0.6875f, 0.65625f,
			0.8125f, 0.75f, 0.8125f, 0.65625f, 0.875f, 0.65625f, 0.875f, 0.75f,
			0.8125f, 0.65625f, 0.8125f, 0.5625f, 0.875f, 0.5625f, 0.875f, 0.65625f
			};
	
	RightArmOverlay() 
	{
		// Differs from RightArm only in the first three values, its 4.0, 12.0 and 4.0 each scaled
		// by the same factor of about 1.0588.
		super(	4.2352943f,
				12.705883f, 
				4.2352943f, 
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
