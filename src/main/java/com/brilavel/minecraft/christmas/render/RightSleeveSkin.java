/*
 * Gives each face of the right-arm overlay as a pixel rectangle of the skin image, wrapped in a
 * BodyPartSection labelled "Right Arm Overlay".
 */
package com.brilavel.minecraft.christmas.render;

/**
 * Same face layout as RightArmSkin, 16 columns to the right: the sleeve over the right arm.
 */
enum RightSleeveSkin
{
	/**
	 * Sides start at row 52 and fill columns 48 to 64: RIGHT 48, FRONT 52, LEFT 56, BACK 60.
	 */
	FRONT(0, "Front", 52, 52, 4, 12),
	RIGHT(1, "Right", 48, 52, 4, 12),
	BACK(2, "Back", 60, 52, 4, 12),
	LEFT(3, "Left", 56, 52, 4, 12),
	/**
	 * TOP and BOTTOM take rows 48 to 52, over FRONT and LEFT.
	 */
	TOP(4, "Top", 52, 48, 4, 4),
	BOTTOM(5, "Bottom", 56, 48, 4, 4);
	
	private int id;
	private int width;
	private int height;
	private String displayName;
	private int startX;
	private int startY;
	
	RightSleeveSkin(int id, String displayName, int startX, int startY, int width, int height)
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
	 * SkinRender puts FRONT at column 12, row 8 of the classic overlay view; the slim view takes
	 * AlexRightSleeveSkin instead.
	 */
	BodyPartSection getBodyPartSection()
	{
		return new BodyPartSection("Right Arm Overlay", displayName, startX, startY, width, height);
	}
}
