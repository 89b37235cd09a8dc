/*
 * Collects 2D contours point by point, then resolve cleans them, moves them about a center, nests
 * each contour under its innermost enclosing contour and records overall bounds. Calls must run
 * beginContour, then addLine or addSegment, then endContour, because each of those acts on the
 * last contour in the list, and before any beginContour they would ask for index -1. Outer
 * contours and the bounds reflect the contours only after resolve. Iteration covers every contour,
 * nested ones included.
 */
package com.belvovio.parser.internal.c.a.s.internal.geometry2;

import com.belvovio.parser.internal.chart.render.Collections.CollectionBase;
import com.belvovio.parser.internal.chart.render.Collections.Generic.ICacheCollection;
import com.belvovio.parser.internal.chart.render.Collections.Generic.IGenericList;
import com.belvovio.parser.internal.chart.render.Collections.Generic.ProcessedIterator;
import com.belvovio.parser.internal.c.a.s.ms.System.MathUtil;
import com.belvovio.parser.internal.c.a.s.ms.System.Nullable;
import com.belvovio.parser.internal.c.a.s.ms.System.ObjectUtil;

import java.util.Iterator;

/**
 * Contour builder class.
 */
public final class ContourBuilder
	implements ICacheCollection<Polygon> {

	private Vector2
		minBound = new Vector2();

	private Vector2
		maxBound = new Vector2();

	private IGenericList<Polygon>
		contours = new IGenericList<Polygon>();

	private IGenericList<Polygon>
		outerContours = new IGenericList<Polygon>();

	/**
	 * Begin the next contour (polygon).
	 *
	 * @param start Start point.
	 */
	public void beginContour(Vector2 start) {
		this.contours.addItem(new Polygon(this));
		// The start node is tagged 0, while addLine tags its nodes 1.
		this.contours.get_Item(this.contours.size() - 1).addVertex(new cChainNode(start.copy(), 0));
	}
	/**
	 * Set the next point.
	 *
	 * @param point Next point.
	 */
	public void addLine(Vector2 point) {
		this.contours.get_Item(this.contours.size() - 1).addVertex(new cChainNode(point.copy(), 1));
	}
	/**
	 * Add a segment.
	 *
	 * @param segment Parameters of the segment.
	 */
	public void addSegment(cChainNode segment) {
		// The segment node is added as given, unlike the points in beginContour and addLine, which
		// go through copy().
		this.contours.get_Item(this.contours.size() - 1).addVertex(segment);
	}
	/**
	 * End the current contour.
	 */
	public void endContour() {
		this.contours.get_Item(this.contours.size() - 1).close();
	}
	/**
	 * Resolve built contours into polygons without holes.
	 *
	 * @param optimize Remove collinear smoothed_vertices.
	 * @param center The geometry will be centered in this point. If null, then the center is calculated as
	 *               the bounds center.
	 */
	public void resolve(boolean optimize, Nullable<Vector2> center) {
		// remove collinear smoothed_vertices
		for (Polygon profile: this.contours) {
			// Collinear removal is optional, but duplicate removal runs for every contour.
			if (optimize)
				profile.removeCollinearVertices();
			profile.removeDuplicateVertices();
			}
		// move center to the specified point
		Vector2 centerPosition = new Vector2();
		if (Nullable.notEquals(center, null)) {
			center.getValue().copyTo(centerPosition);
			}
		else {
			// With no center given, bounds come from the cleaned contours: min (0,0) and max (4,2)
			// give center (2,1).
			this.updateBounds();
			Vector2.divide(Vector2.add(this.getMinBound(), this.getMaxBound()), 2f).copyTo(centerPosition);
			}
		for (Polygon profile: this.contours) {
			profile.translate(centerPosition.copy());
			}
		// find top-most contours and construct the hierarchy
		this.outerContours.clear();
		for (Polygon contour1: this.contours) {
			// isInsideCount counts the other contours that hold contour1, and a candidate replaces
			// parent only when it lies inside the current parent, so the innermost container wins.
			int isInsideCount = 0;
			Polygon parent = null;
			for (Polygon contour2: this.contours) {
				if (!ObjectUtil.areEqual(contour1, contour2)) {
					boolean isInside = contour1.isInside(contour2);
					isInsideCount += isInside ? 1 : 0;
					if (isInside && ((parent == null) || contour2.isInside(parent))) {
						parent = contour2;
						}
					}
				}
			// Depth comes from parity: inside one contour gives 2, inside two gives 1.
			contour1.setDepth(isInsideCount % 2 == 0 ? 1 : 2);
			if (parent != null) {
				parent.addChild(contour1);
				}
			else {
				// Only contours with no container become outer; the rest are reached through their
				// parent's children.
				this.outerContours.addItem(contour1);
				}
			}
		for (Polygon contour: this.contours) {
			// Orientation runs after depth and parent links are set for every contour.
			contour.orientVertices();
			}
		// Bounds are recomputed after translation so they describe the moved contours.
		this.updateBounds();
		}
	private void updateBounds() {
		// Starting at positive and negative infinity lets the first contour set both bounds; with
		// no contours they stay infinite.
		this.setMinBound(new Vector2(Float.POSITIVE_INFINITY));
		this.setMaxBound(new Vector2(Float.NEGATIVE_INFINITY));
		for (Polygon contour: this.contours) {
			this.setMinBound(new Vector2(MathUtil.Min(this.getMinBound().getX(), contour.getMin().getX()), MathUtil.Min(this.getMinBound().getY(), contour
																												  .getMin()
																												  .getY())));
			this.setMaxBound(new Vector2(MathUtil.Max(this.getMaxBound().getX(), contour.getMax().getX()), MathUtil.Max(this.getMaxBound().getY(), contour
																												  .getMax()
																												  .getY())));
			}
		}
	public final Vector2 getMinBound() {
		return minBound.copy();
		}
	private void setMinBound(Vector2 value) {
		minBound = value.copy();
		}
	public final Vector2 getMaxBound() {
		return maxBound.copy();
		}
	private void setMaxBound(Vector2 value) {
		maxBound = value.copy();
		}
	/**
	 * Returns the builder's own list, which resolve clears and refills.
	 */
	public final IGenericList<Polygon> getOuterContours() {
		return outerContours;
		}
	@Override
	public final ProcessedIterator<Polygon> getGenericEnumerator() {
		return contours.getListEnumerator();
		}
	@Override
	public CollectionBase getEnumerator() {
		return this.getGenericEnumerator();
		}
	@Override
	public Iterator iterator() {
		return this.getGenericEnumerator();
	}
}
