/*
 * Sizes and draws the 3D box of a bar chart. layoutBar turns gap, overlap and depth percentages,
 * category and series counts, and the tilt and rotation angles into a width, height, depth, left
 * and top, and writes them into the AxisPair's bar metrics. render3DBox reads those metrics back,
 * so layoutBar must run first for a given AxisPair. render3DBox builds eight projected corners,
 * strokes the visible faces, and passes scratch point sets to drawSegments, which adds
 * tick-aligned segments to each axis. It then fills the short face through drawEdges and fills the
 * other two faces, with the rotation octant choosing which faces and corners are used.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Declares no fields. All layout and drawing happen in static methods that keep their state in the
 * AxisPair passed in, and the instance methods deal only with copying and equality.
 */
class Bar3DRenderer extends ChartObjectBase {
	public Bar3DRenderer() {
	}

	/**
	 * Writes width, height, depth, left and top into axisPair's bar metrics so the projected box
	 * fits inside rectangle2 and is centred on it horizontally. Chart types accepted by isSkipped
	 * return at once and leave the metrics untouched. _isReverseOrder switches both the sizing
	 * formulas and how depth is derived.
	 */
	static void layoutBar(AxisPair axisPair, Rectangle2 rectangle2, boolean _isReverseOrder,
			PlotRenderer __plotRenderer) {
		if (isSkipped(axisPair))
			return;

		// Percentages become fractions, so a gap width of 150 becomes 1.5 and an overlap of 0
		// stays 0.
		double dgap = (double) axisPair.getGapWidthPercent() / 100.0;
		double doverlap = (double) axisPair.getOverlapPercent() / 100.0;
		double depthGap = (double) axisPair.getGapDepthPercent() / 100.0;
		// dcount ends up as the ratio of bar width to bar depth, because depth is later set to
		// width / dcount.
		double dcount = 0.0;
		int barCount = 0;
		int categoryCount = axisPair.getSeriesGroup().getCategoryCount();
		int seriesCount = axisPair.getSeriesGroup().size();
		// For these chart types every series shares one depth slot, so the series count that feeds
		// dcount is forced to 1.
		if (isRotatedType(axisPair.getChartType()))
			seriesCount = 1;
		// When the chart space's type value is 2, the bar count is the unit distance between the
		// value axis's major unit and crosses-at value, as measured by dateDiffByUnit, rather than
		// the category count.
		if (__plotRenderer.getPrimaryHorizontalAxis().getChartSpace().getChartType().getValue() == 2) {
			if (isSpecialType(axisPair.getChartType())) {
				// A visible value axis or a hidden pair counts both end points (difference + 1).
				// Otherwise the raw difference is used, raised to at least 1.
				if (axisPair.getValueAxis().isVisible() || axisPair.isHidden())
					barCount = ChartAxisRenderer.dateDiffByUnit(axisPair.getValueAxis().getTickMarkPosition(),
							(int) axisPair.getValueAxis().getMajorUnit(), (int) axisPair.getValueAxis().getCrossesAt(),
							axisPair.isDateBased()) + 1;
				else {
					barCount = ChartAxisRenderer.dateDiffByUnit(axisPair.getValueAxis().getTickMarkPosition(),
							(int) axisPair.getValueAxis().getMajorUnit(), (int) axisPair.getValueAxis().getCrossesAt(),
							axisPair.isDateBased());
					// Keeps barCount at 1 or more, because dcount derived from it is later used as
					// a divisor.
					if (barCount == 0)
						barCount = 1;
				}
			} else {
				barCount = ChartAxisRenderer.dateDiffByUnit(axisPair.getValueAxis().getTickMarkPosition(),
						(int) axisPair.getValueAxis().getMajorUnit(), (int) axisPair.getValueAxis().getCrossesAt(),
						axisPair.isDateBased()) + 1;
			}
		} else if (isSpecialType(axisPair.getChartType())) {
			// Same rule as the dated branch: a visible or hidden value axis uses every category,
			// otherwise one fewer. For example, one category gives 0, which is then raised to 1.
			if (axisPair.getValueAxis().isVisible() || axisPair.isHidden()) {
				barCount = categoryCount;
			} else {
				barCount = categoryCount - 1;
				if (barCount == 0)
					barCount = 1;
			}
		} else
			barCount = categoryCount;
		// Example of the non-inverted formula: barCount 4, seriesCount 2, depthGap 1.5, gap 1.5
		// and overlap 0 give 4 * 3.5 / 1.5 ≈ 9.33. The inverted formula with the same inputs gives
		// 4 / (2 * 1.5) ≈ 1.33.
		if (!isInverted(axisPair)) {
			dcount = (double) (((double) barCount) * (((double) seriesCount) + depthGap))
					/ (dgap + doverlap * dgap);
		} else
			dcount = (double) (((double) barCount) / (((double) seriesCount) * dgap));
		// b1 is the vertical projection factor taken from the tilt angle in degrees converted to
		// radians. It divides dcount in the height formulas below.
		double b1 = MathHelper.cosine(
				MathHelper.sine(Math.PI * ((double) axisPair.getTiltAngle()) / 180.0));
		// Folds the rotation into the range 0 to 45, so 60 becomes 30 and 100 becomes 10. The
		// horizontal factor a1 therefore depends only on the distance to the nearest multiple of
		// 90.
		int angle2 = axisPair.getRotationAngle() % 90;
		if (angle2 >= 45)
			angle2 = 90 - angle2;
		double radian = Math.PI * ((double) angle2) / 180.0;
		double a1 = MathHelper.sine(radian);
		// Octant index of the rotation: 0 to 44 gives 0, 100 gives 2, 360 gives 8. Octants 0, 3,
		// 4, 7 and 8 lie near an axis direction and use one formula set, and 1, 2, 5 and 6 use the
		// other. Any other value matches no case and leaves the candidates at 0.
		int rotationCase = axisPair.getRotationAngle() / 45;
		if (axisPair.isVerticalBar()) {
			float benchmark = 1.0F;
			// With a single series and chart types 6, 14, 10 or 18, the final height is scaled
			// down to 67 percent.
			if (axisPair.getSeriesGroup().size() == 1
					&& (axisPair.getChartType() == 6 || axisPair.getChartType() == 14
							|| axisPair.getChartType() == 10 || axisPair.getChartType() == 18))
				benchmark = 0.67F;
			double dx = 0.0;
			double dy = 0.0;
			double dw = 0.0;
			double dh = 0.0;
			switch (rotationCase) {
			case 0:
			case 3:
			case 4:
			case 7:
			case 8:
				// Worked example with W 400, H 300, a1 0.5, b1 1 and dcount 10: dw = 400 / 1.05 ≈
				// 380.95 and dh = 120000 / (40 + 300) ≈ 352.94. These become the two width
				// candidates dx and dy.
				if (_isReverseOrder == false) {
					dw = (double) rectangle2.getWidth() / (double) ((double) 1.0 + a1 / (double) dcount);
					dx = dw;
					dh = (double) (rectangle2.getHeight() * rectangle2.getWidth()) / (double) ((double) (rectangle2.getWidth() * b1)
							/ (double) dcount + rectangle2.getHeight());
					dy = dh;
				} else {
					// In reversed order the a1 term is weighted by height instead of width, and dh
					// is computed from the rectangle's width with b1 in place of a1.
					dx = (double) (rectangle2.getWidth() * rectangle2.getWidth()) / (double) ((double) (rectangle2.getHeight() * a1)
							/ (double) dcount + rectangle2.getWidth());
					dh = (double) rectangle2.getWidth() / (double) ((double) 1.0 + b1 / (double) dcount);
					dy = dh;
				}
				break;
			case 1:
			case 2:
			case 5:
			case 6:
				// Near the diagonal octants a1 is not divided by dcount, so the side face takes a
				// larger share of the width. b1 drops its dcount divisor in the height formula as
				// well.
				dw = (double) rectangle2.getWidth() / (double) (((double) 1.0) / ((double) dcount) + a1);
				dx = dw;
				dh = (double) (rectangle2.getHeight() * rectangle2.getWidth()) / (double) ((double) (rectangle2.getWidth() * b1)
						+ (double) rectangle2.getHeight());
				dy = dh;
				break;
			}

			// Each candidate width is scaled by the H / W aspect to get a matching height, and the
			// smaller height wins so the box fits both ways. Continuing the example, 380.95 maps
			// to 285.7 and 352.94 maps to 264.7, so the width becomes 352.94 and the height 264.7.
			double hypo1 = (double) (dx * (double) rectangle2.getHeight()) / (double) rectangle2.getWidth();
			double hypo2 = (double) (dy * (double) rectangle2.getHeight()) / (double) rectangle2.getWidth();
			if (hypo1 < hypo2) {
				axisPair.getBarMetrics().setWidth((float) dx);
				axisPair.getBarMetrics().setHeight((float) hypo1);
			} else {
				axisPair.getBarMetrics().setWidth((float) dy);
				axisPair.getBarMetrics().setHeight((float) hypo2);
			}
			// Applied after the choice, so the 0.67 factor shrinks only the height and never
			// affects which candidate was picked.
			axisPair.getBarMetrics().setHeight(axisPair.getBarMetrics().getHeight() * benchmark);
			// Normally depth = width / dcount, for example 352.94 / 10 ≈ 35.29. In reversed order
			// the depth already in the metrics is divided by dcount, so the result depends on what
			// the metrics held before this call.
			axisPair.getBarMetrics()
					.setDepth((float) (_isReverseOrder != true
							? (double) axisPair.getBarMetrics().getWidth() / (double) dcount
							: (double) axisPair.getBarMetrics().getDepth() / (double) dcount));
			// Centres the box horizontally. For example, a 400-wide rectangle at left 0 with width
			// 352.94 gives left ≈ 23.5.
			axisPair.getBarMetrics().setLeft(rectangle2.getLeft()
					+ (rectangle2.getWidth() - axisPair.getBarMetrics().getWidth()) / 2.0F);
			// Top is the rectangle's bottom minus half of (height − depth). With top 0, H 300 and
			// depth 35.29 this gives 300 − 132.35 ≈ 167.65.
			axisPair.getBarMetrics().setTop(rectangle2.getTop() + rectangle2.getHeight()
					- (rectangle2.getHeight() - axisPair.getBarMetrics().getDepth()) / 2.0F);
		} else {
			// Horizontal bars take their height ratio from the depth percent, for example 100
			// becomes 1.0. The same single-series chart types as the vertical branch shrink it to
			// 67 percent.
			double widthFactor = (double) axisPair.getDepthPercent() / 100.0;
			if (axisPair.getSeriesGroup().size() == 1
					&& (axisPair.getChartType() == 6 || axisPair.getChartType() == 14
					|| axisPair.getChartType() == 10 || axisPair.getChartType() == 18))
				widthFactor = (double) widthFactor * (double) 0.67F;
			double dhWidth = 0.0;
			double dhHeight = 0.0;
			double dFontHeight = 0.0;
			switch (rotationCase) {
			case 0:
			case 3:
			case 4:
			case 7:
			case 8:
				// widthFactor scales the height budget. For example, H 300, widthFactor 1, b1 1
				// and dcount 10 give dhHeight = 300 / 1.1 ≈ 272.7.
				if (_isReverseOrder == false) {
					dhWidth = rectangle2.getWidth() / (double) ((double) 1.0 + a1 / (double) dcount);
					dhHeight = rectangle2.getHeight() / (double) (widthFactor + b1 / (double) dcount);
					dFontHeight = dhHeight;
				} else {
					// In reversed order widthFactor divides the a1 term and multiplies the height
					// instead of dividing it.
					dhWidth = rectangle2.getWidth() / (double) ((double) 1.0 + a1 / (double) dcount / (double) widthFactor);
					dhHeight = rectangle2.getHeight() * (double) widthFactor
							/ (double) ((double) 1.0 + b1 / (double) dcount);
					dFontHeight = dhHeight;
				}
				break;
			case 1:
			case 2:
			case 5:
			case 6:
				dhWidth = rectangle2.getWidth() / (double) (1.0 / (double) dcount + a1);
				dhHeight = rectangle2.getHeight() / (double) ((double) b1 + widthFactor);
				dFontHeight = dhHeight;
				break;
			}

			// d2 and d3 are candidate heights derived from the two candidate widths: they are
			// multiplied by widthFactor normally and divided by it in reversed order. The smaller
			// one is kept so the box fits.
			double d2 = 0.0;
			double d3 = 0.0;
			if (_isReverseOrder == false) {
				d2 = (double) dhWidth * (double) widthFactor;
				d3 = (double) dFontHeight * (double) widthFactor;
			} else {
				d2 = (double) dhWidth / (double) widthFactor;
				d3 = (double) dFontHeight / (double) widthFactor;
			}
			if (d2 < d3) {
				axisPair.getBarMetrics().setWidth((float) dhWidth);
				axisPair.getBarMetrics().setHeight((float) d2);
			} else {
				axisPair.getBarMetrics().setWidth((float) dFontHeight);
				axisPair.getBarMetrics().setHeight((float) d3);
			}
			// Depth and position follow the same rules as the vertical branch, including reuse of
			// the previous depth in reversed order.
			axisPair.getBarMetrics()
					.setDepth((float) (_isReverseOrder != true
							? (double) axisPair.getBarMetrics().getWidth() / (double) dcount
							: (double) axisPair.getBarMetrics().getDepth() / (double) dcount));
			axisPair.getBarMetrics().setLeft(rectangle2.getLeft()
					+ (rectangle2.getWidth() - axisPair.getBarMetrics().getWidth()) / 2.0F);
			axisPair.getBarMetrics().setTop(rectangle2.getTop() + rectangle2.getHeight()
					- (rectangle2.getHeight() - axisPair.getBarMetrics().getDepth()) / 2.0F);
		}

	}

	/**
	 * Chart type codes whose series share a single depth slot in layoutBar.
	 */
	private static boolean isRotatedType(int chartType) {
		switch (chartType) {
		case 4:
		case 5:
		case 8:
		case 9:
		case 12:
		case 13:
		case 16:
		case 17:
		case 36:
		case 37:
		case 39:
		case 40:
		case 42:
		case 43:
		case 45:
		case 46:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Chart type codes whose bar count comes from the value axis range or from categories minus
	 * one, instead of the plain category count.
	 */
	private static boolean isSpecialType(int chartType) {
		switch (chartType) {
		case 25:
		case 50:
		case 51:
		case 52:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Draws the box for one axis pair around the centre of its bar metrics. The order is: stroke
	 * the faces, add axis segments through drawSegments, fill the short face through drawEdges,
	 * then fill the other two faces. Skipped chart types and hidden series hosts draw nothing.
	 */
	static void render3DBox(GraphicsRenderer g, AxisPair axisPair, boolean _isReverseOrder,
			PlotRenderer plotRenderer) {
		if (isSkipped(axisPair) || axisPair.getSeriesHost().isHidden())
			return;
		PointF location = new PointF(axisPair.getBarMetrics().getCenterX(),
				axisPair.getBarMetrics().getCenterY());
		float w = 0.0F;
		float h = 0.0F;
		// Same 0 to 45 folding and octant index as layoutBar, so the two methods stay consistent
		// for a given rotation.
		int angle2 = axisPair.getRotationAngle() % 90;
		if (angle2 >= 45)
			angle2 = 90 - angle2;
		int angle = axisPair.getRotationAngle() / 45;
		// Near-axis octants keep width as the front extent. The others swap width and height,
		// because the metrics were sized for the other orientation.
		switch (angle) {
		case 0:
		case 3:
		case 4:
		case 7:
		case 8:
			w = axisPair.getBarMetrics().getWidth();
			h = axisPair.getBarMetrics().getHeight();
			break;
		default:
			w = axisPair.getBarMetrics().getHeight();
			h = axisPair.getBarMetrics().getWidth();
		}
		// d is the horizontal offset of the back edge and e is its vertical offset, each equal to
		// h times the projection factor of the folded rotation or of the tilt.
		float d = h * (float) MathHelper.sine(Math.PI * (double) angle2 / 180.0);
		float e = h * (float) MathHelper.sine(Math.PI * (double) axisPair.getTiltAngle() / 180.0);
		// corners 0-3 form the base face; 4-7 are the same corners shifted up by the bar depth
		PointF[] pts = (PointF[]) ArrayUtil2.toTypedArray(ArrayUtil2.newArray(ValueConverter.getTypeInfo(PointF.class), 8));
		// Each octant anchors the base quad differently. Octants 0 to 3 start from cx − (w + d) /
		// 2 and step right, and octants 4 to 7 start from cx + (w + d) / 2 and step left. For case
		// 0 with centre (200,150), w 100, d 50 and e 34 the corners are (125,167), (225,167),
		// (275,133) and (175,133).
		switch (angle) {
		case 0:
		case 8:
			pts[0].setX(location.getX() - (float) (((double) (w + d)) / 2.0));
			pts[1].setX(pts[0].getX() + (float) w);
			pts[2].setX(pts[1].getX() + (float) d);
			pts[3].setX(pts[0].getX() + (float) d);
			pts[0].setY(location.getY() + (float) (((double) e) / 2.0));
			pts[1].setY(pts[0].getY());
			pts[2].setY(pts[1].getY() - (float) e);
			pts[3].setY(pts[2].getY());
			break;
		case 1:
			pts[0].setX(location.getX() - (float) (((double) (w + d)) / 2.0));
			pts[1].setX(pts[0].getX() + (float) d);
			pts[2].setX(pts[1].getX() + (float) w);
			pts[3].setX(pts[0].getX() + (float) w);
			pts[0].setY(location.getY() - (float) (((double) e) / 2.0));
			pts[1].setY(pts[0].getY() + (float) e);
			pts[2].setY(pts[1].getY());
			pts[3].setY(pts[0].getY());
			break;
		case 2:
			pts[1].setX(location.getX() - (float) (((double) (w + d)) / 2.0));
			pts[0].setX(pts[1].getX() + (float) d);
			pts[2].setX(pts[1].getX() + (float) w);
			pts[3].setX(pts[0].getX() + (float) w);
			pts[0].setY(location.getY() - (float) (((double) e) / 2.0));
			pts[1].setY(pts[0].getY() + (float) e);
			pts[2].setY(pts[1].getY());
			pts[3].setY(pts[0].getY());
			break;
		case 3:
			pts[1].setX(location.getX() - (float) (((double) (w + d)) / 2.0));
			pts[0].setX(pts[1].getX() + (float) w);
			pts[2].setX(pts[1].getX() + (float) d);
			pts[3].setX(pts[2].getX() + (float) w);
			pts[0].setY(location.getY() - (float) (((double) e) / 2.0));
			pts[1].setY(pts[0].getY());
			pts[2].setY(pts[1].getY() + (float) e);
			pts[3].setY(pts[2].getY());
			break;
		case 4:
			pts[0].setX(location.getX() + (float) (((double) (w + d)) / 2.0));
			pts[1].setX(pts[0].getX() - (float) w);
			pts[2].setX(pts[1].getX() - (float) d);
			pts[3].setX(pts[2].getX() + (float) w);
			pts[0].setY(location.getY() - (float) (((double) e) / 2.0));
			pts[1].setY(pts[0].getY());
			pts[2].setY(pts[1].getY() + (float) e);
			pts[3].setY(pts[2].getY());
			break;
		case 5:
			pts[0].setX(location.getX() + (float) (((double) (w + d)) / 2.0));
			pts[1].setX(pts[0].getX() - (float) d);
			pts[2].setX(pts[1].getX() - (float) w);
			pts[3].setX(pts[0].getX() - (float) w);
			pts[0].setY(location.getY() + (float) (((double) e) / 2.0));
			pts[1].setY(pts[0].getY() - (float) e);
			pts[2].setY(pts[1].getY());
			pts[3].setY(pts[0].getY());
			break;
		case 6:
			pts[1].setX(location.getX() + (float) (((double) (w + d)) / 2.0));
			pts[0].setX(pts[1].getX() - (float) d);
			pts[2].setX(pts[1].getX() - (float) w);
			pts[3].setX(pts[0].getX() - (float) w);
			pts[0].setY(location.getY() + (float) (((double) e) / 2.0));
			pts[1].setY(pts[0].getY() - (float) e);
			pts[2].setY(pts[1].getY());
			pts[3].setY(pts[0].getY());
			break;
		case 7:
			pts[1].setX(location.getX() + (float) (((double) (w + d)) / 2.0));
			pts[0].setX(pts[1].getX() - (float) w);
			pts[2].setX(pts[1].getX() - (float) d);
			pts[3].setX(pts[2].getX() - (float) w);
			pts[0].setY(location.getY() + (float) (((double) e) / 2.0));
			pts[1].setY(pts[0].getY());
			pts[2].setY(pts[1].getY() - (float) e);
			pts[3].setY(pts[2].getY());
			break;
		}

		// Corners 4 to 7 keep the x of their base corner and move up by the bar depth, which is
		// why metrics depth must already be set.
		pts[4].setX(pts[0].getX());
		pts[5].setX(pts[1].getX());
		pts[6].setX(pts[2].getX());
		pts[7].setX(pts[3].getX());
		pts[4].setY(pts[0].getY() - axisPair.getBarMetrics().getDepth());
		pts[5].setY(pts[1].getY() - axisPair.getBarMetrics().getDepth());
		pts[6].setY(pts[2].getY() - axisPair.getBarMetrics().getDepth());
		pts[7].setY(pts[3].getY() - axisPair.getBarMetrics().getDepth());
		// Six-point scratch set, rewritten before each drawSegments call. drawSegments reads
		// entries 0 and 1 as the axis direction and entries 0, 2 and 4 as the starting corners of
		// the two segments it adds per tick.
		PointF[] tmp = (PointF[]) ArrayUtil2.toTypedArray(ArrayUtil2.newArray(ValueConverter.getTypeInfo(PointF.class), 6));
		// Line width used wherever a face is stroked with strokePathWithWidth. The side face uses
		// the stroke's own width through strokePath.
		float width = 0.7F;
		if (_isReverseOrder) {
			// In reversed order the face 0-3-7-4 is stroked for any non-negative tilt. The
			// non-reversed branch strokes its base quad only for a tilt above 0.
			if (axisPair.getTiltAngle() >= 0) {
				PathGeometry topFacePath = new PathGeometry();
				topFacePath.addPolygon(new PointF[] { pts[0], pts[3], pts[7], pts[4] });
				axisPair.getShortFace().getStroke().strokePathWithWidth(topFacePath, width);
			}

			PathGeometry sideFacePath = new PathGeometry();
			sideFacePath.addPolygon(new PointF[] { pts[0], pts[1], pts[2], pts[3] });
			axisPair.getTopFace().getStroke().strokePathWithWidth(sideFacePath, width);
			PathGeometry bottomFacePath = new PathGeometry();
			bottomFacePath.addPolygon(new PointF[] { pts[2], pts[3], pts[7], pts[6] });
			axisPair.getSideFace().getStroke().strokePath(bottomFacePath);
			// A reversed category axis swaps each pair of corners, so the ticks step from the
			// opposite end of the same edge.
			if (axisPair.getCategoryAxis().isReverseOrder() != true) {
				pts[0].copyTo(tmp[0]);
				pts[1].copyTo(tmp[1]);
				pts[3].copyTo(tmp[2]);
				pts[2].copyTo(tmp[3]);
				pts[7].copyTo(tmp[4]);
				pts[6].copyTo(tmp[5]);
			} else {
				pts[1].copyTo(tmp[0]);
				pts[0].copyTo(tmp[1]);
				pts[2].copyTo(tmp[2]);
				pts[3].copyTo(tmp[3]);
				pts[6].copyTo(tmp[4]);
				pts[7].copyTo(tmp[5]);
			}

			// The chart model passed along is used only to read the chart space type, which
			// selects date-unit stepping inside drawSegments.
			drawSegments(g, axisPair.getCategoryAxis(), tmp, plotRenderer.getPrimaryVerticalAxis());
			if (axisPair.getValueAxis().isReverseOrder() != true) {
				pts[0].copyTo(tmp[0]);
				pts[4].copyTo(tmp[1]);
				pts[3].copyTo(tmp[2]);
				pts[7].copyTo(tmp[3]);
				pts[2].copyTo(tmp[4]);
				pts[6].copyTo(tmp[5]);
			} else {
				pts[4].copyTo(tmp[0]);
				pts[0].copyTo(tmp[1]);
				pts[7].copyTo(tmp[2]);
				pts[3].copyTo(tmp[3]);
				pts[6].copyTo(tmp[4]);
				pts[2].copyTo(tmp[5]);
			}

			drawSegments(g, axisPair.getValueAxis(), tmp, plotRenderer.getPrimaryHorizontalAxis());
			// The fills come after all strokes and segments have been queued, and the bottom face
			// is filled before the side face.
			drawEdges(g, axisPair, pts, _isReverseOrder);
			axisPair.getSideFace().getFill().renderPath(bottomFacePath);
			axisPair.getTopFace().getFill().renderPath(sideFacePath);
		} else {
			PathGeometry topFacePath = null;
			PathGeometry sideFacePath = null;
			// The base quad 0-1-2-3 is stroked only when the box is tilted upward.
			if (axisPair.getTiltAngle() > 0) {
				PathGeometry shortFacePath = new PathGeometry();
				shortFacePath.addPolygon(new PointF[] { pts[0], pts[1], pts[2], pts[3] });
				axisPair.getShortFace().getStroke().strokePathWithWidth(shortFacePath, width);
			}

			// The octant decides which two faces are visible. Octants 0, 1 and 8 use 0-3-7-4 and
			// 2-3-7-6, 2 and 3 use 0-3-7-4 and 0-1-5-4, 4 and 5 use 0-1-5-4 and 1-2-6-5, and 6 and
			// 7 use 1-2-6-5 and 2-3-7-6. Any other octant value draws no faces.
			switch (angle) {
			case 0:
			case 1:
			case 8:
				topFacePath = new PathGeometry();
				topFacePath.addPolygon(new PointF[] { pts[0], pts[3], pts[7], pts[4] });
				axisPair.getTopFace().getStroke().strokePathWithWidth(topFacePath, width);
				sideFacePath = new PathGeometry();
				sideFacePath.addPolygon(new PointF[] { pts[2], pts[3], pts[7], pts[6] });
				axisPair.getSideFace().getStroke().strokePath(sideFacePath);

				if (axisPair.getCategoryAxis().isReverseOrder() != true) {
					pts[0].copyTo(tmp[0]);
					pts[4].copyTo(tmp[1]);
					pts[3].copyTo(tmp[2]);
					pts[7].copyTo(tmp[3]);
					pts[2].copyTo(tmp[4]);
					pts[6].copyTo(tmp[5]);
				} else {
					pts[4].copyTo(tmp[0]);
					pts[0].copyTo(tmp[1]);
					pts[7].copyTo(tmp[2]);
					pts[3].copyTo(tmp[3]);
					pts[6].copyTo(tmp[4]);
					pts[2].copyTo(tmp[5]);
				}

				drawSegments(g, axisPair.getCategoryAxis(), tmp, plotRenderer.getPrimaryVerticalAxis());
				if (axisPair.getValueAxis().isReverseOrder() != true) {
					pts[0].copyTo(tmp[0]);
					pts[1].copyTo(tmp[1]);
					pts[3].copyTo(tmp[2]);
					pts[2].copyTo(tmp[3]);
					pts[7].copyTo(tmp[4]);
					pts[6].copyTo(tmp[5]);
				} else {
					pts[1].copyTo(tmp[0]);
					pts[0].copyTo(tmp[1]);
					pts[2].copyTo(tmp[2]);
					pts[3].copyTo(tmp[3]);
					pts[6].copyTo(tmp[4]);
					pts[7].copyTo(tmp[5]);
				}

				drawSegments(g, axisPair.getValueAxis(), tmp, plotRenderer.getPrimaryHorizontalAxis());
				// Series-axis segments are added only in non-reversed order, and they read the
				// chart type through the plot's second series axis.
				if (axisPair.getSeriesAxis().isReverseOrder() != true) {
					pts[1].copyTo(tmp[0]);
					pts[2].copyTo(tmp[1]);
					pts[0].copyTo(tmp[2]);
					pts[3].copyTo(tmp[3]);
					pts[4].copyTo(tmp[4]);
					pts[7].copyTo(tmp[5]);
				} else {
					pts[2].copyTo(tmp[0]);
					pts[1].copyTo(tmp[1]);
					pts[3].copyTo(tmp[2]);
					pts[0].copyTo(tmp[3]);
					pts[7].copyTo(tmp[4]);
					pts[4].copyTo(tmp[5]);
				}

				drawSegments(g, axisPair.getSeriesAxis(), tmp, plotRenderer.getSeriesAxis2());
				drawEdges(g, axisPair, pts, _isReverseOrder);
				axisPair.getSideFace().getFill().renderPath(sideFacePath);
				axisPair.getTopFace().getFill().renderPath(topFacePath);
				break;
			// Octants 2 and 3 build the side face from the front-left quad 0-1-5-4, and the
			// category ticks run along edge 1→5.
			case 2:
			case 3:
				topFacePath = new PathGeometry();
				topFacePath.addPolygon(new PointF[] { pts[0], pts[3], pts[7], pts[4] });
				axisPair.getTopFace().getStroke().strokePathWithWidth(topFacePath, width);
				sideFacePath = new PathGeometry();
				sideFacePath.addPolygon(new PointF[] { pts[0], pts[1], pts[5], pts[4] });
				axisPair.getSideFace().getStroke().strokePath(sideFacePath);
				if (axisPair.getCategoryAxis().isReverseOrder() != true) {
					pts[1].copyTo(tmp[0]);
					pts[5].copyTo(tmp[1]);
					pts[0].copyTo(tmp[2]);
					pts[4].copyTo(tmp[3]);
					pts[3].copyTo(tmp[4]);
					pts[7].copyTo(tmp[5]);
				} else {
					pts[5].copyTo(tmp[0]);
					pts[1].copyTo(tmp[1]);
					pts[4].copyTo(tmp[2]);
					pts[0].copyTo(tmp[3]);
					pts[7].copyTo(tmp[4]);
					pts[3].copyTo(tmp[5]);
				}

				drawSegments(g, axisPair.getCategoryAxis(), tmp, plotRenderer.getPrimaryVerticalAxis());
				if (axisPair.getValueAxis().isReverseOrder() != true) {
					pts[3].copyTo(tmp[0]);
					pts[2].copyTo(tmp[1]);
					pts[0].copyTo(tmp[2]);
					pts[1].copyTo(tmp[3]);
					pts[4].copyTo(tmp[4]);
					pts[5].copyTo(tmp[5]);
				} else {
					pts[2].copyTo(tmp[0]);
					pts[3].copyTo(tmp[1]);
					pts[1].copyTo(tmp[2]);
					pts[0].copyTo(tmp[3]);
					pts[5].copyTo(tmp[4]);
					pts[4].copyTo(tmp[5]);
				}

				drawSegments(g, axisPair.getValueAxis(), tmp, plotRenderer.getPrimaryHorizontalAxis());
				if (axisPair.getSeriesAxis().isReverseOrder() != true) {
					pts[1].copyTo(tmp[0]);
					pts[2].copyTo(tmp[1]);
					pts[0].copyTo(tmp[2]);
					pts[3].copyTo(tmp[3]);
					pts[4].copyTo(tmp[4]);
					pts[7].copyTo(tmp[5]);
				} else {
					pts[2].copyTo(tmp[0]);
					pts[1].copyTo(tmp[1]);
					pts[3].copyTo(tmp[2]);
					pts[0].copyTo(tmp[3]);
					pts[7].copyTo(tmp[4]);
					pts[4].copyTo(tmp[5]);
				}

				drawSegments(g, axisPair.getSeriesAxis(), tmp, plotRenderer.getSeriesAxis2());
				drawEdges(g, axisPair, pts, _isReverseOrder);
				axisPair.getSideFace().getFill().renderPath(sideFacePath);
				axisPair.getTopFace().getFill().renderPath(topFacePath);
				break;
			// Octants 4 and 5 stroke the side face before the top face, the reverse of the other
			// cases, and the top face is taken from 1-2-6-5.
			case 4:
			case 5:
				sideFacePath = new PathGeometry();
				sideFacePath.addPolygon(new PointF[] { pts[0], pts[1], pts[5], pts[4] });
				axisPair.getSideFace().getStroke().strokePath(sideFacePath);
				topFacePath = new PathGeometry();
				topFacePath.addPolygon(new PointF[] { pts[1], pts[2], pts[6], pts[5] });
				axisPair.getTopFace().getStroke().strokePathWithWidth(topFacePath, width);
				if (axisPair.getCategoryAxis().isReverseOrder() != true) {
					pts[0].copyTo(tmp[0]);
					pts[4].copyTo(tmp[1]);
					pts[1].copyTo(tmp[2]);
					pts[5].copyTo(tmp[3]);
					pts[2].copyTo(tmp[4]);
					pts[6].copyTo(tmp[5]);
				} else {
					pts[4].copyTo(tmp[0]);
					pts[0].copyTo(tmp[1]);
					pts[5].copyTo(tmp[2]);
					pts[1].copyTo(tmp[3]);
					pts[6].copyTo(tmp[4]);
					pts[2].copyTo(tmp[5]);
				}

				drawSegments(g, axisPair.getCategoryAxis(), tmp, plotRenderer.getPrimaryVerticalAxis());
				if (axisPair.getValueAxis().isReverseOrder() != true) {
					pts[3].copyTo(tmp[0]);
					pts[2].copyTo(tmp[1]);
					pts[0].copyTo(tmp[2]);
					pts[1].copyTo(tmp[3]);
					pts[4].copyTo(tmp[4]);
					pts[5].copyTo(tmp[5]);
				} else {
					pts[2].copyTo(tmp[0]);
					pts[3].copyTo(tmp[1]);
					pts[1].copyTo(tmp[2]);
					pts[0].copyTo(tmp[3]);
					pts[5].copyTo(tmp[4]);
					pts[4].copyTo(tmp[5]);
				}

				drawSegments(g, axisPair.getValueAxis(), tmp, plotRenderer.getPrimaryHorizontalAxis());
				if (axisPair.getSeriesAxis().isReverseOrder() != true) {
					pts[3].copyTo(tmp[0]);
					pts[0].copyTo(tmp[1]);
					pts[2].copyTo(tmp[2]);
					pts[1].copyTo(tmp[3]);
					pts[6].copyTo(tmp[4]);
					pts[5].copyTo(tmp[5]);
				} else {
					pts[0].copyTo(tmp[0]);
					pts[3].copyTo(tmp[1]);
					pts[1].copyTo(tmp[2]);
					pts[2].copyTo(tmp[3]);
					pts[5].copyTo(tmp[4]);
					pts[6].copyTo(tmp[5]);
				}

				drawSegments(g, axisPair.getSeriesAxis(), tmp, plotRenderer.getSeriesAxis2());
				drawEdges(g, axisPair, pts, _isReverseOrder);
				axisPair.getSideFace().getFill().renderPath(sideFacePath);
				axisPair.getTopFace().getFill().renderPath(topFacePath);
				break;
			// Octants 6 and 7 take the category ticks along edge 3→7 and draw the faces on the far
			// side of the base quad.
			case 6:
			case 7:
				topFacePath = new PathGeometry();
				topFacePath.addPolygon(new PointF[] { pts[1], pts[2], pts[6], pts[5] });
				axisPair.getTopFace().getStroke().strokePathWithWidth(topFacePath, width);
				sideFacePath = new PathGeometry();
				sideFacePath.addPolygon(new PointF[] { pts[2], pts[3], pts[7], pts[6] });
				axisPair.getSideFace().getStroke().strokePath(sideFacePath);
				if (axisPair.getCategoryAxis().isReverseOrder() != true) {
					pts[3].copyTo(tmp[0]);
					pts[7].copyTo(tmp[1]);
					pts[2].copyTo(tmp[2]);
					pts[6].copyTo(tmp[3]);
					pts[1].copyTo(tmp[4]);
					pts[5].copyTo(tmp[5]);
				} else {
					pts[7].copyTo(tmp[0]);
					pts[3].copyTo(tmp[1]);
					pts[6].copyTo(tmp[2]);
					pts[2].copyTo(tmp[3]);
					pts[5].copyTo(tmp[4]);
					pts[1].copyTo(tmp[5]);
				}

				drawSegments(g, axisPair.getCategoryAxis(), tmp, plotRenderer.getPrimaryVerticalAxis());
				if (axisPair.getValueAxis().isReverseOrder() != true) {
					pts[0].copyTo(tmp[0]);
					pts[1].copyTo(tmp[1]);
					pts[3].copyTo(tmp[2]);
					pts[2].copyTo(tmp[3]);
					pts[7].copyTo(tmp[4]);
					pts[6].copyTo(tmp[5]);
				} else {
					pts[1].copyTo(tmp[0]);
					pts[0].copyTo(tmp[1]);
					pts[2].copyTo(tmp[2]);
					pts[3].copyTo(tmp[3]);
					pts[6].copyTo(tmp[4]);
					pts[7].copyTo(tmp[5]);
				}

				drawSegments(g, axisPair.getValueAxis(), tmp, plotRenderer.getPrimaryHorizontalAxis());
				if (axisPair.getSeriesAxis().isReverseOrder() != true) {
					pts[3].copyTo(tmp[0]);
					pts[0].copyTo(tmp[1]);
					pts[2].copyTo(tmp[2]);
					pts[1].copyTo(tmp[3]);
					pts[6].copyTo(tmp[4]);
					pts[5].copyTo(tmp[5]);
				} else {
					pts[0].copyTo(tmp[0]);
					pts[3].copyTo(tmp[1]);
					pts[1].copyTo(tmp[2]);
					pts[2].copyTo(tmp[3]);
					pts[5].copyTo(tmp[4]);
					pts[6].copyTo(tmp[5]);
				}

				drawSegments(g, axisPair.getSeriesAxis(), tmp, plotRenderer.getSeriesAxis2());
				drawEdges(g, axisPair, pts, _isReverseOrder);
				axisPair.getSideFace().getFill().renderPath(sideFacePath);
				axisPair.getTopFace().getFill().renderPath(topFacePath);
				break;
			}
		}

		// A non-zero crossing shift adds one line through the value axis's crosses type, placed
		// from the points returned by StrokeStyle.computeSegmentPoints. In reversed order it is a
		// vertical line of bar depth, moved right by the shift. Otherwise it is the line from
		// point 2 to point 3, moved up by the shift.
		int depthShift = computeDepthShift(axisPair.getCategoryAxis(), _isReverseOrder);
		if (depthShift != 0) {
			PointF points[] = StrokeStyle.computeSegmentPoints(axisPair);
			if (_isReverseOrder)
				axisPair.getValueAxis().getCrossesType().drawLine(points[2].getX() + depthShift, points[2].getY(), points[2].getX() + depthShift,
						points[2].getY() - axisPair.getBarMetrics().getDepth());
			else
				axisPair.getValueAxis().getCrossesType().drawLine(points[2].getX(), points[2].getY() - depthShift, points[3].getX(),
						points[3].getY() - depthShift);
		}

	}

	// offset of the axis crossing along the bar, scaled to the bar's depth (or width when reversed)
	private static int computeDepthShift(ChartAxis axis, boolean _isReverseOrder) {
		// Note that max holds the axis's major unit. The result is d / (max − crossesAt) × depth,
		// truncated to int. Example: minimum 20, crosses-at 0, major unit 100 and depth 40 give 20
		// / 100 × 40 = 8. A minimum equal to the crosses-at value gives 0, so no line is drawn.
		AxisPair axisPair = axis.getContext();
		double min = axis.hasValueTransform() ? axis.transformValue(axis.getMinimum()) : axis.getMinimum();
		double max = axis.hasValueTransform() ? axis.transformValue(axis.getMajorUnit()) : axis.getMajorUnit();
		double crossesAt = axis.hasValueTransform() ? axis.transformValue(axis.getCrossesAt()) : axis.getCrossesAt();
		double d = 0;
		if (axis.isReverseOrder())
			d = max - min;
		else
			d = min - crossesAt;
		float depth = axisPair.getBarMetrics().getDepth();
		// In reversed order the bar width plays the role of depth, matching the direction of the
		// line render3DBox draws.
		if (_isReverseOrder)
			depth = axisPair.getBarMetrics().getWidth();
		return (int) ((d / (double) (max - crossesAt)) * depth);
	}

	/**
	 * Fills the short face only when tilt is positive. In reversed order that face is the quad
	 * 0-3-7-4, otherwise it is the base quad 0-1-2-3.
	 */
	private static void drawEdges(GraphicsRenderer g, AxisPair axisPair, PointF[] pts, boolean _isReverseOrder) {
		if (axisPair.getTiltAngle() > 0) {
			PathGeometry p = new PathGeometry();
			if (_isReverseOrder) {
				p.addLine(pts[0].copy(), pts[3].copy());
				p.addLine(pts[3].copy(), pts[7].copy());
				p.addLine(pts[7].copy(), pts[4].copy());
				p.addLine(pts[4].copy(), pts[0].copy());
			} else {
				p.addLine(pts[0].copy(), pts[1].copy());
				p.addLine(pts[1].copy(), pts[2].copy());
				p.addLine(pts[2].copy(), pts[3].copy());
				p.addLine(pts[3].copy(), pts[0].copy());
			}

			axisPair.getShortFace().getFill().renderPath(p);
		}
	}

	/**
	 * Splits the edge pts[0]→pts[1] into size units. Each tick adds two segments, pts[0]→pts[2]
	 * and pts[2]→pts[4], moved along that edge. Example: crosses-at 0, major unit 100, maximum 25
	 * and an edge from (0,0) to (200,0) give xStep 2, counts 0, 25, 50, 75 and 100, and offsets 0
	 * to 200 in steps of 50, which is five pairs.
	 */
	private static void drawSegments(GraphicsRenderer g, ChartAxis axis, PointF[] pts, ChartModel chartModel) {
		AxisPair axisPair = axis.getContext();
		int tickMarkPosition = axis.getTickMarkPosition();
		double majorUnit = axis.hasValueTransform() ? axis.transformValue(axis.getMajorUnit()) : axis.getMajorUnit();
		double crossesAt = axis.hasValueTransform() ? axis.transformValue(axis.getCrossesAt()) : axis.getCrossesAt();
		double maximum = axis.hasValueTransform() ? axis.transformValue(axis.getMaximum()) : axis.getMaximum();
		double minorUnit = axis.hasValueTransform() ? axis.transformValue(axis.getMinorUnit()) : axis.getMinorUnit();
		double size = 0;
		// For axis type 0 in a chart space of type 2, size is the unit distance from
		// dateDiffByUnit plus one instead of a plain difference of values.
		if (axis.getAxisType() == 0 && chartModel.getChartSpace().getChartType().getValue() == 2)
			size = ChartAxisRenderer.dateDiffByUnit(tickMarkPosition, ValueConverter.toInt(majorUnit, 14),
					ValueConverter.toInt(crossesAt, 14), axisPair.isDateBased()) + 1;
		else
			size = majorUnit - crossesAt;
		double xStep = ((double) (pts[1].getX() - pts[0].getX())) / size;
		double yStep = ((double) (pts[1].getY() - pts[0].getY())) / size;
		// Requiring maximum > 0 ensures the loop advances, because maximum is the step added to
		// count on the non-date path.
		if (axis.getLabelSettings().isEnabled() && maximum > 0) {
			double count = crossesAt;
			// On the date path, counting starts at crosses-at advanced by one base-unit step of
			// the maximum value, not at crosses-at itself.
			if (axis.getAxisType() == 0 && chartModel.getChartSpace().getChartType().getValue() == 2)
				count = ChartAxisRenderer.addDateUnits(axis.getTickMarkPosition(), axis.getBaseUnit(),
						(int) maximum, (int) crossesAt, axisPair.isDateBased());
			// Working points rewritten on every pass. Only their coordinates change inside the
			// loop.
			PointF p1 = ImageFormatHelper.clonePoint(pts[0].copy()).copy();
			PointF p2 = ImageFormatHelper.clonePoint(pts[2].copy()).copy();
			PointF p3 = ImageFormatHelper.clonePoint(pts[4].copy()).copy();
			while (count <= majorUnit || (axis.getAxisType() == 0 && chartModel.getChartSpace().getChartType().getValue() == 2 && count <= majorUnit)) {
				double dval = 0;
				if (axis.getAxisType() == 0 && chartModel.getChartSpace().getChartType().getValue() == 2)
					dval = ChartAxisRenderer.dateDiffByUnit(tickMarkPosition, ValueConverter.toInt(count, 14),
							ValueConverter.toInt(crossesAt, 14), axisPair.isDateBased());
				else
					dval = count - crossesAt;
				p1.setX(pts[0].getX() + (float) (xStep * dval));
				p1.setY(pts[0].getY() + (float) (yStep * dval));
				p2.setX(pts[2].getX() + (float) (xStep * dval));
				p2.setY(pts[2].getY() + (float) (yStep * dval));
				p3.setX(pts[4].getX() + (float) (xStep * dval));
				p3.setY(pts[4].getY() + (float) (yStep * dval));
				axis.getLabelSettings().addSegment(p1.copy(), p2.copy());
				axis.getLabelSettings().addSegment(p2.copy(), p3.copy());
				if (axis.getAxisType() == 0 && chartModel.getChartSpace().getChartType().getValue() == 2)
					count = ChartAxisRenderer.addDateUnits(axis.getTickMarkPosition(), axis.getBaseUnit(),
							ValueConverter.toInt(maximum, 14), ValueConverter.toInt(count, 14), axisPair.isDateBased());
				else
					count += maximum;
			}
		}
		// Minor ticks start one minor unit past the crossing point and step by minorUnit up to the
		// major unit value. minorUnit > 0 is required for the loop to advance.
		if (axis.getMinorTicks().isEnabled() && minorUnit > 0) {
			double count = crossesAt + minorUnit;
			if (axis.getAxisType() == 0 && chartModel.getChartSpace().getChartType().getValue() == 2)
				count = ChartAxisRenderer.addDateUnits(axis.getTickMarkPosition(), axis.getMinorBaseUnit(),
						(int) minorUnit, (int) crossesAt, axisPair.isDateBased());
			PointF p1 = ImageFormatHelper.clonePoint(pts[0].copy()).copy();
			PointF p2 = ImageFormatHelper.clonePoint(pts[2].copy()).copy();
			PointF p3 = ImageFormatHelper.clonePoint(pts[4].copy()).copy();
			while (count <= majorUnit || (axis.getAxisType() == 0 && chartModel.getChartSpace().getChartType().getValue() == 2 && count <= majorUnit)) {
				double dval = 0;
				if (axis.getAxisType() == 0 && chartModel.getChartSpace().getChartType().getValue() == 2)
					dval = ChartAxisRenderer.dateDiffByUnit(tickMarkPosition, (int) count, (int) crossesAt,
							axisPair.isDateBased());
				else
					dval = count - crossesAt;
				p1.setX(pts[0].getX() + (float) (xStep * dval));
				p1.setY(pts[0].getY() + (float) (yStep * dval));
				p2.setX(pts[2].getX() + (float) (xStep * dval));
				p2.setY(pts[2].getY() + (float) (yStep * dval));
				p3.setX(pts[4].getX() + (float) (xStep * dval));
				p3.setY(pts[4].getY() + (float) (yStep * dval));
				axis.getMinorTicks().addSegment(p1.copy(), p2.copy());
				axis.getMinorTicks().addSegment(p2.copy(), p3.copy());
				if (axis.getAxisType() == 0 && chartModel.getChartSpace().getChartType().getValue() == 2)
					count = ChartAxisRenderer.addDateUnits(axis.getTickMarkPosition(), axis.getMinorBaseUnit(),
							(int) minorUnit, (int) count, axis.getContext().isDateBased());
				else
					count += minorUnit;
			}
		}
	}

	/**
	 * Chart types 27 and 30 get no layout and no drawing from this class.
	 */
	private static boolean isSkipped(AxisPair axisPair) {
		switch (axisPair.getChartType()) {
		case 27:
		case 30:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Selects the inverted dcount formula in layoutBar. It covers the same four single-series
	 * types that get the 0.67 factor, plus 25 and 50.
	 */
	static boolean isInverted(AxisPair axisPair) {
		switch (axisPair.getChartType()) {
		case 6:
		case 10:
		case 14:
		case 18:
		case 25:
		case 50:
			return true;
		default:
			return false;
		}
	}

	private static Rectangle2 computeBounds(PointF[] pts) {
		float top = 2147483647;
		float bottom = 0;
		float left = 2147483647;
		float right = 0;
		for (int i = 0; i < pts.length; i++) {
			PointF pt = pts[i].copy();
			if (pt.getX() < left)
				left = pt.getX();
			if (pt.getX() > right)
				right = pt.getX();
			if (pt.getY() < top)
				top = pt.getY();
			if (pt.getY() > bottom)
				bottom = pt.getY();
		}

		return new Rectangle2((int) left, (int) top, (int) (right - left), (int) (bottom - top));
	}

	public void copyTo(Bar3DRenderer target) {
	}

	/**
	 * Builds a new instance and passes it to copyTo. Both clone and Clone return this result.
	 */
	public Bar3DRenderer createCopy() {
		Bar3DRenderer target = new Bar3DRenderer();
		copyTo(target);
		return target;
	}

	@Override
	public Object clone() {
		return createCopy();
	}

	private boolean isSameAs(Bar3DRenderer obj) {
		return true;
	}

	@Override
	public boolean equals(Object obj) {
		assert obj != null;
		if (NumberComparer.referenceEquals((Object) null, (Object) obj))
			return false;
		if (NumberComparer.referenceEquals(this, (Object) obj))
			return true;
		if (!(obj instanceof Bar3DRenderer))
			return false;
		return isSameAs((Bar3DRenderer) obj);
	}

	/**
	 * Delegates to lhs.equals, so lhs must not be null, while rhs may be anything.
	 */
	public static boolean areEqual(Bar3DRenderer lhs, Bar3DRenderer rhs) {
		return lhs.equals(rhs);
	}

	@Override
	public Object Clone() {
		return this.createCopy();
	}

	/**
	 * Casts the argument, so anything other than a Bar3DRenderer throws ClassCastException before
	 * copyTo is reached.
	 */
	@Override
	public void CloneTo(Object to) {
		Bar3DRenderer target = (Bar3DRenderer) to;
		this.copyTo(target);
	}
}
