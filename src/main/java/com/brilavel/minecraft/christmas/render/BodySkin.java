package com.brilavel.minecraft.christmas.render;

/**
 * Pixel rectangles of each body face: front and back 8 by 12 from row 20, the sides 4 by 12;
 * top and bottom are 8 by 4 at row 16, directly above.
 */
enum BodySkin
{
	FRONT(0, "Front", 20, 20, 8, 12),
	RIGHT(1, "Right", 16, 20, 4, 12),
	/**
	 * 32 = 20 + 8 + 4, past the front and the left side.
	 */
	BACK(2, "Back", 32, 20, 8, 12),
	LEFT(3, "Left", 28, 20, 4, 12),
	TOP(4, "Top", 20, 16, 8, 4),
	/**
	 * 28 = 20 + 8, just right of the 8-wide top.
	 */
	BOTTOM(5, "Bottom", 28, 16, 8, 4);
	
	private int id;
	private int width;
	private int height;
	private String displayName;
	private int startX;
	private int startY;
	
	BodySkin(int id, String displayName, int startX, int startY, int width, int height)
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
		return new BodyPartSection("Body", displayName, startX, startY, width, height);
	}
}
