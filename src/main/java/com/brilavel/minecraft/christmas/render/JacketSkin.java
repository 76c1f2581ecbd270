/*
 * Gives each face of the jacket layer as a pixel rectangle of the skin image and wraps it in a
 * BodyPartSection labelled "Jacket".
 */
package com.brilavel.minecraft.christmas.render;

/**
 * Same face layout as BodySkin, moved 16 rows down: the jacket layer over the body.
 */
enum JacketSkin
{
	/**
	 * Sides start at row 36, are 12 rows tall and sit side by side from column 16: RIGHT 16, FRONT
	 * 20, LEFT 28, BACK 32.
	 */
	FRONT(0, "Front", 20, 36, 8, 12),
	RIGHT(1, "Right", 16, 36, 4, 12),
	BACK(2, "Back", 32, 36, 8, 12),
	LEFT(3, "Left", 28, 36, 4, 12),
	/**
	 * TOP and BOTTOM fill the 4 rows above, over FRONT and LEFT.
	 */
	TOP(4, "Top", 20, 32, 8, 4),
	BOTTOM(5, "Bottom", 28, 32, 8, 4);
	
	private int id;
	private int width;
	private int height;
	private String displayName;
	private int startX;
	private int startY;
	
	JacketSkin(int id, String displayName, int startX, int startY, int width, int height)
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
	 * Builds a new section on every call; SkinRender's overlay front view uses the FRONT one.
	 */
	BodyPartSection getBodyPartSection()
	{
		return new BodyPartSection("Jacket", displayName, startX, startY, width, height);
	}
}
