/*
 * Lists the six right-leg overlay faces as rectangles by start x, start y, width and height, and
 * turns each into a BodyPartSection labelled "Right Leg Overlay".
 */
package com.brilavel.minecraft.christmas.render;

enum RightLegOverlaySkin 
{
	/**
	 * The four 4x12 sides sit side by side at y 52 from x 0 to 15 (Right, Front, Left, Back); Top
	 * and Bottom are 4x4 at y 48, above Front and Left.
	 */
	FRONT(0, "Front", 4, 52, 4, 12),
	RIGHT(1, "Right", 0, 52, 4, 12),
	BACK(2, "Back", 12, 52, 4, 12),
	LEFT(3, "Left", 8, 52, 4, 12),
	TOP(4, "Top", 4, 48, 4, 4),
	BOTTOM(5, "Bottom", 8, 48, 4, 4);
	
	private int id;
	private int width;
	private int height;
	private String displayName;
	private int startX;
	private int startY;
	
	RightLegOverlaySkin(int id, String displayName, int startX, int startY, int width, int height)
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
		return new BodyPartSection("Right Leg Overlay", displayName, startX, startY, width, height);
	}
}
