package com.brilavel.minecraft.christmas.render;

/**
 * Lists six face rectangles of the skin image, with ids 0 to 5 in declaration order, and wraps
 * each in a BodyPartSection labelled "Left Leg Overlay".
 */
enum LeftLegOverlaySkin {
	FRONT(0, "Front", 4, 36, 4, 12),
	RIGHT(1, "Right", 0, 36, 4, 12),
	BACK(2, "Back", 12, 36, 4, 12),
	LEFT(3, "Left", 8, 36, 4, 12),
	TOP(4, "Top", 4, 32, 4, 4),
	BOTTOM(5, "Bottom", 8, 32, 4, 4);

	private int id;
	private int width;
	private int height;
	private String displayName;
	private int startX;
	private int startY;

	/**
	 * Arguments run x, y, width, height after the name, so TOP covers x 4 to 7 and y 32 to 35.
	 */
	private LeftLegOverlaySkin(int id, String displayName, int startX,
			int startY, int width, int height) {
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

	BodyPartSection getBodyPartSection() {
		return new BodyPartSection("Left Leg Overlay", displayName, startX,
				startY, width, height);
	}
}
