/*
 * Holds an index, a kind, an anchor point and a size, all set in the constructor and offered
 * through getters with no setters; the anchor is a PointF the object creates itself and fills from
 * center.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.geometry.PointF;

class AxisPoint {
	private int index;

	public final int getIndex() {
		return index;
	}

	private int kind;

	public final int getKind() {
		return kind;
	}

	private PointF anchor = new PointF();

	public final PointF getAnchor() {
		return anchor;
	}

	private float size;

	public final float getSize() {
		return size;
	}

	public AxisPoint(int index, int type, PointF center, float radius) {
		this.index = index;
		kind = type;
		center.copyTo(anchor);
		size = radius;
	}
}
