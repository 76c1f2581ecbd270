package com.brilavel.minecraft.christmas.render;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Reads skin images: tells classic from slim arms, and puts the front faces of the parts together
 * into a 16 by 32 front view of the base layer or of the overlay layer.
 */
class SkinRender {

	/**
	 * A slim skin leaves the last two columns of the classic arm's back face (x 54-55, y 20-31)
	 * transparent; the old 64 by 32 layout has classic arms only.
	 */
	static boolean isSteveSkin(Bitmap skin) {
		if (skin.getHeight() == 32) {
			return true;
		}
		// 2 columns by 12 rows gives 24 pixels. Any pixel that is not fully transparent makes the
		// skin classic.
		for (int x = 54; x <= 55; x++) {
			for (int y = 20; y <= 31; y++) {
				if (Color.alpha(skin.getPixel(x, y)) != 0) {
					return true;
				}
			}
		}
		return false;
	}

	static Bitmap convertToMutable(Bitmap skin) {
		// The copy is mutable and in ARGB_8888. The skin passed in stays as it was.
		return skin.copy(Bitmap.Config.ARGB_8888, true);
	}

	/**
	 * Classic-arm base layer. The Alex versions differ only in their arm sections.
	 */
	static Bitmap getFullNoOverlay(Bitmap skin) {
		return getFront(skin, HeadSkin.FRONT.getBodyPartSection(), BodySkin.FRONT.getBodyPartSection(),
				LeftArmSkin.FRONT.getBodyPartSection(), RightArmSkin.FRONT.getBodyPartSection(),
				LeftLegSkin.FRONT.getBodyPartSection(), RightLegSkin.FRONT.getBodyPartSection());
	}

	static Bitmap getFullOverlayOnly(Bitmap skin) {
		return getFront(skin, HatSkin.FRONT.getBodyPartSection(), JacketSkin.FRONT.getBodyPartSection(),
				LeftSleeveSkin.FRONT.getBodyPartSection(), RightSleeveSkin.FRONT.getBodyPartSection(),
				LeftLegOverlaySkin.FRONT.getBodyPartSection(), RightLegOverlaySkin.FRONT.getBodyPartSection());
	}

	static Bitmap getFullNoOverlayAlex(Bitmap skin) {
		return getFront(skin, HeadSkin.FRONT.getBodyPartSection(), BodySkin.FRONT.getBodyPartSection(),
				AlexLeftArmSkin.FRONT.getBodyPartSection(), AlexRightArmSkin.FRONT.getBodyPartSection(),
				LeftLegSkin.FRONT.getBodyPartSection(), RightLegSkin.FRONT.getBodyPartSection());
	}

	static Bitmap getFullOverlayOnlyAlex(Bitmap skin) {
		return getFront(skin, HatSkin.FRONT.getBodyPartSection(), JacketSkin.FRONT.getBodyPartSection(),
				AlexLeftSleeveSkin.FRONT.getBodyPartSection(), AlexRightSleeveSkin.FRONT.getBodyPartSection(),
				LeftLegOverlaySkin.FRONT.getBodyPartSection(), RightLegOverlaySkin.FRONT.getBodyPartSection());
	}

	/**
	 * Head on top, body below it with the arms beside it (the Left* parts on the viewer's left, slim
	 * arms against the body), the legs under the body; the rest stays transparent.
	 */
	private static Bitmap getFront(Bitmap skin, BodyPartSection head, BodyPartSection body,
			BodyPartSection leftArm, BodyPartSection rightArm, BodyPartSection leftLeg, BodyPartSection rightLeg) {
		// 16 wide is 4 (arm) + 8 (body) + 4 (arm). 32 tall is 8 (head) + 12 (body) + 12 (legs).
		Bitmap front = Bitmap.createBitmap(16, 32, Bitmap.Config.ARGB_8888);
		copy(skin, head, front, 4, 0);
		copy(skin, body, front, 4, 8);
		// A 3-wide slim arm starts at x 1, so column 0 stays transparent.
		copy(skin, leftArm, front, 4 - leftArm.getWidth(), 8);
		// This always starts at 12, so a slim right arm leaves column 15 transparent.
		copy(skin, rightArm, front, 12, 8);
		// Each leg is 4 wide: columns 4-8 and 8-12, rows 20-32.
		copy(skin, leftLeg, front, 4, 20);
		copy(skin, rightLeg, front, 8, 20);
		return front;
	}

	private static void copy(Bitmap skin, BodyPartSection section, Bitmap front, int x, int y) {
		// The stride equals the section width, so rows pack without gaps and the same stride
		// writes them back.
		int[] pixels = new int[section.getWidth() * section.getHeight()];
		// The rectangle must lie inside the skin bitmap, or getPixels throws.
		skin.getPixels(pixels, 0, section.getWidth(), section.getStartX(), section.getStartY(),
				section.getWidth(), section.getHeight());
		front.setPixels(pixels, 0, section.getWidth(), x, y, section.getWidth(), section.getHeight());
	}
}
