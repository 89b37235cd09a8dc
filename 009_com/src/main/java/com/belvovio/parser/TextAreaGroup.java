/*
 * Collects page text areas that share one normalized baseline, keeping their overall top, bottom,
 * left and right as nullable bounds and their rectangles in a list where horizontally overlapping
 * ones are combined. The list is sorted by left edge only when read, and the spaces between
 * neighbours are derived from it and filtered through the shared LayoutSettings. Each addArea
 * clears both the sorted flag and the cached gaps, so readers always see the current areas.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.PageTextArea;
import com.belvovio.parser.data.Point;
import com.belvovio.parser.data.Rectangle;
import com.belvovio.parser.data.Size;

import java.util.Comparator;
import java.util.Iterator;

final class TextAreaGroup {
	private final com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<Rectangle> rectangles;
	private final com.belvovio.parser.internal.c.a.ms.System.Collections.ObjectModel.a_2<Rectangle> readOnlyRectangles;
	/**
	 * Caches the gap list; null means it must be rebuilt on the next getGaps call.
	 */
	private com.belvovio.parser.internal.c.a.ms.System.Collections.ObjectModel.a_2<Rectangle> gapView;
	private boolean sorted = false;
	
	public TextAreaGroup() {
		this.rectangles = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<Rectangle>();
		this.readOnlyRectangles = new com.belvovio.parser.internal.c.a.ms.System.Collections.ObjectModel.a_2<Rectangle>(rectangles);
		this.gapView = null;
		// An empty list counts as sorted, so reading a new group does no sorting.
		this.sorted = true;
	}
	
    public final com.belvovio.parser.internal.c.a.ms.System.Collections.ObjectModel.a_2<Rectangle> getRectangles() {
		ensureSorted();
		return readOnlyRectangles;
	}
	
	public final com.belvovio.parser.internal.c.a.ms.System.Collections.ObjectModel.a_2<Rectangle> getGaps() {
		// Gaps are computed once and reused until the next addArea resets this cache.
		if (gapView == null) {
			ensureSorted();
			gapView = new com.belvovio.parser.internal.c.a.ms.System.Collections.ObjectModel.a_2<Rectangle>(computeGaps());
		}
		return gapView;
	}
	
	private Double  top;

	public final Double getTop2()
	{
		return   top;
	}
	private void setTop(Double value)
	{
		 top = value;
	}

	private Double  bottom;

	public final Double getBottom2()
	{
		return   bottom;
	}
	private void setBottom(Double value)
	{
		 bottom = value;
	}

	public final Double getHeight()
	{
		// Null until the first area is added; e.g. top 100 and bottom 112 give 12.
		return getBottom2() != null && getTop2() != null ? new Double(getBottom2().doubleValue() - getTop2().doubleValue()) : null;
	}

	private Double  left;

	public final Double getLeft2()
	{
		return   left;
	}
	private void setLeft(Double value)
	{
		 left = value;
	}

	private Double  right;

	public final Double getRight2()
	{
		return   right;
	}
	private void setRight(Double value)
	{
		 right = value;
	}

	private com.belvovio.parser.internal.c.a.ms.System.L<Integer>  baseLine;

	public final com.belvovio.parser.internal.c.a.ms.System.L<Integer> getBaseLine()
	{
		return   baseLine;
	}
	private void setBaseLine(com.belvovio.parser.internal.c.a.ms.System.L<Integer> value)
	{
		 baseLine = value;
	}
	
	public static int normalizeBaseLine(double value) {
		// addArea compares the results of this method, not raw baselines, so two areas can join
		// one group exactly when their values here are equal.
		return com.belvovio.parser.internal.c.a.ms.lang.c.J(com.belvovio.parser.internal.c.a.ms.System.ag.round(value / 10.0) * 10.0, 14);
	}
	
	public static boolean overlapsAny(com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.f<Rectangle> rectangles, Rectangle rectangle) {
		Iterator iterator = rectangles.iterator();
		try {
			// Returns at the first horizontal overlap, and an empty collection gives false; the
			// finally block runs on both return paths.
			while (iterator.hasNext()) {
				if (overlapsHorizontally((Rectangle) iterator.next(), rectangle)) {
					return true;
				}
			}
			return false;
		} finally {
			if (com.belvovio.parser.internal.c.a.ms.lang.c.l(iterator, com.belvovio.parser.internal.c.a.ms.System.D.class)) {
				((com.belvovio.parser.internal.c.a.ms.System.D) iterator).dispose();
			}
		}
	}

	public static boolean overlapsHorizontally(Rectangle rect1, Rectangle rect2) {
		// Both comparisons are strict and vertical position is ignored, so spans 0–10 and 10–20
		// only touch and do not overlap.
		return rect1.getLeft() < rect2.getRight() && rect1.getRight() > rect2.getLeft();
	}
	
	public final void addArea(PageTextArea item) {
		if (item == null) throw new IllegalArgumentException("item");
		int baseLine = normalizeBaseLine(item.getBaseLine());
		boolean noBaseLine = getBaseLine() == null;
		// A baseline that differs from the group's causes the exception before any state changes,
		// so the group stays as it was.
		boolean baseLineDiffers = getBaseLine() != null && (baseLine != ((Integer)getBaseLine().K(int.class)).intValue());
		if (!noBaseLine && baseLineDiffers) {
			throw new UnsupportedOperationException();
		}
		if (getBaseLine() == null) {
			setBaseLine(new com.belvovio.parser.internal.c.a.ms.System.L<Integer>(baseLine));
		}
		boolean topUnset = getTop2() == null;
		// Each bound only widens: top and left keep the smaller value, bottom and right the
		// larger.
		boolean topBelow = getTop2() != null && getTop2().doubleValue() > item.getRectangle().getTop();
		if (topUnset || topBelow) {
			setTop(new Double(item.getRectangle().getTop()));
		}
		boolean bottomUnset = getBottom2() == null;
		boolean bottomAbove = getBottom2() != null && getBottom2().doubleValue() < item.getRectangle().getBottom();
		if (bottomUnset || bottomAbove) {
			setBottom(new Double(item.getRectangle().getBottom()));
		}
		boolean leftUnset = getLeft2() == null;
		boolean leftFurther = getLeft2() != null && getLeft2().doubleValue() > item.getRectangle().getLeft();
		if (leftUnset || leftFurther) {
			setLeft(new Double(item.getRectangle().getLeft()));
		}
		boolean rightUnset = getRight2() == null;
		boolean rightShorter = getRight2() != null && getRight2().doubleValue() < item.getRectangle().getRight();
		if (rightUnset || rightShorter) {
			setRight(new Double(item.getRectangle().getRight()));
		}
		// insertMerged appends at the end and may remove entries, so the order and the cached gaps
		// are both out of date.
		sorted = false;
		gapView = null;
		insertMerged(rectangles, item.getRectangle());
	}
	
	private static Rectangle merge(Rectangle rect1, Rectangle rect2) {
		 // Null signals to insertMerged that the two do not overlap horizontally and nothing is
		 // combined.
		 return overlapsHorizontally(rect1, rect2)
             ? new Rectangle(
                 new Point(
                     com.belvovio.parser.internal.c.a.ms.System.ag.min(rect1.getLeft(), rect2.getLeft()),
                     com.belvovio.parser.internal.c.a.ms.System.ag.min(rect1.getTop(), rect2.getTop())),
                 new Size(
                     com.belvovio.parser.internal.c.a.ms.System.ag.max(rect1.getRight(), rect2.getRight()) - com.belvovio.parser.internal.c.a.ms.System.ag.min(rect1.getLeft(), rect2.getLeft()),
                     com.belvovio.parser.internal.c.a.ms.System.ag.max(rect1.getBottom(), rect2.getBottom()) - com.belvovio.parser.internal.c.a.ms.System.ag.min(rect1.getTop(), rect2.getTop())))
             : null;
	}
	
	// Absorbs every horizontally overlapping rectangle into the new one before adding it.
	private static void insertMerged(com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<Rectangle> items, Rectangle item) {
		int currentIndex = 0;
		Rectangle currentRegion = item;
		// After a merge the index is not advanced because removeAt shifts the next rectangle into
		// it; e.g. when stored A and B both overlap the new item, A is removed, B moves to index 0
		// and is merged too.
		while (currentIndex < items.size()) {
			Rectangle mergedRegion = merge(currentRegion, items.get_Item(currentIndex));
			if (mergedRegion != null) {
				items.removeAt(currentIndex);
				currentRegion = mergedRegion;
			} else {
				currentIndex++;
			}
		}
		// The combined region goes to the end, so the list is in insertion order until
		// ensureSorted runs.
		items.addItem(currentRegion);
	}
	
	private static int compareByLeft(Rectangle x, Rectangle y) {
		 return com.belvovio.parser.internal.c.a.ms.System.q.G(x.getLeft(), y.getLeft());
	}
	
	private void ensureSorted() {
		// Sorting in place on read gives computeGaps ascending left edges, so each rectangle's
		// neighbour lies to its right.
		if (!sorted) {
			rectangles.sort(new Comparator<Rectangle>() { 
				public int compare(Rectangle x, Rectangle y) {
					return compareByLeft(x, y); 
				} 
			});
			sorted = true;
		}
	}
	
	// Builds the spaces between neighbouring rectangles that are wide enough.
	private com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<Rectangle> computeGaps() {
		com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<Rectangle> result = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.k<Rectangle>();
		// With n rectangles there are n−1 candidates, and fewer than two give an empty list
		// without reading the bounds.
		for (int i = 0; i < rectangles.size() - 1; i++) {
			// Each gap runs from one rectangle's right edge to the next one's left, at the group's
			// top and height; e.g. right 50 and next left 58 give width 8, which the default
			// minimum of 10 rejects.
			Rectangle gap = new Rectangle(
				new Point(
					rectangles.get_Item(i).getRight(),
					getTop2().doubleValue()),
				new Size(
					rectangles.get_Item(i + 1).getLeft() - rectangles.get_Item(i).getRight(),
					getHeight().doubleValue()));

			if (LayoutSettings.instance.isWideEnough(gap)) {
				result.addItem(gap);
			}
		}
		return result;
	}
}
