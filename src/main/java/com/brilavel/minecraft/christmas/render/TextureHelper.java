package com.brilavel.minecraft.christmas.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES10;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

/**
 * Makes GL textures of skin images, with nearest filtering so the pixels stay sharp. The Context
 * and file versions run on the render thread, whose GL context is current.
 */
public class TextureHelper {

	public static int loadTexture(Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The skin's own pixels, not scaled for the screen density.
		options.inScaled = false;
		return loadTexture(BitmapFactory.decodeResource(context.getResources(), resId, options));
	}

	/**
	 * Frees the old texture before loading the new one.
	 */
	public static int loadTextureFromFile(String path, int oldTextureId) {
		// GL silently ignores a name of 0 or a name that was never generated.
		GLES10.glDeleteTextures(1, new int[] { oldTextureId }, 0);
		return loadTexture(BitmapFactory.decodeFile(path));
	}

	private static int loadTexture(Bitmap bitmap) {
		// glGenTextures puts one new texture name into textures[0].
		int[] textures = new int[1];
		GLES10.glGenTextures(1, textures, 0);
		GLES10.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		// No mipmaps are made. A mipmap minifying filter, which is GL's default, would leave the
		// texture incomplete.
		GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
		// Uploads level 0 in the bitmap's format. The texture stays bound after return.
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		return textures[0];
	}

	/**
	 * The same steps, run on the GL10 handed to the renderer callbacks.
	 */
	public static int loadGLTextureFromBitmap(Bitmap bitmap, GL10 gl) {
		int[] textures = new int[1];
		gl.glGenTextures(1, textures, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		return textures[0];
	}
}
