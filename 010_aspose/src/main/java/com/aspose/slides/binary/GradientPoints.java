/*
 * Holds a polygon of 3D points and a colour, and derives from the points an axis-aligned bounding
 * box and a unit normal. Objects sort by descending lowest z. computeBounds must have run on every
 * object before sorting, because min starts null and compareTo reads min.z.
 */
package com.aspose.slides.binary;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.internal.system.drawing.ColorValue;
import java.awt.Color;

public class GradientPoints implements Comparable {
	public GradientPoints(Vector3[] _points, boolean _reversed) {
		this.points = (Vector3[]) ArrayUtil2.wrap(_points).deepClone();
		this.reversed = _reversed;
		min = null;
		max = null;
	}

	Vector3[] points;

	private boolean reversed;

	Vector3 direction;

	Vector3 min;

	Vector3 max;

	public void computeBounds() {
		// Starting at opposite infinities lets the first point set both corners; with no points,
		// min stays at +infinity and max at -infinity.
		min = new Vector3(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
		max = new Vector3(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
		for (Vector3 p : points) {
			if (min.x > p.x)
				min.x = p.x;
			if (min.y > p.y)
				min.y = p.y;
			if (min.z > p.z)
				min.z = p.z;

			if (max.x < p.x)
				max.x = p.x;
			if (max.y < p.y)
				max.y = p.y;
			if (max.z < p.z)
				max.z = p.z;
		}
	}

	public void computeDirection() {
		// Uses the edge to the second point and the edge to the last point, so at least two points
		// are needed; reversed swaps the cross-product operands, which flips the sign of the
		// normal.
		Vector3 x = Vector3.subtract(points[1], points[0]);
		Vector3 y = Vector3.subtract(points[points.length - 1], points[0]);
		if (reversed)
			direction = Vector3.cross(x, y);
		else
			direction = Vector3.cross(y, x);
		direction.normalize();
	}

	public Vector3 getDirection() {
		return direction;
	}

	public Vector3 getMin() {
		return min;
	}

	public Vector3 getMax() {
		return max;
	}

	public Vector3[] getPoints() {
		return points;
	}

	ColorValue colorValue = new ColorValue();

	ColorValue getColorValue() {
		return colorValue;
	}

	public Color getColor() {
		return ColorValue.toColor(getColorValue());
	}

	void setColorValue(ColorValue source) {
		source.copyTo(colorValue);
	}

	public void setColor(Color value) {
		this.setColorValue(ColorValue.fromColor(value));
	}

	// orders by descending minimum z
	@Override	
	public int compareTo(Object other) {
		GradientPoints o = (GradientPoints)other;
		// A larger min.z returns -1 and sorts first: 3 against 1 gives -1, and 1 against 3 gives
		// 1.
		if (min.z < o.min.z)
			return 1;
		else if (min.z > o.min.z)
			return -1;
		return 0;
	}
}
