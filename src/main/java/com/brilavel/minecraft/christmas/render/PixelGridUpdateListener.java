/*
 * Callback interface through which an updated skin Bitmap is handed to whoever implements it.
 */
package com.brilavel.minecraft.christmas.render;

import android.graphics.Bitmap;

public interface PixelGridUpdateListener {
	void skinUpdated(Bitmap skin);
}
