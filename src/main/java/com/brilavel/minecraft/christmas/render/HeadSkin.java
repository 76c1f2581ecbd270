package com.brilavel.minecraft.christmas.render;

/**
 * Pixel rectangles of each head face in the skin texture: 8 by 8 faces, the sides from row 8,
 * top and bottom at row 0 directly above them.
 */
enum HeadSkin
{
	/**
	 * Arguments are id, display name, left column, top row, width and height in skin pixels. Ids 0
	 * to 5 follow declaration order.
	 */
	FRONT(0, "Front", 8, 8, 8, 8),
	RIGHT(1, "Right", 0, 8, 8, 8),
	BACK(2, "Back", 24, 8, 8, 8),
	LEFT(3, "Left", 16, 8, 8, 8),
	TOP(4, "Top", 8, 0, 8, 8),
	BOTTOM(5, "Bottom", 16, 0, 8, 8);
	
	private int id;
	private int width;
	private int height;
	private String displayName;
	private int startX;
	private int startY;
	
	HeadSkin(int id, String displayName, int startX, int startY, int width, int height)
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
	 * Builds a new section on every call, tagged with the part name "Head".
	 */
	BodyPartSection getBodyPartSection()
	{
		return new BodyPartSection("Head", displayName, startX, startY, width, height);
	}
}
