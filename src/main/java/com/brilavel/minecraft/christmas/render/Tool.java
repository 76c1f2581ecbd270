package com.brilavel.minecraft.christmas.render;

/**
 * What a touch on the pixel grid does: paint the current colour, clear the pixel, or take its
 * colour.
 */
public enum Tool {
	/**
	 * Declaration order fixes ordinal(). A new constant added last leaves existing ordinals
	 * unchanged.
	 */
	PENCIL, ERASER, COLOR_PICKER
}
