/*
 * Checks the skin-region tables of BodyPart and the layout helpers of SkinRender against a 64×64
 * skin in which each pixel's colour records its own coordinates. Any copied pixel can thus be
 * traced back to its source. The tests cover where each face of a part lies, how slim arms are
 * detected from one transparent strip, and where the front views of the base and overlay layers
 * place each part.
 */
package com.brilavel.minecraft.christmas.render

import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SkinRenderTest {
    /** A skin whose every pixel tells where it comes from. */
    private val skin = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply {
        // Red is x * 4 and green is y * 4, both at most 252. This makes each of the 4096 pixels
        // distinct, and all of them are opaque.
        for (x in 0 until 64) for (y in 0 until 64) setPixel(x, y, Color.rgb(x * 4, y * 4, 255))
    }

    /**
     * A section as startX, startY, width, height.
     */
    private fun BodyPartSection.rect() = listOf(startX, startY, width, height)

    @Test
    fun facesFollowTheEditorsIndex() {
        assertEquals(listOf(20, 20, 8, 12), BodyPart.BODY.getBodyPartSection(0).rect())
        assertEquals(listOf(16, 20, 4, 12), BodyPart.BODY.getBodyPartSection(1).rect())
        assertEquals(listOf(32, 20, 8, 12), BodyPart.BODY.getBodyPartSection(2).rect())
        assertEquals(listOf(28, 20, 4, 12), BodyPart.BODY.getBodyPartSection(3).rect())
        assertEquals(listOf(20, 16, 8, 4), BodyPart.BODY.getBodyPartSection(4).rect())
        // Any index outside 0 to 4, negative ones included, gives the same 8×4 region at (28, 16).
        for (other in intArrayOf(5, 9, -1)) {
            assertEquals(listOf(28, 16, 8, 4), BodyPart.BODY.getBodyPartSection(other).rect())
        }
        assertEquals(listOf(8, 8, 8, 8), BodyPart.HEAD.getBodyPartSection(0).rect())
        assertEquals(listOf(0, 20, 4, 12), BodyPart.LEFT_LEG.getBodyPartSection(1).rect())
        assertEquals(listOf(52, 52, 4, 12), BodyPart.RIGHT_SLEEVE.getBodyPartSection(0).rect())
        // Slim arm sections are 3 wide instead of 4.
        assertEquals(listOf(44, 20, 3, 12), BodyPart.ALEX_LEFT_ARM.getBodyPartSection(0).rect())
        assertEquals(listOf(51, 36, 3, 12), BodyPart.ALEX_LEFT_SLEEVE.getBodyPartSection(2).rect())
    }

    @Test
    fun slimArmsLeaveTheArmStripTransparent() {
        assertTrue(SkinRender.isSteveSkin(skin))
        val slim = skin.copy(Bitmap.Config.ARGB_8888, true)
        // Clears columns 54 and 55 over rows 20 to 31. With the whole strip clear, the skin counts
        // as slim.
        for (x in 54..55) for (y in 20..31) slim.setPixel(x, y, Color.TRANSPARENT)
        assertFalse(SkinRender.isSteveSkin(slim))
        // One opaque pixel anywhere in the strip is enough to count as a wide-arm skin again.
        slim.setPixel(55, 31, Color.RED)
        assertTrue(SkinRender.isSteveSkin(slim))
        // A 64×32 bitmap counts as wide-armed, even though a new ARGB_8888 bitmap is fully
        // transparent.
        assertTrue(SkinRender.isSteveSkin(Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun frontViewsPutTheLayersFacesTogether() {
        val base = SkinRender.getFullNoOverlay(skin)
        // The front view places the head at (4, 0), the body at (4, 8), the arms at x 0 and 12,
        // and the legs at x 4 and 8 from y 20. Each part is taken from its own front face.
        assertEquals(skin.getPixel(8, 8), base.getPixel(4, 0))
        assertEquals(skin.getPixel(20, 20), base.getPixel(4, 8))
        assertEquals(skin.getPixel(44, 20), base.getPixel(0, 8))
        assertEquals(skin.getPixel(36, 52), base.getPixel(12, 8))
        assertEquals(skin.getPixel(4, 20), base.getPixel(4, 20))
        assertEquals(skin.getPixel(20, 52), base.getPixel(8, 20))

        val overlay = SkinRender.getFullOverlayOnly(skin)
        assertEquals(skin.getPixel(40, 8), overlay.getPixel(4, 0))
        assertEquals(skin.getPixel(52, 52), overlay.getPixel(12, 8))

        val slim = SkinRender.getFullNoOverlayAlex(skin)
        // A 3-wide slim arm leaves column 0 of its 4-wide slot transparent and starts at column 1.
        assertEquals(Color.TRANSPARENT, slim.getPixel(0, 8))
        assertEquals(skin.getPixel(44, 20), slim.getPixel(1, 8))
        assertEquals(skin.getPixel(44, 36), SkinRender.getFullOverlayOnlyAlex(skin).getPixel(1, 8))
    }
}
