/*
 * Gives BodyPart the pixel rectangle of each face of the hat layer, declared in the face order
 * that its values() index follows.
 */
package com.brilavel.minecraft.christmas.render;

/**
 * Same face layout as HeadSkin, 32 columns to the right: the hat layer over the head.
 */
enum HatSkin
{
	FRONT(0, "Front", 40, 8, 8, 8),
	RIGHT(1, "Right", 32, 8, 8, 8),
	/**
	 * Right 32 to 39, front 40 to 47, left 48 to 55, back 56 to 63: the four sides fill rows 8 to
	 * 15 out to column 63.
	 */
	BACK(2, "Back", 56, 8, 8, 8),
	LEFT(3, "Left", 48, 8, 8, 8),
	TOP(4, "Top", 40, 0, 8, 8),
	BOTTOM(5, "Bottom", 48, 0, 8, 8);
	
	private int id;
	private int width;
	private int height;
	private String displayName;
	private int startX;
	private int startY;
	
	HatSkin(int id, String displayName, int startX, int startY, int width, int height)
	{
		this.id = id;
		this.width = width;
		this.height = height;
		this.displayName = displayName;
		this.startX = startX;
		this.startY = startY;
	}
	
	int getPartId()
	{
		return id;
	}
	
	int getWidth()
	{
		return width;
	}
	
	int getHeight()
	{
		return height;
	}
	
	String getDisplayName()
	{
		return displayName;
	}
	
	int getStartX()
	{
		return startX;
	}
	
	int getStartY()
	{
		return startY;
	}
	
	BodyPartSection getBodyPartSection()
	{
		// Tagged Hat, the display name of BodyPart.HAT.
		return new BodyPartSection("Hat", displayName, startX, startY, width, height);
	}
}
