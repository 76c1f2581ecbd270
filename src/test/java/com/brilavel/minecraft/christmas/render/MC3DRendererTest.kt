/*
 * Runs the 3D character renderer against a GL10 proxy that only records each call's name and
 * arguments, then checks the recorded stream. A frame clears the record, calls onDrawFrame and
 * returns a copy of what was recorded. The tests count draw, texture, rotation and vertex calls
 * from that stream. Cube count, texture binding, hidden parts, turn and limb-swing angles, and arm
 * width are all read from those calls. The last test checks that the editor's GL view and activity
 * share one renderer and that a horizontal drag turns the model.
 */
package com.brilavel.minecraft.christmas.render

import android.graphics.Bitmap
import android.view.MotionEvent
import com.brilavel.minecraft.christmas.R
import com.brilavel.minecraft.christmas.data.GamePerson
import com.brilavel.minecraft.christmas.field
import com.brilavel.minecraft.christmas.startEditor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import java.nio.FloatBuffer
import javax.microedition.khronos.opengles.GL10
import kotlin.math.abs

/**
 * There is no GL here: a GL10 made by Proxy records the renderer's calls.
 */
@RunWith(RobolectricTestRunner::class)
class MC3DRendererTest {
    /**
     * Every GL call made since the last clear, as a method name with its arguments. A call with no
     * arguments records an empty array.
     */
    private val calls = mutableListOf<Pair<String, Array<Any?>>>()
    private val gl = Proxy.newProxyInstance(GL10::class.java.classLoader, arrayOf(GL10::class.java)) { _, method, args ->
        calls.add(method.name to (args ?: emptyArray()))
        // glGenTextures(n, textures, offset) gets id 7 written at the offset, so later binds of
        // the new texture can be recognised.
        if (method.name == "glGenTextures") (args[1] as IntArray)[args[2] as Int] = 7
        null
    } as GL10

    private fun frame(renderer: MC3DRenderer): List<Pair<String, Array<Any?>>> {
        calls.clear()
        renderer.onDrawFrame(gl)
        return calls.toList()
    }

    private fun List<Pair<String, Array<Any?>>>.named(name: String) = filter { it.first == name }.map { it.second }

    /**
     * Surface creation runs first, with a null EGL config, as a real GL view would do before its
     * first frame.
     */
    private fun started(renderer: MC3DRenderer) = renderer.apply { onSurfaceCreated(gl, null) }

    @Test
    fun drawsEveryCubeWithTheSkinTexture() {
        val renderer = started(MC3DRenderer(RuntimeEnvironment.getApplication()))
        val first = frame(renderer)
        // Each frame issues 12 glDrawElements calls, one for each cube.
        assertEquals(12, first.named("glDrawElements").size)
        assertTrue(first.indexOfFirst { it.first == "glBindTexture" } < first.indexOfFirst { it.first == "glDrawElements" })

        renderer.updateTexture(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888))
        val next = frame(renderer)
        assertEquals(1, next.named("glGenTextures").size)
        // glBindTexture(target, texture): argument 1 is the texture id, so the new id 7 is bound
        // after updateTexture.
        assertEquals(7, next.named("glBindTexture").last()[1])
        assertEquals(12, next.named("glDrawElements").size)
    }

    @Test
    fun hiddenPartsAreNotDrawn() {
        val renderer = started(MC3DRenderer(RuntimeEnvironment.getApplication()))
        renderer.mCharacter.hideBodyPart(BodyPart.HEAD)
        renderer.mCharacter.hideBodyPart(BodyPart.ALEX_LEFT_SLEEVE)
        // Hiding two parts removes two of the 12 draws.
        assertEquals(10, frame(renderer).named("glDrawElements").size)
        renderer.mCharacter.showAllBodyParts()
        assertEquals(12, frame(renderer).named("glDrawElements").size)
    }

    /** The limbs' angles of each frame in which they swing: the four arm cubes, then the four leg cubes. */
    private fun limbAngles(renderer: MC3DRenderer) = (1..120).map { frame(renderer).named("glRotatef").drop(2).map { it[0] as Float } }
        .filter { it.isNotEmpty() }

    @Test
    fun turnsAndSwingsWithinTheLimits() {
        val renderer = started(MC3DRenderer(RuntimeEnvironment.getApplication()))
        renderer.mCharacter.setYRotation(90f)
        // The second rotation turns the model by the y rotation about the y axis (0, 1, 0).
        assertEquals(listOf(90f, 0f, 1f, 0f), frame(renderer).named("glRotatef")[1].toList())

        val walking = limbAngles(renderer)
        assertTrue(walking.all { it.size == 8 })
        // When walking, the arm angles peak at 10 degrees and the leg angles at 30.
        assertEquals(10f, walking.maxOf { frame -> frame.take(4).maxOf { abs(it) } })
        assertEquals(30f, walking.maxOf { frame -> frame.drop(4).maxOf { abs(it) } })
        // Consecutive frames differ, so the swing moves over time.
        assertNotEquals(walking[5], walking[6])

        renderer.mCharacter.setRunning(false)
        // With setRunning(false), no limb rotations follow the two model rotations.
        assertEquals(2, frame(renderer).named("glRotatef").size)
    }

    @Test
    fun runningSwingsTheArmsFurther() {
        // Built with a second argument of 1, the arms peak at 20 degrees while the legs stay at
        // 30.
        val running = limbAngles(started(MC3DRenderer(RuntimeEnvironment.getApplication(), 1)))
        assertEquals(20f, running.maxOf { frame -> frame.take(4).maxOf { abs(it) } })
        assertEquals(30f, running.maxOf { frame -> frame.drop(4).maxOf { abs(it) } })
    }

    @Test
    fun slimCharacterDrawsSlimArms() {
        // glVertexPointer(size, type, stride, pointer): the buffer holds x, y, z triples. Twice
        // the largest x is the cube's width when the cube is centred on x = 0.
        fun widths(renderer: MC3DRenderer) = frame(renderer).named("glVertexPointer").map { call ->
            val vertices = call[3] as FloatBuffer
            (0 until vertices.capacity() step 3).maxOf { vertices[it] } * 2
        }
        // Only a renderer built with true draws a 3-wide cube.
        assertTrue(3f in widths(started(MC3DRenderer(RuntimeEnvironment.getApplication(), true))))
        assertTrue(3f !in widths(started(MC3DRenderer(RuntimeEnvironment.getApplication(), false))))
    }

    @Test
    fun editorShowsTheModelAndADragTurnsIt() {
        val editor = startEditor(GamePerson.SKIN_1638868022329).get()
        val view = editor.findViewById<Skin3DView>(R.id.skinGlSurfaceView)
        val renderer = editor.field<MC3DRenderer>("mRenderer")
        // The editor and its GL view hold the same renderer, so the editor's changes reach the
        // view.
        assertEquals(renderer, view.field<MC3DRenderer>("renderer"))

        val density = editor.resources.displayMetrics.density
        val before = renderer.mCharacter.yRotation
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 40f * density, 0f, 0))
        // A drag of 40 dp to the right adds 20 degrees of y rotation, which is half a degree per
        // dp.
        assertEquals(before + 20f, renderer.mCharacter.yRotation, 0.001f)
    }
}
