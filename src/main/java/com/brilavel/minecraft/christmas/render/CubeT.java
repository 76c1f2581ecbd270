package com.brilavel.minecraft.christmas.render;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured box of the model, centred on its placement. It is drawn as ten quads, in the order of
 * the subclasses' texture tables: front lower and upper half, top, bottom, the +x side lower and
 * upper, the -x side lower and upper, back lower and upper. Each quad's corners run bottom-left,
 * top-left, top-right, bottom-right as seen from outside, the same order as its four u,v pairs.
 *
 * A limb swings about an axis: walkStep or runStep degrees a frame, turning back at the matching
 * limits (walkMax and walkMin, runMax and runMin); a hinged box swings about its top edge, the
 * others about their centre, and direction (1 or -1) gives the way the swing turns it.
 */
class CubeT {
	/**
	 * Two triangles a quad, 0-3-2 and 0-2-1. Over corners bottom-left, top-left, top-right and
	 * bottom-right, both run counter-clockwise seen from outside, matching GL_CCW.
	 */
	private static final short[] QUAD_INDICES = { 0, 3, 2, 0, 2, 1 };

	private final FloatBuffer vertexBuffer;
	private final ShortBuffer indexBuffer;
	private FloatBuffer textureBuffer;

	private final float height;
	private final float x, y, z;
	private final float axisX, axisY, axisZ;
	private final float[] steps;
	private final float[] maxAngles;
	private final float[] minAngles;
	private final boolean hinged;
	private final float direction;
	float angle = 0f;

	CubeT(float width, float height, float depth, float x, float y, float z,
			float walkStep, float axisX, float axisY, float axisZ, float walkMax, float walkMin,
			float runStep, float runMax, float runMin, boolean hinged, float direction) {
		this.height = height;
		this.x = x;
		this.y = y;
		this.z = z;
		this.axisX = axisX;
		this.axisY = axisY;
		this.axisZ = axisZ;
		this.steps = new float[] { walkStep, runStep };
		this.maxAngles = new float[] { walkMax, runMax };
		this.minAngles = new float[] { walkMin, runMin };
		this.hinged = hinged;
		this.direction = direction;

		// Half sizes, so the box spans -a..a around its placement; each side is split at y 0 into
		// a lower and an upper quad.
		float a = width / 2f, b = height / 2f, c = depth / 2f;
		float[] vertices = {
				-a, -b, c, -a, 0, c, a, 0, c, a, -b, c, // front lower
				-a, 0, c, -a, b, c, a, b, c, a, 0, c, // front upper
				-a, b, c, -a, b, -c, a, b, -c, a, b, c, // top
				-a, -b, -c, -a, -b, c, a, -b, c, a, -b, -c, // bottom
				a, -b, c, a, 0, c, a, 0, -c, a, -b, -c, // +x side lower
				a, 0, c, a, b, c, a, b, -c, a, 0, -c, // +x side upper
				-a, -b, -c, -a, 0, -c, -a, 0, c, -a, -b, c, // -x side lower
				-a, 0, -c, -a, b, -c, -a, b, c, -a, 0, c, // -x side upper
				a, -b, -c, a, 0, -c, -a, 0, -c, -a, -b, -c, // back lower
				a, 0, -c, a, b, -c, -a, b, -c, -a, 0, -c // back upper
		};
		vertexBuffer = Utils.toFloatBuffer(vertices);

		short[] indices = new short[10 * QUAD_INDICES.length];
		for (int i = 0; i < indices.length; i++) {
			// Quad q uses vertices 4q to 4q+3. For i 7: quad 1, corner QUAD_INDICES[1] = 3, giving
			// 4 + 3 = 7.
			indices[i] = (short) (i / QUAD_INDICES.length * 4 + QUAD_INDICES[i % QUAD_INDICES.length]);
		}
		indexBuffer = Utils.toShortBuffer(indices);
	}

	/**
	 * Four u,v pairs a quad, in the quad order above.
	 */
	void addTextures(float[] textureCoordinates) {
		// Needs 80 floats, 8 for each of the ten quads, and must be set before draw.
		textureBuffer = Utils.toFloatBuffer(textureCoordinates);
	}

	/**
	 * One frame of the swing of the given animation (0 walking, 1 running).
	 */
	void swing(int animation) {
		angle += steps[animation];
		// An overshoot is clamped to the limit and the step turns round: with step 1 and max 20,
		// 19.5 goes to 20.5, is clamped to 20, and the next step is -1. Zero steps and limits keep
		// the angle at 0.
		if (angle >= maxAngles[animation] || angle <= minAngles[animation]) {
			angle = Math.max(minAngles[animation], Math.min(maxAngles[animation], angle));
			steps[animation] = -steps[animation];
		}
	}

	void draw(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, z);
		if (angle != 0f) {
			// A hinged box turns about its top edge, height/2 above the centre: 6 for a 12-high
			// arm.
			float pivot = hinged ? height / 2f : 0f;
			// Moving up, rotating, then moving back makes the rotation happen about the pivot
			// instead of the centre.
			gl.glTranslatef(0f, pivot, 0f);
			gl.glRotatef(direction * angle, axisX, axisY, axisZ);
			gl.glTranslatef(0f, -pivot, 0f);
		}
		gl.glFrontFace(GL10.GL_CCW);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		gl.glDrawElements(GL10.GL_TRIANGLES, indexBuffer.capacity(), GL10.GL_UNSIGNED_SHORT, indexBuffer);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		// Pop undoes this cube's transform, so it does not carry over to the next cube.
		gl.glPopMatrix();
	}
}
