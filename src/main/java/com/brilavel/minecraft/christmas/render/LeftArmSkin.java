package com.brilavel.minecraft.christmas.render;

/**
 * Lists the six faces of one box as pixel rectangles on the skin image, with ids 0 to 5 in
 * declaration order, and turns each into a BodyPartSection labelled "Left Arm".
 */
enum LeftArmSkin {
	FRONT(0, "Front", 44, 20, 4, 12), RIGHT(1, "Right", 40, 20, 4, 12), BACK(2,
			"Back", 52, 20, 4, 12), LEFT(3, "Left", 48, 20, 4, 12), TOP(4,
			"Top", 44, 16, 4, 4), BOTTOM(5, "Bottom", 48, 16, 4, 4);

	private int id;
	private int width;
	private int height;
	private String displayName;
	private int startX;
	private int startY;

	/**
	 * Takes startX and startY before width and height, so FRONT covers x 44 to 47 and y 20 to 31.
	 */
	private LeftArmSkin(int id, String displayName, int startX, int startY,
			int width, int height) {
		this.id = id;
		this.width = width;
		this.height = height;
		this.displayName = displayName;
		this.startX = startX;
		this.startY = startY;
	}

	int getPartId() {
		return id;
	}

	int getWidth() {
		return width;
	}

	int getHeight() {
		return height;
	}

	String getDisplayName() {
		return displayName;
	}

	int getStartX() {
		return startX;
	}

	int getStartY() {
		return startY;
	}

	/**
	 * Builds a new section on every call.
	 */
	BodyPartSection getBodyPartSection() {
		return new BodyPartSection("Left Arm", displayName, startX, startY,
				width, height);
	}
}
