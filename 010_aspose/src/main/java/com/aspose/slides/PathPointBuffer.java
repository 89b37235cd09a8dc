/*
 * Collects path points, each paired with an int, in two parallel lists, plus a closed flag; add
 * stores a copy of the point, so a caller may reuse its PointF.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.system.drawing.PointF;

class PathPointBuffer {

	private final List<PointF> blocks;
	private final List<Integer> indices;

	private boolean closed = false;

	PathPointBuffer() {
		blocks = new List<PointF>();
		indices = new List<Integer>();
	}

	boolean isClosed() {
		return closed;
	}

	void setClosed(boolean closed) {
		this.closed = closed;
	}

	int[] getIndices() {
		int[] result = new int[indices.size()];
		for (int i = 0; i < indices.size(); i++) {
			result[i] = (int)indices.get_Item(i);
		}
		return result;
	}

	/**
	 * Returns a new array on each call, but its elements are the stored point objects themselves.
	 */
	PointF[] getBlocks() {
		PointF[] result = new PointF[blocks.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = blocks.get_Item(i);
		}
		return result;
	}

	void add(PointF p, int index) {
		blocks.addItem(p.copy());
		indices.addItem(index);
	}
}
