package com.brilavel.minecraft.christmas.render;

/**
 * Lists six face rectangles of the skin image and wraps each in a BodyPartSection labelled "Left
 * Arm Overlay" rather than with this enum's own name.
 */
enum LeftSleeveSkin {
	FRONT(0, "Front", 44, 36, 4, 12),
	RIGHT(1, "Right", 40, 36, 4, 12),
	BACK(2, "Back", 52, 36, 4, 12),
	LEFT(3, "Left", 48, 36, 4, 12),
	TOP(4, "Top", 44, 32, 4, 4),
	BOTTOM(5, "Bottom", 48, 32, 4, 4);

	private int id;
	private int width;
	private int height;
	private String displayName;
	private int startX;
	private int startY;

	/**
	 * Each rectangle sits 16 pixels below LeftArmSkin's; FRONT covers x 44 to 47 and y 36 to 47.
	 */
	private LeftSleeveSkin(int id, String displayName, int startX, int startY,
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
	 * Builds a fresh section on every call.
	 */
	BodyPartSection getBodyPartSection() {
		return new BodyPartSection("Left Arm Overlay", displayName, startX,
				startY, width, height);
	}
}
