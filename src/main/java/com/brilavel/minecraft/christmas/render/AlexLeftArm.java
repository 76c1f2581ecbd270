/*
 * Cube for the slim left arm: 3 by 12 by 4 units, centred at x 5.5 and swinging from its top edge.
 */
package com.brilavel.minecraft.christmas.render;

/**
 * LeftArm for slim skins: 3 units wide, half a unit closer to the body.
 */
class AlexLeftArm extends CubeT {
	float[] textureCoordinates = {
			0.5625f, 1f, 0.5625f, 0.90625f, 0.609375f, 0.90625f, 0.609375f, 1f,
			0.5625f, 0.90625f, 0.5625f, 0.8125f, 0.609375f, 0.8125f, 0.609375f, 0.90625f,
			0.5625f, 0.8125f, 0.5625f, 0.75f, 0.609375f, 0.75f, 0.609375f, 0.8125f,
			0.609375f, 0.8125f, 0.609375f, 0.75f, 0.65625f, 0.75f, 0.65625f, 0.8125f,
			0.609375f, 1f, 0.609375f, 0.90625f, 0.671875f, 0.90625f, 0.671875f, 1f,
			0.609375f, 0.90625f, 0.609375f, 0.8125f, 0.671875f, 0.8125f, 0.671875f, 0.90625f,
			0.5f, 1f, 0.5f, 0.90625f, 0.5625f, 0.90625f, 0.5625f, 1f,
			0.5f, 0.90625f, 0.5f, 0.8125f, 0.5625f, 0.8125f, 0.5625f, 0.90625f,
			0.671875f, 1f, 0.671875f, 0.90625f, 0.71875f, 0.90625f, 0.71875f, 1f,
			0.671875f, 0.90625f, 0.671875f, 0.8125f, 0.71875f, 0.8125f, 0.71875f, 0.90625f
			};

	AlexLeftArm() {
		// Walking turns about the x axis by 0.5 degrees a frame between -10 and 10; running turns
		// by 1 degree between -20 and 20. From angle 0 the walk reaches -10 after 20 frames and
		// turns back. Direction -1 negates the drawn angle.
		super(	3.0f, 12.0f, 4.0f,
				5.5f, 2.0f, 0.0f,
				-0.5f, 1.0f, 0.0f, 0.0f, 10.0f, -10.0f, 1.0f, 20.0f, -20.0f, true, -1.0f);

		addTextures(textureCoordinates);
	}
}
