/*
 * Appends an elliptical arc to a path figure, starting from the current origin, and then moves the
 * origin to the arc's end point. The two coordinate formulas give the radii. The width and height
 * values are read as the start angle and the sweep angle, converted from normalized angle units to
 * degrees.
 */
package com.aspose.slides.pa2137a2a.p390e9825.pbdb106a0.geometry;

import com.aspose.slides.diagram.geometry.PathFigure;
import com.aspose.slides.diagram.geometry.Segment;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.binaryio.AngleUtil;

public class EllipseCommand implements PathCommand {
	private Coordinate xFormula;

	private FormulaValue widthValue;

	private FormulaValue heightValue;
	private Coordinate yFormula;

	@Override
	public void render(RenderContext2 context, PathFigure pathBuilder) {
		// If either radius has an unscaled magnitude below 1, no arc is added and the origin stays
		// where it is.
		if (MathHelper.abs(getXFormula().evaluate(context.getFormulaScope())) < 1
				|| MathHelper.abs(getYFormula().evaluate(context.getFormulaScope())) < 1) {
			return;
		}

		double degreesStartAngle = getWidthValue().evaluateAsUnits(context.getFormulaScope());
		double degreesSweepAngle = getHeightValue().evaluateAsUnits(context.getFormulaScope());

		PointF origin = context.getOrigin().copy();

		// The x formula is scaled with the vertical factor and the y formula with the horizontal
		// one. The rectangle below pairs them the same way, using radiusY across and radiusX down.
		double radiusX = context.evaluateScaled(getXFormula(), false);
		double radiusY = context.evaluateScaled(getYFormula(), true);

		// The start angle is mapped to a parametric angle by scaling its sine and cosine by the
		// reciprocal radii. At 0 degrees the sine term is 0, and atan2 of 0 and a positive value
		// gives 0.
		double startPointX = 1 / radiusX * MathHelper.sin(Math.toRadians(degreesStartAngle));
		double startPointY = 1 / radiusY * MathHelper.cos(Math.toRadians(degreesStartAngle));

		double startPoint = MathHelper.atan2(startPointX, startPointY);

		// This point is the ellipse centre, found by stepping back from the origin along the start
		// angle. At angle 0 it lies radiusY to the left of the origin, at the same height.
		double endPointX = origin.getX() - radiusY * MathHelper.cos(startPoint);
		double endPointY = origin.getY() - radiusX * MathHelper.sin(startPoint);

		float left = (float) (endPointX - radiusY);
		float top = (float) (endPointY - radiusX);
		float width = (float) (radiusY * 2.0);
		float height = (float) (radiusX * 2.0);
		RectangleF r = new RectangleF(left, top, width, height);
		Segment segment = new Segment(r.copy(), AngleUtil.toArcAngle(degreesStartAngle),
				AngleUtil.toArcAngle(degreesSweepAngle));
		pathBuilder.addPath(segment);
		// The segment's end point becomes the origin for the next command.
		context.copyOriginTo(segment.getEndPoint().copy());
	}

	public Coordinate getXFormula() {
		return xFormula;
	}

	public void setXFormula(Coordinate value) {
		xFormula = value;
	}

	public Coordinate getYFormula() {
		return yFormula;
	}

	public void setYFormula(Coordinate value) {
		yFormula = value;
	}

	public FormulaValue getWidthValue() {
		return widthValue;
	}

	public void setWidthValue(FormulaValue value) {
		widthValue = value;
	}

	public FormulaValue getHeightValue() {
		return heightValue;
	}

	public void setHeightValue(FormulaValue value) {
		heightValue = value;
	}
}
