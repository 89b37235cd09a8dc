/*
 * Collects the outline points of a glyph. Each raw coordinate delta is scaled and converted with
 * UnitConverter.pointsToTwips before it is stored. Each ContourPoint keeps both its converted
 * delta and the running absolute position, and enumeration is passed on to the backing ItemList.
 */
package com.belvovio.parser.internal.c.a.i.t.opentype;

import com.belvovio.parser.internal.c.a.i.t.collections.Cursor;
import com.belvovio.parser.internal.io.UnitConverter;
import com.belvovio.parser.internal.core.api.impl.system.collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.core.api.impl.system.collections.Generic.IEnumerable;
import com.belvovio.parser.internal.core.api.impl.system.collections.Generic.ItemList;

import java.util.Iterator;

class ContourList implements IEnumerable<ContourPoint> {
	
	private final ItemList<ContourPoint> points;
	/**
	 * Running sums of every converted delta passed to addPoint. They advance before the
	 * end-of-contour check, so a point that is dropped still moves them.
	 */
	private int currentX;
	private int currentY;
	/**
	 * Factor applied to the raw x and y before conversion; the no-argument constructor uses 1.
	 */
	private final float scale;
	
	public ContourList() {
		this(1f);
	}
	
	public ContourList(float scale) {
		this.points = new ItemList<ContourPoint>();
		this.scale = scale;
	}
	
	public ContourPoint getContour(int index) {
		// An index out of range, including -1 on an empty list, yields null rather than throwing,
		// and getLastContour relies on that.
		if(index >= 0 && index < this.points.size())
			return (ContourPoint)this.points.get_Item(index);
		return null;
	}
	
	public void addPoint(int x, int y, boolean onCurve, boolean endPath) {
		int twipsX = UnitConverter.pointsToTwips(x * this.scale);
		int twipsY = UnitConverter.pointsToTwips(y * this.scale);
		this.currentX += twipsX;
		this.currentY += twipsY;
		
		ContourPoint result = new ContourPoint(twipsX, twipsY, this.currentX, this.currentY, onCurve, endPath);
		// Two end-of-contour points in a row collapse to one: the new point is dropped when the
		// last stored point already ends a contour.
		if(this.getLastContour() != null && this.getLastContour().isEndOfContour() && result.isEndOfContour())
			return;
		
		this.points.addItem(result);
	}
	
	public int getCount() {
		return this.points.size();
	}
	
	private ContourPoint getLastContour() {
		return this.getContour(this.points.size() - 1);
	}

	@Override
	public GenericEnumerator<ContourPoint> getGenericEnumerator() {
		return this.points.getEnumerator();
	}
	
	@Override
	public Cursor getNonGenericEnumerator() {
		return this.getGenericEnumerator();
	}
	
	@Override
	public Iterator<ContourPoint> iterator() {
		return this.getGenericEnumerator();
	}
}
