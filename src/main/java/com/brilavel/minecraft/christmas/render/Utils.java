/*
 * Copies float or short arrays into direct, native-byte-order buffers rewound to position zero so
 * native code can read them, and converts degrees to radians.
 */
package com.brilavel.minecraft.christmas.render;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

class Utils {
	static FloatBuffer toFloatBuffer(float [] p_values) {
		final ByteBuffer buffer = ByteBuffer.allocateDirect(p_values.length * Float.BYTES);
		buffer.order(ByteOrder.nativeOrder());
		
		final FloatBuffer floatBuffer = buffer.asFloatBuffer();
		// put leaves the position at the end, so the buffer is rewound next; otherwise it would
		// report no remaining values.
		floatBuffer.put(p_values);
		((Buffer) floatBuffer).position(0);
		
		return floatBuffer;
	}
	
	static ShortBuffer toShortBuffer(short [] p_values) {
		final ByteBuffer buffer = ByteBuffer.allocateDirect(p_values.length * Short.BYTES);
		buffer.order(ByteOrder.nativeOrder());
		
		final ShortBuffer shortBuffer = buffer.asShortBuffer();
		shortBuffer.put(p_values);
		((Buffer) shortBuffer).position(0);
		
		return shortBuffer;
	}
	
	static float d2r(float degree) {
		// For example, 90 degrees gives about 1.5708 radians.
		return degree * ((float) Math.PI) / 180.0F;
	}
}
