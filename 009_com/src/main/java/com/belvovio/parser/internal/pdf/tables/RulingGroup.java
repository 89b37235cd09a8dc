/*
 * Collects the path segments of one drawn shape inside a TableRuling, tracks whether that shape
 * counts as closed, and works out its page-space bounding box. Segments arrive through addSegment,
 * which restarts the group on a rectangle and re-runs checkClosed on a close-path; TableRuling
 * calls updateClosed after painting segments. getBounds builds the box once from the first
 * segment's kind, mapping endpoints through the page matrix, and caches it; addSegment does not
 * reset that cache. The alignment tests compare the cached box with other rectangles.
 */
package com.belvovio.parser.internal.pdf.tables;

import com.belvovio.parser.internal.pdf.annotations.Point2;
import com.belvovio.parser.internal.pdf.annotations.PdfRectangle;
import com.belvovio.parser.internal.pdf.internal.graphics.CcittReader;
import com.belvovio.parser.internal.pdf.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.pdf.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.c.a.pd.internal.reader.CharClassifier;
import com.belvovio.parser.internal.pdf.internal.util.ContentOperatorSet;
import com.belvovio.parser.internal.pdf.internal.util.ValueConverter;
import com.belvovio.parser.internal.pdf.operators.ClosePath2;
import com.belvovio.parser.internal.pdf.operators.CurveTo;
import com.belvovio.parser.internal.pdf.operators.CurveToV;
import com.belvovio.parser.internal.pdf.operators.CurveToY;
import com.belvovio.parser.internal.pdf.operators.LineTo;
import com.belvovio.parser.internal.pdf.operators.MoveTo;
import com.belvovio.parser.internal.pdf.operators.Rectangle2;

import java.util.Iterator;

public class RulingGroup
{
	// Fields
	private boolean closed = false;
	/**
	 * Segments are kept in drawing order, and the one at index 0 decides how bounds and closure
	 * are read.
	 */
	private Future2<CcittReader.Segment> segments;
	private PdfRectangle bounds = null;
	private TableRuling table = null;

	/**
	 * Path operators that move the current point in computeBounds; a command's index in this set
	 * selects the switch case, 0 to 3 in this order.
	 */
	private static final ContentOperatorSet commandNames = new ContentOperatorSet
		(
			"l",
			"v",
			"y",
			"c"
		);

	// Constructors
	public RulingGroup(TableRuling table, CcittReader.Segment segment)
	{
		this.table = table;
		this.segments = new Future2<CcittReader.Segment>();
		this.addSegment(segment);
	}

	// Additional methods
	final void addSegment(CcittReader.Segment segment)
	{
		// A rectangle is a complete shape on its own, so earlier segments are dropped and the
		// group holds just the rectangle.
		if (ValueConverter.is(segment.getOperator(), Rectangle2.class))
		{
			this.closed = true;
			if (this.segments.size() > 0)
				this.segments.clear();
		}

		this.segments.addItem(segment);
		// Closure is re-evaluated only when a close-path arrives; other segments leave the flag
		// unchanged.
		if (ValueConverter.is(segment.getOperator(), ClosePath2.class))
			this.closed = this.checkClosed();
	}

	final void updateClosed()
	{
		this.closed = this.checkClosed();
	}

	// Properties
	public final PdfRectangle getBounds()
	{
		// Bounds are computed on first request and kept afterwards.
		if (this.bounds == null)
			this.computeBounds();
		return this.bounds;
	}

	private void computeBounds()
	{
		double startX, startY;

		if (segments.size() == 0)
			bounds = PdfRectangle.getEmpty();

		// With a moveto start, the box begins as the transformed start point and grows to take in
		// each later endpoint.
		if (ValueConverter.is(segments.get_Item(0).getOperator(), MoveTo.class))
		{
			startX = 0d;
			startY = 0d;

			MoveTo moveToCommand = ValueConverter.as(segments.get_Item(0).getOperator(), MoveTo.class);
			double[] transformedX = new double[] { (double)0 };
			double[] transformedY = new double[] { (double)0 };
			// The transform writes its result into the one-element arrays.
			table.getPage().getMatrix().transform(moveToCommand.getX(), moveToCommand.getY(), transformedX, transformedY);

			startX = transformedX[0];
			startY = transformedY[0];

			bounds = new PdfRectangle(startX, startY, startX, startY);

			Iterator<CcittReader.Segment> enumerator = segments.getEnumerator();
			while (enumerator.hasNext())
			{
				CcittReader.Segment scannerResult = enumerator.next();

				// Moveto, close-path and any other operator fall to default and leave the box
				// unchanged.
				switch (commandNames.indexOf(scannerResult.getOperator().getCommandName()))
				{
					case 0:		// l
					{
						LineTo lineTo = ValueConverter.as(scannerResult.getOperator(), LineTo.class);
						transformedX[0] = startX;
						transformedY[0] = startY;
						table.getPage().getMatrix().transform(lineTo.getX(), lineTo.getY(), transformedX, transformedY);
						startX = transformedX[0];
						startY = transformedY[0];
						bounds = bounds.union(new PdfRectangle(startX, startY, startX, startY));
						break;
					}

					case 1:		// v
					{
						CurveToV curveToV = ValueConverter.as(scannerResult.getOperator(), CurveToV.class);
						transformedX[0] = startX;
						transformedY[0] = startY;
						// Only the curve's end point, taken at index 1, joins the box; control
						// points are left out, so a bulging curve can reach past these bounds.
						table.getPage().getMatrix().transform(curveToV.getPoints()[1].getX(), curveToV.getPoints()[1].getY(), transformedX, transformedY);
						startX = transformedX[0];
						startY = transformedY[0];
						bounds = bounds.union(new PdfRectangle(startX, startY, startX, startY));
						break;
					}

					case 2:		// y
					{
						CurveToY curveToY = ValueConverter.as(scannerResult.getOperator(), CurveToY.class);
						transformedX[0] = startX;
						transformedY[0] = startY;
						table.getPage().getMatrix().transform(curveToY.getPoints()[1].getX(), curveToY.getPoints()[1].getY(), transformedX, transformedY);
						startX = transformedX[0];
						startY = transformedY[0];
						bounds = bounds.union(new PdfRectangle(startX, startY, startX, startY));
						break;
					}

					case 3:		// c
					{
						CurveTo curveTo = ValueConverter.as(scannerResult.getOperator(), CurveTo.class);
						transformedX[0] = startX;
						transformedY[0] = startY;
						// For the full curveto, the end point sits at index 2.
						table.getPage().getMatrix().transform(curveTo.getPoints()[2].getX(), curveTo.getPoints()[2].getY(), transformedX, transformedY);
						startX = transformedX[0];
						startY = transformedY[0];
						bounds = bounds.union(new PdfRectangle(startX, startY, startX, startY));
						break;
					}

					default:
						break;
				}
			}

			// account for line weight
			if (table.getPage().getLineWidth() > 0.0001)
			{
				transformedX[0] = startX;
				transformedY[0] = startY;
				table.getPage().getMatrix().transformVector(0d, table.getPage().getLineWidth(), transformedX, transformedY);
				startX = transformedX[0];
				startY = transformedY[0];
				bounds.setLly(bounds.getLly() - MathUtils.abs(startY) / 2);
				bounds.setUry(bounds.getUry() + MathUtils.abs(startY) / 2);
			}
		}
		else if (ValueConverter.is(segments.get_Item(0).getOperator(), Rectangle2.class))
		{
			// A rectangle start spans the transformed corners (x, y) and (x + width, y + height).
			// With an identity matrix, x 10, y 20, width 100 and height 5 give a box from (10, 20)
			// to (110, 25).
			Rectangle2 r = ValueConverter.as(segments.get_Item(0).getOperator(), Rectangle2.class);

			double[] transformedX = new double[] { (double)0 };
			double[] transformedY = new double[] { (double)0 };
			table.getPage().getMatrix().transform(r.getX(), r.getY(), transformedX, transformedY);
			startX = transformedX[0];
			startY = transformedY[0];
			Point2 min = new Point2(startX, startY);

			transformedX[0] = startX;
			transformedY[0] = startY;
			table.getPage().getMatrix().transform(r.getX() + r.getWidth(), r.getY() + r.getHeight(), transformedX, transformedY);
			startX = transformedX[0];
			startY = transformedY[0];
			Point2 max = new Point2(startX, startY);

			bounds = new PdfRectangle(min.getX(), min.getY(), max.getX(), max.getY());
		}
		else
		{
			// Any other first operator yields an empty box.
			bounds = PdfRectangle.getEmpty();
		}
	}

	public final TableRuling getTable()
	{
		return table;
	}

	final void setTable(TableRuling value)
	{
		table = value;
	}

	public final boolean isClosed()
	{
		return closed;
	}

	/**
	 * Returns a new collection, so callers can change it without changing the group. The table's
	 * extra painting segments are appended only when the table holds exactly one group; with more
	 * groups they are left out.
	 */
	public final Future2<CcittReader.Segment> getAllSegments()
	{
		Future2<CcittReader.Segment> segments = new Future2<CcittReader.Segment>();
		segments.addRange(this.segments);
		if (this.getTable().getRulingGroups().size() == 1)
			segments.addRange(this.getTable().getExtraSegments());
		return segments;
	}

	/**
	 * Rules apply in this order: a lone rectangle is closed; an odd count must end in a
	 * close-path; four or five segments must form an axis-aligned rectangle; otherwise a moveto
	 * followed by a lineto counts as closed. For example, moveto, lineto, lineto without a
	 * close-path is open, while moveto, lineto is closed.
	 */
	private boolean checkClosed()
	{
		// is single-element rectangle ...
		if (this.segments.size() == 1 && ValueConverter.is(this.segments.get_Item(0).getOperator(), Rectangle2.class))
		{
			return true;
		}

		// has close-path segment
		if ((this.segments.size() % 2 == 1) && (!ValueConverter.is(this.segments.get_Item(this.segments.size() - 1).getOperator(), ClosePath2.class)))
		{
			return false;
		}

		// four-segment -- is rectangle
		if ((this.segments.size() == 4) || (this.segments.size() == 5))
		{
			// Four or five segments ensure that isRectangleAt finds the indexes 0 to 3 it reads.
			return this.isRectangleAt(0);
		}

		// starting with a moveto followed by a lineto
		if (this.segments.size() >= 2)
		{
			if (ValueConverter.is(this.segments.get_Item(0).getOperator(), MoveTo.class))
			{
				if (ValueConverter.is(this.segments.get_Item(1).getOperator(), LineTo.class))
				{
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Requires a moveto at idx and linetos at idx+1 to idx+3, and compares those four points in
	 * untransformed operator coordinates with a tolerance of 0.0001.
	 */
	private boolean isRectangleAt(int idx)
	{
		Point2[] points = new Point2[4];

		if (!ValueConverter.is(this.segments.get_Item(idx).getOperator(), MoveTo.class))
		{
			return false;
		}

		MoveTo moveTo = ValueConverter.as(this.segments.get_Item(idx).getOperator(), MoveTo.class);
		points[0] = new Point2(moveTo.getX(), moveTo.getY());

		for (int i = 1; i <= 3; i++)
		{
			if (!ValueConverter.is(this.segments.get_Item(idx + i).getOperator(), LineTo.class))
			{
				return false;
			}

			LineTo lineTo = ValueConverter.as(this.segments.get_Item(idx + i).getOperator(), LineTo.class);
			points[i] = new Point2(lineTo.getX(), lineTo.getY());
		}

		// verify rectangle
		// vertical
		if (CharClassifier.areClose(points[0].getX(), points[3].getX(), 0.0001))
		{
			// verify horizontal
			if (CharClassifier.areClose(points[1].getX(), points[2].getX(), 0.0001) &&
				CharClassifier.areClose(points[0].getY(), points[1].getY(), 0.0001) &&
				CharClassifier.areClose(points[2].getY(), points[3].getY(), 0.0001) &&
				!CharClassifier.areClose(points[0].getY(), points[3].getY(), 0.0001))
			{
				// Reached for example by (0,0), (10,0), (10,5), (0,5): the first and last points
				// share x, the middle two share x, each pair shares y, and the heights differ.
				return true;
			}
		}
		// horizontal
		else if (CharClassifier.areClose(points[0].getY(), points[3].getY(), 0.0001))
		{
			// verify vertical
			if (CharClassifier.areClose(points[1].getY(), points[2].getY(), 0.0001) &&
				CharClassifier.areClose(points[0].getX(), points[1].getX(), 0.0001) &&
				CharClassifier.areClose(points[2].getX(), points[3].getX(), 0.0001))
			{
				// Reached when the first and last points share y, e.g. (0,0), (0,5), (10,5),
				// (10,0).
				return true;
			}
		}

		return false;
	}

	/**
	 * Requires a closed group whose bounds intersect other; the overlap width must then reach 80
	 * percent of the wider of the two widths. With widths 100 and 90, an overlap of 85 passes and
	 * an overlap of 70 fails.
	 */
	public final boolean isHorizontallyAligned(PdfRectangle other, double minimalHeight)
	{
		if (!this.isClosed())
		{
			return false;
		}

		if (!other.intersects(this.getBounds()))
		{
			return false;
		}

		// the overlap must cover enough of the wider of both widths
		PdfRectangle intersection = other.intersect(this.getBounds());

		double otherMaxLineWidth = MathUtils.max(other.getWidth(), this.getBounds().getWidth());
		if ((intersection.getWidth() < (otherMaxLineWidth / 2)))
		{
			return false;
		}

		MathUtils.max(minimalHeight, this.getBounds().getHeight());
		if (intersection.getWidth() < (otherMaxLineWidth * 0.8))
		{
			return false;
		}

		return true;
	}

	/**
	 * Accepts a box whose height is above 0.0001 and at most a fifth of maxCellWidth, and whose
	 * vertical midpoint lies between container lly and lly plus a third of maxCellWidth. With
	 * maxCellWidth 30, a box from 102 to 104 in a container at lly 100 passes: height 2 is at most
	 * 6, and midpoint 103 lies within 100 to 110.
	 */
	public final boolean isCenteredIn(PdfRectangle container, double maxCellWidth)
	{
		if ((this.getBounds().getHeight() < 0.0001) || (this.getBounds().getHeight() > (maxCellWidth * 0.2)))
		{
			return false;
		}

		double x = (this.getBounds().getLly() + this.getBounds().getUry()) / 2;
		if ((x < container.getLly()) || (x > container.getLly() + maxCellWidth / 3))
		{
			return false;
		}

		return true;
	}
}
