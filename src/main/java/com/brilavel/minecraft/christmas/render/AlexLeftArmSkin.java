package com.brilavel.minecraft.christmas.render;

/**
 * LeftArmSkin for slim skins: the front, back, top and bottom are 3 pixels wide, so the faces
 * after the front sit one column further left.
 */
enum AlexLeftArmSkin
{
	/**
	 * The order must follow the face index: BodyPart takes values()[i] as face i.
	 */
	FRONT(0, "Front", 44, 20, 3, 12),
	RIGHT(1, "Right", 40, 20, 4, 12),
	/**
	 * 51 = 44 + 3 + 4, past the 3-wide front and the 4-wide left side.
	 */
	BACK(2, "Back", 51, 20, 3, 12),
	LEFT(3, "Left", 47, 20, 4, 12),
	TOP(4, "Top", 44, 16, 3, 4),
	BOTTOM(5, "Bottom", 47, 16, 3, 4);
	
	private int id;
	private int width;
	private int height;
	private String displayName;
	private int startX;
	private int startY;
	
	AlexLeftArmSkin(int id, String displayName, int startX, int startY, int width, int height)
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
		// Tagged with the same name as the classic left arm.
		return new BodyPartSection("Left Arm", displayName, startX, startY, width, height);
	}
}
