/*
 * Builds the right leg's overlay as a CubeT, then registers its texture coordinates.
 */
package com.brilavel.minecraft.christmas.render;

class RightLegOverlay extends CubeT {
	/**
	 * Same u values and row layout as RightLeg's table, with every v raised by 0.25, e.g. 0.40625
	 * becomes 0.65625.
	 */
	float[] textureCoordinates = { 
			0.0625f, 0.75f, 0.0625f, 0.65625f, 0.125f, 0.65625f, 0.125f, 0.75f,
			0.0625f, 0.65625f, 0.0625f, 0.5625f, 0.125f, 0.5625f, 0.125f, 0.65625f,
			0.0625f, 0.5625f, 0.0625f, .50f, 0.125f, .50f, 0.125f, 0.5625f,
			0.125f, 0.5625f, 0.125f, .50f, 0.1875f, .50f, 0.1875f, 0.5625f,
			0.125f, 0.75f, 0.125f, 0.65625f, 0.1875f, 0.65625f, 0.1875f, 0.75f,
			0.125f, 0.65625f, 0.125f, 0.5625f, 0.1875f, 0.5625f, 0.1875f, 0.65625f,
			0.0f, 0.75f, 0.0f, 0.65625f, 0.0625f, 0.65625f, 0.0625f, 0.75f,
			0.0f, 0.65625f, 0.0f, 0.5625f, 0.0625f, 0.5625f, 0.0625f, 0.65625f,
			0.1875f, 0.75f, 0.1875f, 0.65625f, 0.250f, 0.65625f, 0.250f, 0.75f,
			0.1875f, 0.65625f, 0.1875f, 0.5625f, 0.250f, 0.5625f, 0.250f, 0.65625f
			};
	
	RightLegOverlay() 
	{
		// Matches RightLeg except the first three values, its 4.0, 12.0 and 4.0 each scaled by
		// about 1.0588, as in RightArmOverlay.
		super(	4.2352943f,
				12.705883f, 
				4.2352943f, 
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
