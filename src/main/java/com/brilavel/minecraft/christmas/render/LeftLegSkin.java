/*
 * Gives each left-leg face as a pixel rectangle of the skin image and wraps it in a
 * BodyPartSection labelled "Left Leg".
 */
package com.brilavel.minecraft.christmas.render;

/**
 * Pixel rectangles of each left-leg face, in columns 0 to 16: sides 4 by 12 from row 20, top
 * and bottom 4 by 4 at row 16.
 */
enum LeftLegSkin
{
	/**
	 * Sides go round the leg from left to right: RIGHT at column 0, FRONT 4, LEFT 8, BACK 12.
	 */
	FRONT(0, "Front", 4, 20, 4, 12),
	RIGHT(1, "Right", 0, 20, 4, 12),
	BACK(2, "Back", 12, 20, 4, 12),
	LEFT(3, "Left", 8, 20, 4, 12),
	/**
	 * TOP sits above FRONT and BOTTOM above LEFT.
	 */
	TOP(4, "Top", 4, 16, 4, 4),
	BOTTOM(5, "Bottom", 8, 16, 4, 4);
	
	private int id;
	private int width;
	private int height;
	private String displayName;
	private int startX;
	private int startY;
	
	LeftLegSkin(int id, String displayName, int startX, int startY, int width, int height)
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
	
	/**
	 * SkinRender copies the FRONT block, 4 by 12, to column 4, row 20 of its 16 by 32 front view.
	 */
	BodyPartSection getBodyPartSection()
	{
		return new BodyPartSection("Left Leg", displayName, startX, startY, width, height);
	}
}
