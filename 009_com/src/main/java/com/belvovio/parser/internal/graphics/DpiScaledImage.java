/*
 * Links Image2's pixel size to Measurable's X and Y. getX and getY return the pixel width and
 * height, and getWidth and getHeight derive pixels from X and Y.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.graphics.interfaces.Measurable;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public abstract class DpiScaledImage extends Image2 implements Measurable {

	@Override
	public float getX() {
		return getWidth();
	}

	@Override
	public float getY() {
		return getHeight();
	}

	// Scales the measured size by 96 and rounds up to whole pixels.
	@Override
	public int getWidth() {
		// For example, an X of 2.5 gives 240.0 and stays 240, while 2.51 gives about 240.96 and
		// rounds up to 241.
		return TypeHelper.toInt(MathHelper.ceiling((double) (getX() * 96.0F)));
	}

	@Override
	public int getHeight() {
		return TypeHelper.toInt(MathHelper.ceiling((double) (getY() * 96.0F)));
	}
}
