/*
 * Turns a path geometry into compact path data text made of M, L, Q, C and z commands, and reads
 * four whitespace- or comma-separated numbers into a rectangle. Each static entry point creates a
 * fresh instance and picks a rounding scale from the path's bounds. It then calls flattenCurves,
 * which splits the point list into figures, may trim open figures back from their ends by a line
 * width, and passes each figure to encodePath for the shortest text form. Closed figures are
 * appended to one output and open figures to the other; precisionScale and lastCommand hold state
 * for that single run.
 */
package com.aspose.slides.binary;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.FormatProvider;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.awt.geom.Rectangle2D;

/**
 * Instances are only created inside the static entry points, one per call, because precisionScale
 * and lastCommand carry state through a single run.
 */
public class PathFlattener
{

	/**
	 * Invariant-culture number format used for every number written, so the decimal separator does
	 * not follow the machine's locale.
	 */
	private static FormatProvider numberFormat = CultureInfo.getInvariantCulture().getNumberFormat();

	/**
	 * Reads up to four numbers and passes them in order to the RectangleF constructor. Each number
	 * is an optional sign and a run of digits and dots, with whitespace (any char code 32 or
	 * below) and at most one comma between numbers. A number that is absent stays 0, and scanning
	 * cannot get past a character it does not expect. So "10, 20 30,40" yields all four values,
	 * while in "10;20,30,40" only the 10 is read and the other three stay 0.
	 */
	public static RectangleF parseRect(String value)
	{
		float result1 = 0f;
		float result2 = 0f;
		float result3 = 0f;
		float result4 = 0f;
		int startPos = 0;

		// Skips leading whitespace; the same skip, sign and digits block repeats for each of the
		// four fields.
		while (startPos < value.length() && value.charAt(startPos) <= 32)
			++startPos;

		int startPos1 = startPos;
		// A sign, 45 or 43, may be followed by whitespace before the digits; the substring that is
		// parsed still starts at the sign.
		if (startPos < value.length() && (value.charAt(startPos) == 45 || value.charAt(startPos) == 43))
		{
			++startPos;
			while (startPos < value.length() && value.charAt(startPos) <= 32)
				++startPos;
		}

		// Only digits 48 to 57 and the dot 46 are accepted, so an exponent letter ends the number
		// and stops the whole scan.
		while (startPos < value.length() && (value.charAt(startPos) >= 48 && value.charAt(startPos) <= 57 ||
				value.charAt(startPos) == 46))
		{
			++startPos;
		}
		// Parses only when at least one character was consumed, so an empty field leaves result1
		// at 0.
		if (startPos1 != startPos)
			result1 = FloatUtil.parse(StringHelper.substring(value, startPos1, startPos - startPos1));

		while (startPos < value.length() && value.charAt(startPos) <= 32)
			++startPos;
		// A single comma (44) between fields is optional, so both space-only lists and
		// comma-separated lists are read.
		if (startPos < value.length() && value.charAt(startPos) == 44)
			++startPos;
		while (startPos < value.length() && value.charAt(startPos) <= 32)
			++startPos;

		startPos1 = startPos;
		if (startPos < value.length() && (value.charAt(startPos) == 45 || value.charAt(startPos) == 43))
		{
			++startPos;
			while (startPos < value.length() && value.charAt(startPos) <= 32)
				++startPos;
		}

		while (startPos < value.length() && (value.charAt(startPos) >= 48 && value.charAt(startPos) <= 57 ||
				value.charAt(startPos) == 46))
		{
			++startPos;
		}
		if (startPos1 != startPos)
			result2 = FloatUtil.parse(StringHelper.substring(value, startPos1, startPos - startPos1));

		while (startPos < value.length() && value.charAt(startPos) <= 32)
			++startPos;
		if (startPos < value.length() && value.charAt(startPos) == 44)
			++startPos;
		while (startPos < value.length() && value.charAt(startPos) <= 32)
			++startPos;

		startPos1 = startPos;
		if (startPos < value.length() && (value.charAt(startPos) == 45 || value.charAt(startPos) == 43))
		{
			++startPos;
			while (startPos < value.length() && value.charAt(startPos) <= 32)
				++startPos;
		}

		while (startPos < value.length() && (value.charAt(startPos) >= 48 && value.charAt(startPos) <= 57 ||
				value.charAt(startPos) == 46))
		{
			++startPos;
		}
		if (startPos1 != startPos)
			result3 = FloatUtil.parse(StringHelper.substring(value, startPos1, startPos - startPos1));

		while (startPos < value.length() && value.charAt(startPos) <= 32)
			++startPos;
		if (startPos < value.length() && value.charAt(startPos) == 44)
			++startPos;
		while (startPos < value.length() && value.charAt(startPos) <= 32)
			++startPos;

		startPos1 = startPos;
		if (startPos < value.length() && (value.charAt(startPos) == 45 || value.charAt(startPos) == 43))
		{
			++startPos;
			while (startPos < value.length() && value.charAt(startPos) <= 32)
				++startPos;
		}

		while (startPos < value.length() && (value.charAt(startPos) >= 48 && value.charAt(startPos) <= 57 ||
				value.charAt(startPos) == 46))
		{
			++startPos;
		}
		if (startPos1 != startPos)
			result4 = FloatUtil.parse(StringHelper.substring(value, startPos1, startPos - startPos1));

		return new RectangleF(result1, result2, result3, result4);
	}

	/**
	 * Parses the text the same way and converts the result for AWT callers; any null result comes
	 * from RectangleF.toRectangle2DOrNull, not from this method.
	 */
	public static Rectangle2D.Float parseBounds(String value)
	{
		return RectangleF.toRectangle2DOrNull(parseRect(value));
	}

	/**
	 * With both widths at 0, flattenCurves sees noOffset and writes every figure untrimmed; the
	 * rounding scale is still chosen from the path size.
	 */
	public static void flatten(PathGeometry pathGeometry, TextBuilder closedOutput, TextBuilder openOutput)
	{
		flattenWithTolerance(pathGeometry, closedOutput, openOutput, 0F, 0F, 0F);
	}

	/**
	 * Writes the path as path data without shortening its ends.
	 *
	 * @param pathGeometry path to write.
	 * @param closedOutput output for closed sub-paths.
	 * @param openOutput output for open sub-paths.
	 * @param precise true to round coordinates to whole units, false to pick the rounding scale from the path size.
	 */
	static void flattenPrecise(PathGeometry pathGeometry, TextBuilder closedOutput, TextBuilder openOutput,
							   boolean precise)
	{
		// A new instance is needed per call, since precisionScale and lastCommand are instance
		// state for this one run.
		PathFlattener pathFlattener = new PathFlattener();
		RectangleF p = RectangleF.fromRectangle(Rectangle2.fromRectangle2D(pathGeometry.getBounds()));
		// size is the larger side of the path's bounds and drives the rounding scale below.
		float size = MathHelper.max(MathHelper.abs(p.getWidth()), MathHelper.abs(p.getHeight()));

		pathFlattener.precisionScale = 1;
		// Raises precisionScale by factors of 10 until size times the scale reaches 1000. For size
		// 5 the scale steps 1, 10, 100, 1000, giving 0.001 units. For size 2000, or for an empty
		// path of size 0, the scale stays 1.
		if (!precise)
			while (size > 0 && 1000d / pathFlattener.precisionScale > size)
				pathFlattener.precisionScale *= 10;

		// Zero widths make flattenCurves write each figure whole, so only the rounding scale
		// differs from flatten.
		pathFlattener.flattenCurves(pathGeometry, closedOutput, openOutput, 0f, 0f, 0f);
	}

	public static void flattenWithTolerance(
			PathGeometry pathGeometry,
			TextBuilder closedOutput,
			TextBuilder openOutput,
			float startLineWidth,
			float endLineWidth,
			float resolution)
	{
		PathFlattener pathFlattener = new PathFlattener();
		RectangleF p = RectangleF.fromRectangle(Rectangle2.fromRectangle2D(pathGeometry.getBounds()));
		float size = MathHelper.max(MathHelper.abs(p.getWidth()), MathHelper.abs(p.getHeight()));

		pathFlattener.precisionScale = 1;
		// Same scale rule as flattenPrecise with precise false; this entry point has no whole-unit
		// option.
		while (size > 0 && 1000d / pathFlattener.precisionScale > size)
			pathFlattener.precisionScale *= 10;

		pathFlattener.flattenCurves(pathGeometry, closedOutput, openOutput, startLineWidth, endLineWidth, resolution);
	}

	/**
	 * Walks the point list one figure at a time. A figure begins at a point whose low five type
	 * bits are 0 and ends before the next such point, or right after a point flagged 0x80, which
	 * closes it. Closed figures, single-point figures and calls with near-zero widths are encoded
	 * as they stand. Other open figures are cut where they first leave a circle around their first
	 * and last points, and a straight stub of length flatness is added at each cut end.
	 */
	private void flattenCurves(PathGeometry pathGeometry, TextBuilder closedOutput, TextBuilder openOutput, float startLineWidth, float endLineWidth, float resolution)
	{
		byte[] pointTypes = pathGeometry.getPointTypeBytes();
		PointF[] points = pathGeometry.getPoints();

		// Widths whose absolute values sum to less than 0.01 count as none, and then no figure is
		// trimmed.
		boolean noOffset = MathHelper.abs(startLineWidth) + MathHelper.abs(endLineWidth) < 0.01;
		float startSq = 0f;
		float endSq = 0f;
		// flatness is half the resolution below 16 and a quarter from 16 up, so both resolution 10
		// and resolution 20 give 5. It serves both as the stub length and as part of the cut
		// radius.
		float flatness = resolution < 16f ? resolution / 2f : resolution / 4f;
		// startSq is the squared cut radius, width plus flatness: width 3 with flatness 5 gives
		// radius 8 and startSq 64. Keeping squares lets squaredDistance be compared without a
		// square root; a width of 0 or less leaves the value at 0.
		if (startLineWidth > 0f)
		{
			startSq = startLineWidth + flatness;
			startSq *= startSq;
		}
		if (endLineWidth > 0f)
		{
			endSq = endLineWidth + flatness;
			endSq *= endSq;
		}

		int i = 0;
		int pathPointCount = pathGeometry.getPointCount();
		// Each pass of the outer loop takes one figure, from startIndex up to i exclusive.
		while (i < pointTypes.length)
		{
			boolean endFigure = false;
			int startIndex = i;
			// The first point is taken even when its type is 0 (i <= startIndex), and a later
			// type-0 point starts the next figure. Type 2 advances by 2 and type 3 by 3, because
			// encodePath reads those segments as two and three points.
			while (i < pathPointCount && !endFigure
					&& ((pointTypes[i] & 0xff & 0x1F) != 0 || i <= startIndex))
			{
				switch (pointTypes[i] & 0xff & 0x1F)
				{
					case 2:
						i += 2;
						break;
					case 3:
						i += 3;
						break;
					default:
						i++;
						break;
				}
				// The close flag 0x80 is read on the segment's last entry, so a closed figure ends
				// right after that entry.
				if ((pointTypes[i - 1] & 0xff & 0x80) != 0)
					endFigure = true;
			}
			// A segment that runs past the point count is clamped, so the figure ends at
			// pathPointCount.
			if (i > pathPointCount)
				i = pathPointCount;

			TextBuilder result;
			// Only open figures with more than one point are trimmed, and only when some width is
			// set.
			if (!endFigure && !noOffset && i - startIndex != 1)
			{
				// start is the first entry after the move and end is the last point. startFactor
				// and endFactor stay -1 when no cut is found on that side.
				int start = startIndex + 1;
				int end = i - 1;
				double startFactor = -1;
				double endFactor = -1;

				double startX = points[startIndex].getX();
				double startY = points[startIndex].getY();
				double endX = points[end].getX();
				double endY = points[end].getY();
				// Walks forward one segment at a time until a segment leaves the circle of radius
				// sqrt(startSq) around the figure's first point. It then solves for the parameter
				// t in [0,1] where that segment crosses the circle.
				boolean downStartDone = startLineWidth < 0.0001;
				// Process in initial order
				while (start < i && !downStartDone)
				{
					switch (pointTypes[start] & 0xff & 0x1F)
					{
						case 2:
						{
							// A curve is solved only if one of its own points lies outside the
							// circle; otherwise the whole segment is skipped. Coordinates are
							// taken relative to the figure start, so the crossing is where the
							// squared length of B(t) equals startSq.
							if (squaredDistance(points[startIndex].copy(), points[start].copy()) > startSq ||
									squaredDistance(points[startIndex].copy(), points[start + 1].copy()) > startSq)
							{
								double cP3X = points[start - 1].getX() - startX;
								double cP3Y = points[start - 1].getY() - startY;
								double cP2X = points[start].getX() - startX;
								double cP2Y = points[start].getY() - startY;
								double cP1X = points[start + 1].getX() - startX;
								double cP1Y = points[start + 1].getY() - startY;

								// Power form of the quadratic, B(t) = a t² + b t + c. Here c is
								// the segment's first point (start - 1) and the last control point
								// cP1 carries the t² weight.
								double aX = cP3X - 2 * cP2X + cP1X;
								double bX = 2 * (cP2X - cP3X);
								double cX = cP3X;

								double aY = cP3Y - 2 * cP2Y + cP1Y;
								double bY = 2 * (cP2Y - cP3Y);
								double cY = cP3Y;

								// The squared length of B(t) minus startSq is a quartic; its
								// coefficients are listed from the constant term up, with bounds 0
								// and 1. The first returned root becomes startFactor; if there is
								// none, the walk moves on to the next segment.
								double[] downXRoots = PolynomialRoots.realRoots(new double[]
								{
									cX * cX + cY * cY - startSq,
									2 * (cX * bX + cY * bY),
									2 * (cX * aX + cY * aY) + bX * bX + bY * bY,
									2 * (aX * bX + aY * bY),
									aX * aX + aY * aY
								}, 0.0, 1.0);
								if (downXRoots.length > 0)
								{
									downStartDone = true;
									startFactor = downXRoots[0];
								}
								else
									start += 2;
							}
							else
								start += 2;
							break;
						}
						case 3:
						{
							if (squaredDistance(points[startIndex].copy(), points[start].copy()) > startSq ||
									squaredDistance(points[startIndex].copy(), points[start + 1].copy()) > startSq ||
									squaredDistance(points[startIndex].copy(), points[start + 2].copy()) > startSq)
							{
								double cP4X = points[start - 1].getX() - startX;
								double cP4Y = points[start - 1].getY() - startY;
								double cP3X = points[start].getX() - startX;
								double cP3Y = points[start].getY() - startY;
								double cP2X = points[start + 1].getX() - startX;
								double cP2Y = points[start + 1].getY() - startY;
								double cP1X = points[start + 2].getX() - startX;
								double cP1Y = points[start + 2].getY() - startY;

								// Cubic power form, B(t) = a t³ + b t² + c t + d, with d the
								// segment's first point. Squaring its length gives the degree-six
								// polynomial below, again listed constant term first.
								double aX = cP1X - 3 * cP2X + 3 * cP3X - cP4X;
								double bX = 3 * (cP2X - 2 * cP3X + cP4X);
								double cX = 3 * (cP3X - cP4X);
								double dX = cP4X;

								double aY = cP1Y - 3 * cP2Y + 3 * cP3Y - cP4Y;
								double bY = 3 * (cP2Y - 2 * cP3Y + cP4Y);
								double cY = 3 * (cP3Y - cP4Y);
								double dY = cP4Y;

								double[] downXRoots = PolynomialRoots.realRoots(new double[]
								{
									dX * dX + dY * dY - startSq,
									2 * (dX * cX + dY * cY),
									2 * (dX * bX + dY * bY) + cX * cX + cY * cY,
									2 * (aX * dX + bX * cX + aY * dY + bY * cY),
									2 * (aX * cX + aY * cY) + bX * bX + bY * bY,
									2 * (aX * bX + aY * bY),
									aX * aX + aY * aY
								}, 0.0, 1.0);
								if (downXRoots.length > 0)
								{
									downStartDone = true;
									startFactor = downXRoots[0];
								}
								else
									start += 3;
							}
							else
								start += 3;
							break;
						}
						default:
						{
							// For a line, only its end point is checked. The crossing comes from
							// the quadratic |P + tD|² = startSq, where P is the segment start
							// relative to the figure start and D is the segment direction.
							if (squaredDistance(points[startIndex].copy(), points[start].copy()) > startSq)
							{
								double cY = points[start - 1].getX() - startX;
								double cZ = points[start - 1].getY() - startY;
								double aX = points[start].getX() - startX - cY;
								double aY = points[start].getY() - startY - cZ;
								// bX is the linear coefficient 2 P·D, bY is the squared length of
								// D, and bZ is the square root of the discriminant.
								double bX = 2 * (aX * cY + aY * cZ);
								double bY = aX * aX + aY * aY;
								double bZ = MathHelper.sqrt(bX * bX - 4 * bY * (cY * cY + cZ * cZ - startSq));
								// Worked case: a line from (0,0) to (10,0) with startSq 4 gives bY
								// 100 and bZ 40. The first root, -0.2, lies outside [0,1], so
								// startFactor is 0.2, which is the point (2,0).
								double downXRoot1 = (-bX - bZ) / 2 / bY;
								startFactor = downXRoot1 >= 0 && downXRoot1 <= 1 ? downXRoot1 : (-bX + bZ) / 2 / bY;
								downStartDone = true;
							}
							else
								start++;
						}
						break;
					}
				}

				// Mirrors the start walk, moving backwards from the last point. t runs from 0 at
				// points[end] toward the segment's first entry, and distances are measured from
				// points[i - 1]. endX and endY stay fixed at the figure's last point.
				boolean downEndDone = endLineWidth < 0.0001;
				while (startIndex < end && !downEndDone)
				{
					switch (pointTypes[end] & 0xff & 0x1F)
					{
						case 2:
						{
							// A quadratic ending at end has its control point at end - 1 and its
							// start at end - 2, so those two entries are tested.
							if (squaredDistance(points[i - 1].copy(), points[end - 1].copy()) > endSq ||
									squaredDistance(points[i - 1].copy(), points[end - 2].copy()) > endSq)
							{
								// The points are taken in reverse order, so t = 0 is the segment's
								// end and the root measures the cut from that side.
								double cP3X = points[end].getX() - endX;
								double cP3Y = points[end].getY() - endY;
								double cP2X = points[end - 1].getX() - endX;
								double cP2Y = points[end - 1].getY() - endY;
								double cP1X = points[end - 2].getX() - endX;
								double cP1Y = points[end - 2].getY() - endY;

								double aX = cP3X - 2 * cP2X + cP1X;
								double bX = 2 * (cP2X - cP3X);
								double cX = cP3X;

								double aY = cP3Y - 2 * cP2Y + cP1Y;
								double bY = 2 * (cP2Y - cP3Y);
								double cY = cP3Y;

								double[] realRoots = PolynomialRoots.realRoots(new double[]
								{
									cX * cX + cY * cY - endSq,
									2 * (cX * bX + cY * bY),
									2 * (cX * aX + cY * aY) + bX * bX + bY * bY,
									2 * (aX * bX + aY * bY),
									aX * aX + aY * aY
								}, 0.0, 1.0);
								if (realRoots.length > 0)
								{
									downEndDone = true;
									endFactor = realRoots[0];
								}
								else
									end -= 2;
							}
							else
								end -= 2;
							break;
						}
						case 3:
						{
							if (squaredDistance(points[i - 1].copy(), points[end - 1].copy()) > endSq ||
									squaredDistance(points[i - 1].copy(), points[end - 2].copy()) > endSq ||
									squaredDistance(points[i - 1].copy(), points[end - 3].copy()) > endSq)
							{
								double cP4X = points[end].getX() - endX;
								double cP4Y = points[end].getY() - endY;
								double cP3X = points[end - 1].getX() - endX;
								double cP3Y = points[end - 1].getY() - endY;
								double cP2X = points[end - 2].getX() - endX;
								double cP2Y = points[end - 2].getY() - endY;
								double cP1X = points[end - 3].getX() - endX;
								double cP1Y = points[end - 3].getY() - endY;

								double aX = cP1X - 3 * cP2X + 3 * cP3X - cP4X;
								double bX = 3 * (cP2X - 2 * cP3X + cP4X);
								double cX = 3 * (cP3X - cP4X);
								double dX = cP4X;

								double aY = cP1Y - 3 * cP2Y + 3 * cP3Y - cP4Y;
								double bY = 3 * (cP2Y - 2 * cP3Y + cP4Y);
								double cY = 3 * (cP3Y - cP4Y);
								double dY = cP4Y;

								double[] realRoots = PolynomialRoots.realRoots(new double[]
								{
									dX * dX + dY * dY - endSq,
									2 * (dX * cX + dY * cY),
									2 * (dX * bX + dY * bY) + cX * cX + cY * cY,
									2 * (aX * dX + bX * cX + aY * dY + bY * cY),
									2 * (aX * cX + aY * cY) + bX * bX + bY * bY,
									2 * (aX * bX + aY * bY),
									aX * aX + aY * aY
								}, 0.0, 1.0);
								if (realRoots.length > 0)
								{
									downEndDone = true;
									endFactor = realRoots[0];
								}
								else
									end -= 3;
							}
							else
								end -= 3;
							break;
						}
						default:
							// The line's far end is end - 1. As on the start side, the root inside
							// [0,1] is preferred and the other root is taken otherwise.
							if (squaredDistance(points[i - 1].copy(), points[end - 1].copy()) > endSq)
							{
								double cY = points[end].getX() - endX;
								double cZ = points[end].getY() - endY;
								double aX = points[end - 1].getX() - endX - cY;
								double aY = points[end - 1].getY() - endY - cZ;
								double bX = 2 * (aX * cY + aY * cZ);
								double bY = aX * aX + aY * aY;
								double bZ = MathHelper.sqrt(bX * bX - 4 * bY * (cY * cY + cZ * cZ - endSq));
								double dZ = (-bX - bZ) / 2 / bY;
								endFactor = dZ >= 0 && dZ <= 1 ? dZ : (-bX + bZ) / 2 / bY;
								downEndDone = true;
							}
							else
								end--;
							break;
					}
				}

				// The two walks did not pass each other, so points from start - 1 through end are
				// copied and the cut segments are edited in place. Both cuts may fall in the same
				// segment.
				if (end >= start)
				{
					// One slot per copied point (end - start + 2), plus one stub slot for each
					// positive width. A figure made of one cubic, 4 points cut at both ends, gets
					// 4 + 2 = 6 slots.
					int resultLength = end - start + 2;
					if (startLineWidth > 0f)
						resultLength++;
					if (endLineWidth > 0f)
						resultLength++;
					PointF[] resultPoints = (PointF[])ArrayUtil2.asArray(ArrayUtil2.createInstance(ValueConverter.getTypeInfo(PointF.class), resultLength));

					byte[] resultPointTypes = new byte[resultLength];
					// With a start cut, copying begins at index 1, which leaves index 0 free for
					// the stub.
					int s = startFactor >= 0 ? 1 : 0;
					for (int p = start - 1; p <= end; ++p)
					{
						resultPointTypes[s] = pointTypes[p];
						points[p].copyTo(resultPoints[s]);
						s++;
					}
					// The first kept point becomes a move whatever type it was copied with.
					resultPointTypes[0] = 0;
					if (startFactor >= 0)
					{
						// The cut segment's kind is read from the entry after its first point.
						// Splitting at startFactor keeps the part from t to 1: the new first point
						// is B(t), and the control points are blended as in de Casteljau
						// subdivision.
						switch (resultPointTypes[2] & 0xff & 0x03)
						{
							case 2:
							{
								double cX = startFactor * startFactor;
								double cY = 1 - startFactor;

								double bX = cY * cY;
								double bY = startFactor * cY;
								double aX = cX;

								PointF end1 = new PointF(
										(float)(bX * resultPoints[1].getX() + 2 * bY * resultPoints[2].getX() + aX * resultPoints[3].getX()),
										(float)(bX * resultPoints[1].getY() + 2 * bY * resultPoints[2].getY() + aX * resultPoints[3].getY()));
								PointF end2 = new PointF(
										(float)(cY * resultPoints[2].getX() + startFactor * resultPoints[3].getX()),
										(float)(cY * resultPoints[2].getY() + startFactor * resultPoints[3].getY()));

								end1.copyTo(resultPoints[1]);
								end2.copyTo(resultPoints[2]);
								break;
							}
							case 3:
							{
								double aX = 1 - startFactor;
								double bX = startFactor * startFactor;
								double cX = bX * startFactor;
								double dX = startFactor * aX;
								double eX = aX * aX;
								double fX = bX * aX;
								double gX = startFactor * eX;
								double hX = eX * aX;

								PointF end1 = new PointF(
										(float)(hX * resultPoints[1].getX() + 3 * gX * resultPoints[2].getX() + 3 * fX * resultPoints[3].getX() + cX * resultPoints[4].getX()),
										(float)(hX * resultPoints[1].getY() + 3 * gX * resultPoints[2].getY() + 3 * fX * resultPoints[3].getY() + cX * resultPoints[4].getY()));

								PointF end2 = new PointF(
										(float)(eX * resultPoints[2].getX() + 2 * dX * resultPoints[3].getX() + bX * resultPoints[4].getX()),
										(float)(eX * resultPoints[2].getY() + 2 * dX * resultPoints[3].getY() + bX * resultPoints[4].getY()));
								PointF end3 = new PointF(
										(float)(aX * resultPoints[3].getX() + startFactor * resultPoints[4].getX()),
										(float)(aX * resultPoints[3].getY() + startFactor * resultPoints[4].getY()));

								end1.copyTo(resultPoints[1]);
								end2.copyTo(resultPoints[2]);
								end3.copyTo(resultPoints[3]);
								break;
							}
							default:
								resultPoints[1] = new PointF(
										(float)((1 - startFactor) * resultPoints[1].getX() + startFactor * resultPoints[2].getX()),
										(float)((1 - startFactor) * resultPoints[1].getY() + startFactor * resultPoints[2].getY()));
								break;
						}

						// The stub starts flatness units from the cut point, toward the figure's
						// original first point, and is joined to the cut by a line (type 1). On a
						// straight start with width 3 and flatness 5, the cut lies at distance 8
						// and the stub begins at distance 3. The drawn path therefore starts one
						// width in.
						double diffX = points[startIndex].getX() - resultPoints[1].getX();
						double diffY = points[startIndex].getY() - resultPoints[1].getY();
						double startDistance = MathHelper.sqrt(diffX * diffX + diffY * diffY);
						resultPoints[0] = new PointF(
								(float)(resultPoints[1].getX() + diffX / startDistance * flatness),
								(float)(resultPoints[1].getY() + diffY / startDistance * flatness));
						resultPointTypes[1] = 1;
					}
					if (endFactor >= 0)
					{
						// When the start cut fell on this same segment, its parameter range has
						// shrunk to 1 - startFactor, so endFactor is rescaled into it. startFactor
						// 0.2 and endFactor 0.4 give 0.4 / 0.8 + 0.001 = 0.501.
						if (end - start < (pointTypes[end] & 0xff & 0x03) && startFactor >= 0)
							endFactor = endFactor / (1 - startFactor) + 0.001;
						// The last copied point sits at length - 2, leaving the final slot for the
						// end stub. The split runs backwards from that point and keeps the part
						// nearer the start.
						switch (resultPointTypes[resultPointTypes.length - 2] & 0xff & 0x1F)
						{
							case 2:
							{
								int l = resultPointTypes.length - 2;
								double cX = endFactor * endFactor;
								double cY = 1 - endFactor;

								double bX = cY * cY;
								double bY = endFactor * cY;
								double aX = cX;

								PointF end1 = new PointF(
										(float)(bX * resultPoints[l].getX() + 2 * bY * resultPoints[l - 1].getX() + aX * resultPoints[l - 2].getX()),
										(float)(bX * resultPoints[l].getY() + 2 * bY * resultPoints[l - 1].getY() + aX * resultPoints[l - 2].getY()));
								PointF end2 = new PointF(
										(float)(cY * resultPoints[l - 1].getX() + endFactor * resultPoints[l - 2].getX()),
										(float)(cY * resultPoints[l - 1].getY() + endFactor * resultPoints[l - 2].getY()));
								end1.copyTo(resultPoints[l]);
								end2.copyTo(resultPoints[l - 1]);
								break;
							}
							case 3:
							{
								double aX = 1 - endFactor;
								double bX = endFactor * endFactor;
								double cX = bX * endFactor;
								double dX = endFactor * aX;
								double eX = aX * aX;
								double fX = bX * aX;
								double gX = endFactor * eX;
								double hX = eX * aX;
								int l = resultPointTypes.length - 2;

								PointF end1 = new PointF(
										(float)(hX * resultPoints[l].getX() + 3 * gX * resultPoints[l - 1].getX() + 3 * fX * resultPoints[l - 2].getX() + cX * resultPoints[l - 3].getX()),
										(float)(hX * resultPoints[l].getY() + 3 * gX * resultPoints[l - 1].getY() + 3 * fX * resultPoints[l - 2].getY() + cX * resultPoints[l - 3].getY()));

								PointF end2 = new PointF(
										(float)(eX * resultPoints[l - 1].getX() + 2 * dX * resultPoints[l - 2].getX() + bX * resultPoints[l - 3].getX()),
										(float)(eX * resultPoints[l - 1].getY() + 2 * dX * resultPoints[l - 2].getY() + bX * resultPoints[l - 3].getY()));
								PointF end3 = new PointF(
										(float)(aX * resultPoints[l - 2].getX() + endFactor * resultPoints[l - 3].getX()),
										(float)(aX * resultPoints[l - 2].getY() + endFactor * resultPoints[l - 3].getY()));
								end1.copyTo(resultPoints[l]);
								end2.copyTo(resultPoints[l - 1]);
								end3.copyTo(resultPoints[l - 2]);
								break;
							}
							default:
								resultPoints[resultPoints.length - 2] = new PointF(
										(float)((1 - endFactor) * resultPoints[resultPoints.length - 2].getX() + endFactor * resultPoints[resultPoints.length - 3].getX()),
										(float)((1 - endFactor) * resultPoints[resultPoints.length - 2].getY() + endFactor * resultPoints[resultPoints.length - 3].getY()));
								break;
						}

						// The end stub mirrors the start stub, pointing flatness units toward the
						// figure's original last point.
						double endXDistance = points[i - 1].getX() - resultPoints[resultPoints.length - 2].getX();
						double endYDistance = points[i - 1].getY() - resultPoints[resultPoints.length - 2].getY();
						double endDistance = MathHelper.sqrt(endXDistance * endXDistance + endYDistance * endYDistance);
						resultPoints[resultPoints.length - 1] = new PointF(
								(float)(resultPoints[resultPoints.length - 2].getX() + endXDistance / endDistance * flatness),
								(float)(resultPoints[resultPoints.length - 2].getY() + endYDistance / endDistance * flatness));
						resultPointTypes[resultPointTypes.length - 1] = 1;
					}
					result = encodePath(resultPointTypes, resultPoints, 0, resultPointTypes.length);
				}
				else
				{
					// The walks crossed, so the figure is replaced by a move and three lines:
					// start stub, start cut, end cut, end stub.
					byte[] resultPointTypes = new byte[] { 0, 1, 1, 1 };
					PointF[] resultPoints = (PointF[])ArrayUtil2.asArray(ArrayUtil2.createInstance(ValueConverter.getTypeInfo(PointF.class), 4));
					// With a start root, the cut point is evaluated at startFactor on the segment
					// that begins at start - 1.
					if (startFactor >= 0)
					{
						switch (pointTypes[i - 1] & 0xff & 0x03)
						{
							case 2:
							{
								double cX = 1 - startFactor;
								double cY = startFactor * startFactor;

								double bX = cX * cX;
								double bY = startFactor * cX;
								double aX = cY;

								resultPoints[1] = new PointF(
										(float)(bX * points[start - 1].getX() + 2 * bY * points[start].getX() + aX * points[start + 1].getX()),
										(float)(bX * points[start - 1].getY() + 2 * bY * points[start].getY() + aX * points[start + 1].getY()));
								break;
							}
							case 3:
							{
								double aX = 1 - startFactor;
								double bX = startFactor * startFactor;
								double cX = aX * aX;
								double dX = bX * startFactor;
								double eX = cX * aX;

								resultPoints[1] = new PointF(
										(float)(eX * points[start - 1].getX() + 3 * startFactor * cX * points[start].getX() + 3 * bX * aX * points[start + 1].getX() + dX * points[start + 2].getX()),
										(float)(eX * points[start - 1].getY() + 3 * startFactor * cX * points[start].getY() + 3 * bX * aX * points[start + 1].getY() + dX * points[start + 2].getY()));
								break;
							}
							default:
								resultPoints[1] = new PointF(
										(float)((1 - startFactor) * points[start - 1].getX() + startFactor * points[start].getX()),
										(float)((1 - startFactor) * points[start - 1].getY() + startFactor * points[start].getY()));
								break;
						}
					}
					else
					{
						// Without a root, the cut is placed sqrt(startSq) along the straight line
						// from the figure's first point toward its last.
						double xDistance = points[i - 1].getX() - points[startIndex].getX();
						double yDistance = points[i - 1].getY() - points[startIndex].getY();
						double distance = MathHelper.sqrt(xDistance * xDistance + yDistance * yDistance);
						double a = MathHelper.sqrt(startSq);
						resultPoints[1] = new PointF(
								(float)(points[startIndex].getX() + xDistance / distance * a),
								(float)(points[startIndex].getY() + yDistance / distance * a));
					}
					if (endFactor >= 0)
					{
						switch (pointTypes[i - 1] & 0xff & 0x03)
						{
							case 2:
							{
								double cX = 1 - endFactor;
								double cY = endFactor * endFactor;

								double bX = cX * cX;
								double bY = endFactor * cX;
								double aX = cY;

								resultPoints[2] = new PointF(
										(float)(bX * points[end].getX() + 2 * bY * points[end - 1].getX() + aX * points[end - 2].getX()),
										(float)(bX * points[end].getY() + 2 * bY * points[end - 1].getY() + aX * points[end - 2].getY()));
								break;
							}
							case 3:
							{
								double aX = 1 - endFactor;
								double bX = endFactor * endFactor;
								double cX = aX * aX;
								double dX = bX * endFactor;
								double eX = cX * aX;

								resultPoints[2] = new PointF(
										(float)(eX * points[end].getX() + 3 * endFactor * cX * points[end - 1].getX() + 3 * bX * aX * points[end - 2].getX() + dX * points[end - 3].getX()),
										(float)(eX * points[end].getY() + 3 * endFactor * cX * points[end - 1].getY() + 3 * bX * aX * points[end - 2].getY() + dX * points[end - 3].getY()));
								break;
							}
							default:
								resultPoints[2] = new PointF(
										(float)((1 - endFactor) * points[end].getX() + endFactor * points[end - 1].getX()),
										(float)((1 - endFactor) * points[end].getY() + endFactor * points[end - 1].getY()));
								break;
						}
					}
					else
					{
						double xDistance = points[startIndex].getX() - points[i - 1].getX();
						double yDistance = points[startIndex].getY() - points[i - 1].getY();
						double distance = MathHelper.sqrt(xDistance * xDistance + yDistance * yDistance);
						double a = MathHelper.sqrt(endSq);
						resultPoints[2] = new PointF(
								(float)(points[i - 1].getX() + xDistance / distance * a),
								(float)(points[i - 1].getY() + yDistance / distance * a));
					}
					// Both stubs are flatness long, each pointing back toward the original end it
					// replaces.
					double xDistance = points[startIndex].getX() - resultPoints[1].getX();
					double yDistance = points[startIndex].getY() - resultPoints[1].getY();
					double distance = MathHelper.sqrt(xDistance * xDistance + yDistance * yDistance);
					resultPoints[0] = new PointF(
							(float)(resultPoints[1].getX() + xDistance / distance * flatness),
							(float)(resultPoints[1].getY() + yDistance / distance * flatness));
					xDistance = points[i - 1].getX() - resultPoints[2].getX();
					yDistance = points[i - 1].getY() - resultPoints[2].getY();
					distance = MathHelper.sqrt(xDistance * xDistance + yDistance * yDistance);
					resultPoints[3] = new PointF(
							(float)(resultPoints[2].getX() + xDistance / distance * flatness),
							(float)(resultPoints[2].getY() + yDistance / distance * flatness));
					result = encodePath(resultPointTypes, resultPoints, 0, resultPointTypes.length);
				}
			}
			else
				result = encodePath(pointTypes, points, startIndex, i);

			// Routing depends only on the close flag; a figure that stopped at the next move or at
			// the point count counts as open.
			if (endFigure)
			{
				if (closedOutput != null)
					closedOutput.append(result);
			}
			else
			{
				if (openOutput != null)
					openOutput.append(result);
			}
		}
	}

	/**
	 * Letter of the last command written: 'z' after a close and '*' at the start of an encodePath
	 * call. A following segment of the same kind can then drop its letter.
	 */
	private char lastCommand;

	/**
	 * Writes the specified points and point types to the output as path data.
	 *
	 * @param pointTypes      Point types to write.
	 * @param points          Points to write.
	 * @param startIndex      index of the first element to write.
	 * @param endIndex        One past index of the last element to write.
	 * @return The path data for the point types and points (empty
	 * when the length is 0).
	 */
	private TextBuilder encodePath(byte[] pointTypes, PointF[] points, int startIndex, int endIndex)
	{
		TextBuilder output = new TextBuilder();
		int i = startIndex;
		// '*' matches no command letter, so the first segment writes its letter.
		lastCommand = '*';
		// lastX and lastY hold the last end point written, and only the move case reads them.
		// Because they start at 0, a leading move has offsets equal to its coordinates, so the two
		// forms tie and M is kept.
		double lastX = 0;
		double lastY = 0;
		while (i < endIndex)
		{
			switch (pointTypes[i] & 0xff & 0x1F)
			{
				case 0:
				{
					double x = roundToPrecision(points[i].getX());
					double y = roundToPrecision(points[i++].getY());

					// Builds two candidates, an absolute M and an offset m, and writes the
					// shorter, M on a tie. formatCoord puts a space before a non-negative y so the
					// two numbers stay apart.
					String normal = StringHelper.format("M{0}{1}", formatNumber(x), formatCoord(y));
					String shortcut = StringHelper.format("m{0}{1}", formatNumber(x - lastX), formatCoord(y - lastY));
					lastX = x;
					lastY = y;
					if (normal.length() <= shortcut.length())
					{
						output.append(normal);
						lastCommand = 'M';
					}
					else
					{
						output.append(shortcut);
						lastCommand = 'm';
					}
					break;
				}
				case 1:
				{
					double x = roundToPrecision(points[i].getX());
					double y = roundToPrecision(points[i++].getY());
					// The letter is dropped when it repeats the previous command, so the
					// coordinates continue that command. Both the upper-case and lower-case forms
					// are built and the shorter is kept, upper case on a tie.
					String normal = lastCommand == 'L' ?
							StringHelper.concat(formatCoord(x), formatCoord(y)) :
						StringHelper.format("L{0}{1}", formatNumber(x), formatCoord(y));
					String shortcut = lastCommand == 'l' ?
							StringHelper.concat(formatCoord(x), formatCoord(y)) :
							StringHelper.format("l{0}{1}", formatNumber(x), formatCoord(y));
					lastX = x;
					lastY = y;
					if (normal.length() <= shortcut.length())
					{
						output.append(normal);
						lastCommand = 'L';
					}
					else
					{
						output.append(shortcut);
						lastCommand = 'l';
					}
					break;
				}
				case 2:
				{
					// A quadratic uses two entries, control point then end point, and its end
					// point becomes lastX and lastY.
					double x1 = roundToPrecision(points[i].getX());
					double y1 = roundToPrecision(points[i++].getY());
					double x2 = roundToPrecision(points[i].getX());
					double y2 = roundToPrecision(points[i++].getY());
					String normal = lastCommand == 'Q' ?
							StringHelper.format("{0}{1}{2}{3}", formatCoord(x1), formatCoord(y1), formatCoord(x2), formatCoord(y2)) :
							StringHelper.format("Q{0}{1}{2}{3}", formatNumber(x1), formatCoord(y1), formatCoord(x2), formatCoord(y2));
					String shortcut = lastCommand == 'q' ?
							StringHelper.format("{0}{1}{2}{3}", formatCoord(x1), formatCoord(y1), formatCoord(x2), formatCoord(y2)) :
							StringHelper.format("q{0}{1}{2}{3}", formatNumber(x1), formatCoord(y1), formatCoord(x2), formatCoord(y2));
					lastX = x2;
					lastY = y2;
					if (normal.length() <= shortcut.length())
					{
						output.append(normal);
						lastCommand = 'Q';
					}
					else
					{
						output.append(shortcut);
						lastCommand = 'q';
					}
					break;
				}
				case 3:
				{
					// A cubic uses three entries, two control points then the end point.
					double x1 = roundToPrecision(points[i].getX());
					double y1 = roundToPrecision(points[i++].getY());
					double x2 = roundToPrecision(points[i].getX());
					double y2 = roundToPrecision(points[i++].getY());
					double x3 = roundToPrecision(points[i].getX());
					double y3 = roundToPrecision(points[i++].getY());
					String normal = lastCommand == 'C' ?
							StringHelper.format("{0}{1}{2}{3}{4}{5}", formatCoord(x1), formatCoord(y1), formatCoord(x2), formatCoord(y2), formatCoord(x3), formatCoord(y3)) :
							StringHelper.format("C{0}{1}{2}{3}{4}{5}", formatNumber(x1), formatCoord(y1), formatCoord(x2), formatCoord(y2), formatCoord(x3), formatCoord(y3));
					String shortcut = lastCommand == 'c' ?
							StringHelper.format("{0}{1}{2}{3}{4}{5}", formatCoord(x1), formatCoord(y1), formatCoord(x2), formatCoord(y2), formatCoord(x3), formatCoord(y3)) :
							StringHelper.format("c{0}{1}{2}{3}{4}{5}", formatNumber(x1), formatCoord(y1), formatCoord(x2), formatCoord(y2), formatCoord(x3), formatCoord(y3));
					lastX = x3;
					lastY = y3;
					if (normal.length() <= shortcut.length())
					{
						output.append(normal);
						lastCommand = 'C';
					}
					else
					{
						output.append(shortcut);
						lastCommand = 'c';
					}
					break;
				}
				default:
				{
					break;
				}
			}
			// The close flag on the segment's last entry appends z and sets lastCommand, so the
			// next command writes its letter again.
			if ((pointTypes[i - 1] & 0xff & 0x80) != 0)
			{
				output.append("z");
				lastCommand = 'z';
			}
		}
		return output;
	}

	/**
	 * Rounding scale for roundToPrecision. It is set by flattenPrecise or flattenWithTolerance
	 * before flattenCurves runs, so encodePath must not be reached any other way.
	 */
	private int precisionScale;

	private double roundToPrecision(double d)
	{
		// Scales up, rounds and scales back, so a precisionScale of 1 yields whole units.
		return MathHelper.round(d * precisionScale) / precisionScale;
	}

	private String formatNumber(double d)
	{
		return DoubleUtils.toString(d, numberFormat);
	}

	private String formatCoord(double d)
	{
		// A non-negative number gets a leading space as its separator, while a negative one is
		// separated by its own minus sign. So a y of -2 follows x with no space, and a y of 2 gets
		// one.
		return d < 0 ?
				DoubleUtils.toString(d, numberFormat) :
			StringHelper.concat(" ", DoubleUtils.toString(d, numberFormat));
	}

	/**
	 * Float squared distance, compared with startSq and endSq so that no square root is needed.
	 */
	private static float squaredDistance(PointF point1, PointF point2)
	{
		float xDistance = point1.getX() - point2.getX();
		float yDistance = point1.getY() - point2.getY();
		return xDistance * xDistance + yDistance * yDistance;
	}
}
