package com.brilavel.minecraft.christmas.render;

/**
 * The parts of the skin that the editor can edit, base layer and overlay, with the slim (ALEX_)
 * arms and sleeves. Each part's faces come from its *Skin enum.
 */
enum BodyPart {
	/**
	 * The ALEX_ parts reuse the classic display names, so both kinds show the same label.
	 */
	HEAD("Head"), HAT("Hat"), BODY("Body"), JACKET("Jacket"), RIGHT_ARM("Right Arm"), LEFT_ARM(
			"Left Arm"), RIGHT_SLEEVE("Right Arm Overlay"), LEFT_SLEEVE(
			"Left Arm Overlay"), RIGHT_LEG("Right Leg"), LEFT_LEG("Left Leg"), RIGHT_LEG_OVERLAY(
			"Right Leg Overlay"), LEFT_LEG_OVERLAY("Left Leg Overlay"), ALEX_RIGHT_ARM(
			"Right Arm"), ALEX_LEFT_ARM("Left Arm"), ALEX_RIGHT_SLEEVE(
			"Right Arm Overlay"), ALEX_LEFT_SLEEVE("Left Arm Overlay");

	private String displayName;

	private BodyPart(String displayName) {
		this.displayName = displayName;
	}

	String getDisplayName() {
		return displayName;
	}

	/**
	 * The face by the editor's index: 0 front, 1 right, 2 back, 3 left, 4 top, anything else
	 * bottom. Every *Skin enum lists its faces in that order.
	 */
	BodyPartSection getBodyPartSection(int index) {
		// Out-of-range indexes, negative ones too, fall to 5 instead of throwing: -1 and 7 both
		// give the bottom.
		int face = index >= 0 && index <= 4 ? index : 5;
		// Each *Skin enum has to keep six constants in face order, or values()[face] picks the
		// wrong face or runs out of bounds.
		switch (this) {
		case HEAD:
			return HeadSkin.values()[face].getBodyPartSection();
		case HAT:
			return HatSkin.values()[face].getBodyPartSection();
		case BODY:
			return BodySkin.values()[face].getBodyPartSection();
		case JACKET:
			return JacketSkin.values()[face].getBodyPartSection();
		case RIGHT_ARM:
			return RightArmSkin.values()[face].getBodyPartSection();
		case LEFT_ARM:
			return LeftArmSkin.values()[face].getBodyPartSection();
		case RIGHT_SLEEVE:
			return RightSleeveSkin.values()[face].getBodyPartSection();
		case LEFT_SLEEVE:
			return LeftSleeveSkin.values()[face].getBodyPartSection();
		case RIGHT_LEG:
			return RightLegSkin.values()[face].getBodyPartSection();
		case LEFT_LEG:
			return LeftLegSkin.values()[face].getBodyPartSection();
		case RIGHT_LEG_OVERLAY:
			return RightLegOverlaySkin.values()[face].getBodyPartSection();
		case LEFT_LEG_OVERLAY:
			return LeftLegOverlaySkin.values()[face].getBodyPartSection();
		case ALEX_RIGHT_ARM:
			return AlexRightArmSkin.values()[face].getBodyPartSection();
		case ALEX_LEFT_ARM:
			return AlexLeftArmSkin.values()[face].getBodyPartSection();
		case ALEX_RIGHT_SLEEVE:
			return AlexRightSleeveSkin.values()[face].getBodyPartSection();
		// Covers ALEX_LEFT_SLEEVE; a new constant without its own case would get the slim left
		// sleeve.
		default:
			return AlexLeftSleeveSkin.values()[face].getBodyPartSection();
		}
	}
}
