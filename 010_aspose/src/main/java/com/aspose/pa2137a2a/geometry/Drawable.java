/*
 * Base for drawable geometry: subclasses render at an offset point, and each carries an integer
 * kind tag.
 */
package com.aspose.pa2137a2a.geometry;

import com.aspose.slides.internal.system.drawing.Graphics2;
import com.aspose.slides.internal.system.drawing.PointF;

public abstract class Drawable {
	private int kind;

	public abstract void render(Graphics2 gr, PointF dp);

	public int getKind() {
		return kind;
	}

	public void setKind(int value) {
		kind = value;
	}

}
