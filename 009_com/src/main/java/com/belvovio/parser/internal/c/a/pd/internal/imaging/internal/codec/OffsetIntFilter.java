/*
 * Adapts an ArrayFiller to IntFilter: each block's rectangle is moved by a fixed offset and
 * handed, with the pixels, to the filler, and the corner vertices are ignored.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.drawing2.IntFilter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Vertex;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.imaging.internal.maths.MathHelper;

public class OffsetIntFilter implements IntFilter {
	private final ArrayFiller filler;
	private final Vertex offset = new Vertex();

	public OffsetIntFilter(ArrayFiller arrayFiller) {
		this(arrayFiller, new Vertex(0, 0));
	}

	public OffsetIntFilter(ArrayFiller arrayFiller, Vertex offset) {
		this.filler = arrayFiller;
		offset.copyTo(this.offset);
	}

	@Override
	public void process(RectangleBase bounds, int[] pixels, Vertex topLeft, Vertex bottomRight) {
		// Negative coordinates clamp to 0 without shrinking the size: bounds at (3, 2) with offset
		// (-5, 1) become (0, 3), keeping the same width and height.
		RectangleBase offsetBounds = new RectangleBase(
				MathHelper.max(0, bounds.getLeft() + this.offset.getX()),
				MathHelper.max(0, bounds.getTop() + this.offset.getY()),
				bounds.getWidth(),
				bounds.getHeight());

		this.filler.fill(offsetBounds, pixels);
	}
}
