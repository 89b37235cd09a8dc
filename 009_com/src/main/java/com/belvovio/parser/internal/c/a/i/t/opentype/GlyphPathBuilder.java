/*
 * Turns the points in a ContourList into a CompositePath of closed FigurePaths. On-curve points
 * become line segments and off-curve points become ColorElement curves built from start, control
 * and end points. Y is negated on output. currentPoint holds the first point of the contour in
 * progress, so the end of a contour returns to it before the figure closes. Callers fill
 * getContours() before calling buildPath.
 */
package com.belvovio.parser.internal.c.a.i.t.opentype;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.element.ColorElement;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.FigurePath;
import com.belvovio.parser.internal.c.a.i.t.element.PolyLineSegment;
import com.belvovio.parser.internal.io.CommonUtils;

public class GlyphPathBuilder {
	
	private final ContourList contours;
	private ContourPoint currentPoint;
	
	public GlyphPathBuilder(int unitsPerEm) {
		// Scale that maps font units onto 1024 per em; for example, 2048 units per em gives 0.5.
		this.contours = new ContourList(1024F / unitsPerEm);
	}
	
	public ContourList getContours() {
		return contours;
	}
	
	public CompositePath buildPath() {
		CompositePath cp = new CompositePath();
		FigurePath fp = new FigurePath();
		ContourPoint last;
		// At least one point must have been added, since setStartOfContour is called on the
		// result.
		this.currentPoint = this.contours.getContour(0);
		this.currentPoint.setStartOfContour(true);
		ContourPoint current = this.currentPoint;
		fp.addSegment(new PolyLineSegment(new float[]{this.currentPoint.getX(), -this.currentPoint.getY()}));
		
		// Runs one index past the last point, so the final contour can wrap back to its start
		// point.
		for (int i = 1; i <= this.contours.getCount(); i++) {
			last = current;
			// At a contour's end or past the last point, replaceCurrentPoint returns the finished
			// contour's start so the figure closes there. It makes point i the new start; past the
			// end there is no point, so the start is kept.
			current = ((i < this.contours.getCount()) && !current.isEndOfContour()) ? this.contours.getContour(i) : this.replaceCurrentPoint(this.contours.getContour(i));
			if (current.isOnCurve() || current.isLine()) {
				fp.addSegment(new PolyLineSegment(new float[]{current.getX(), -current.getY()}));
			} else {
				ContourPoint next = ((i + 1 < this.contours.getCount()) && !current.isEndOfContour()) ? this.contours.getContour(i + 1) : this.replaceCurrentPoint(this.contours.getContour(i + 1));
				if (next.isOnCurve()) {
					fp.addSegment(new ColorElement(new FloatPoint(last.getX(), -last.getY()), new FloatPoint(current.getX(), -current.getY()), new FloatPoint(next.getX(), -next.getY())));
					last = current;
					current = next;
					// Skips the on-curve end point this curve has already consumed.
					i++;
				} else {
					// Two off-curve points in a row imply an on-curve midpoint. For example,
					// current x 100 and next x 140 give a half-delta of 20 and a midpoint at 120.
					int x = CommonUtils.roundToInt((next.getX() - current.getX()) / 2f);
					int y = CommonUtils.roundToInt((next.getY() - current.getY()) / 2f);
					
					// The midpoint becomes the next curve's start, while the real next off-curve
					// point is read again on the next pass.
					next = new ContourPoint(x, y, current.getX() + x, current.getY() + y, true, false);
					fp.addSegment(new ColorElement(new FloatPoint(last.getX(), -last.getY()), new FloatPoint(current.getX(), -current.getY()), new FloatPoint(next.getX(), -next.getY())));
					last = current;
					current = next;
				}
			}
			
			// When the point just passed ended a contour, the figure is closed and current moves
			// to point i, which replaceCurrentPoint has made the new start.
			if (last.isEndOfContour()) {
				fp = finishFigure(fp, cp);
				if (i < this.contours.getCount()) {
					current = this.contours.getContour(i);
				}
			}
		}
		
		if (this.currentPoint != null) {
			fp.addSegment(new PolyLineSegment(new float[]{this.currentPoint.getX(), -this.currentPoint.getY()}));
		}
		finishFigure(fp, cp);
		return cp;
	}
	
	/**
	 * Returns a fresh figure, so the caller keeps building without touching the one just closed.
	 */
	private static FigurePath finishFigure(FigurePath figure, CompositePath path) {
		figure.setClosed(true);
		path.addFigure(figure);
		return new FigurePath();
	}
	
	private ContourPoint replaceCurrentPoint(ContourPoint point) {
		ContourPoint r = this.currentPoint;
		if (point != null) {
			this.currentPoint = point;
			this.currentPoint.setStartOfContour(true);
		}
		
		return r;
	}
}
