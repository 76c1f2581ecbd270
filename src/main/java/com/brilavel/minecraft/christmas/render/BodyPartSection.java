package com.brilavel.minecraft.christmas.render;

/**
 * One face of one body part: the pixel rectangle in the skin image, with its top-left corner and
 * size, tagged with the part's name and the face's display name.
 */
class BodyPartSection {
	private String name;
	private String displayName;
	private int startX;
	private int startY;
	private int width;
	private int height;

	/**
	 * Stored as given. Width and height are pixel counts, so the face covers columns startX to
	 * startX + width - 1.
	 */
	BodyPartSection(String name, String displayName, int startX, int startY, int width, int height) {
		this.name = name;
		this.displayName = displayName;
		this.startX = startX;
		this.startY = startY;
		this.width = width;
		this.height = height;
	}

	int getStartX() {
		return startX;
	}

	int getStartY() {
		return startY;
	}

	int getWidth() {
		return width;
	}

	int getHeight() {
		return height;
	}
}
