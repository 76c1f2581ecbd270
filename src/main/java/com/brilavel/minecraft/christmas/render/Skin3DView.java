/*
 * Turns the renderer's character by drag: each move adds the finger's travel since the previous
 * event to its Y and X rotation. setRenderer must come before any touch, since onTouchEvent reads
 * the renderer.
 */
package com.brilavel.minecraft.christmas.render;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Shows the model on a translucent GL surface; dragging across it turns the model, a degree for
 * every two density-independent pixels.
 */
public class Skin3DView extends GLSurfaceView {
	private MC3DRenderer renderer;
	private float density;
	private float previousX;
	private float previousY;

	public Skin3DView(Context context) {
		super(context);
	}

	public Skin3DView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRenderer(MC3DRenderer renderer, float density) {
		this.renderer = renderer;
		this.density = density;
		// The config must be set before super.setRenderer; the alpha bits go with the translucent
		// format.
		setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		getHolder().setFormat(PixelFormat.TRANSLUCENT);
		super.setRenderer(renderer);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			GameCharacter character = renderer.mCharacter;
			// Horizontal travel turns about Y, vertical about X; for example 200 px at density 2
			// is 100 dp, so 50 degrees.
			character.setYRotation(character.getYRotation() + (event.getX() - previousX) / density / 2f);
			character.setXRotation(character.getXRotation() + (event.getY() - previousY) / density / 2f);
		}
		// Updated on every action, DOWN too, so a new drag starts where the finger lands rather
		// than where the last drag ended.
		previousX = event.getX();
		previousY = event.getY();
		return true;
	}
}
