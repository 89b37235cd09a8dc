package com.aspose.email.internal.renderers;

import com.aspose.email.internal.drawing.CustomPaint;
import com.aspose.email.internal.path.BezierPath;

/**
 * Pairs a paint with the path to draw with it; both fields are package-visible and mutable.
 */
class DrawItem {
	/**
	 * The paint of the item.
	 */
	CustomPaint target;

	/**
	 * The geometry.
	 */
	BezierPath geometry;

	/**
	 * Constructor for the DrawItem object.
	 *
	 * @param d
	 *            The paint of the item.
	 * @param geometry
	 *            The geometry to render.
	 */
	protected DrawItem(final CustomPaint d, final BezierPath geometry) {
		this.target = d;
		this.geometry = geometry;
	}
}
