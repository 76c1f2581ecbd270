/*
 * Lists the six right-leg faces as rectangles by start x, start y, width and height, and turns
 * each into a BodyPartSection labelled "Right Leg".
 */
package com.brilavel.minecraft.christmas.render;

enum RightLegSkin 
{
	/**
	 * The four 4x12 sides sit side by side at y 52 from x 16 to 31 (Right, Front, Left, Back); Top
	 * and Bottom are 4x4 at y 48, above Front and Left.
	 */
	FRONT(0, "Front", 20, 52, 4, 12),
	RIGHT(1, "Right", 16, 52, 4, 12),
	BACK(2, "Back", 28, 52, 4, 12),
	LEFT(3, "Left", 24, 52, 4, 12),
	TOP(4, "Top", 20, 48, 4, 4),
	BOTTOM(5, "Bottom", 24, 48, 4, 4);
	
	private int id;
	private int width;
	private int height;
	private String displayName;
	private int startX;
	private int startY;
	
	RightLegSkin(int id, String displayName, int startX, int startY, int width, int height)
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
		return new BodyPartSection("Right Leg", displayName, startX, startY, width, height);
	}
}
