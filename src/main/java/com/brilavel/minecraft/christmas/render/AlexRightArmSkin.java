/*
 * Gives BodyPart the pixel rectangle of each face of the slim right arm; the declaration order is
 * the face index that BodyPart uses.
 */
package com.brilavel.minecraft.christmas.render;

/**
 * RightArmSkin for slim skins, with 3-pixel-wide front, back, top and bottom.
 */
enum AlexRightArmSkin
{
	/**
	 * The faces sit side by side from column 32: right 32 to 35, front 36 to 38, left 39 to 42,
	 * back 43 to 45, all 12 rows tall from row 52.
	 */
	FRONT(0, "Front", 36, 52, 3, 12),
	RIGHT(1, "Right", 32, 52, 4, 12),
	BACK(2, "Back", 43, 52, 3, 12),
	LEFT(3, "Left", 39, 52, 4, 12),
	TOP(4, "Top", 36, 48, 3, 4),
	BOTTOM(5, "Bottom", 39, 48, 3, 4);
	
	private int id;
	private int width;
	private int height;
	private String displayName;
	private int startX;
	private int startY;
	
	AlexRightArmSkin(int id, String displayName, int startX, int startY, int width, int height)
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
		return new BodyPartSection("Right Arm", displayName, startX, startY, width, height);
	}
}
