/*
 * Holds four Ratios that inset a rectangle's edges, and compares matrices by those values.
 * transformBounds moves each edge inward by a fraction of the width or height. ConnectorStyle and
 * ShapeGroup use it to shrink render bounds before taking a centre or building geometry.
 */
package com.aspose.slides.imaging;

import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class Matrix {
	public Matrix() {
	}

	public Matrix(double yX, double yY, double xX, double xY) {
		// The four-argument constructors map their parameters crosswise: yX goes to yAxis, yY to
		// yShift, xX to xShift and xY to xAxis.
		xAxis = com.aspose.slides.geometry.Ratios.fromValue(xY);
		yAxis = com.aspose.slides.geometry.Ratios.fromValue(yX);
		xShift = com.aspose.slides.geometry.Ratios.fromValue(xX);
		yShift = com.aspose.slides.geometry.Ratios.fromValue(yY);
	}

	public Matrix(com.aspose.slides.geometry.Ratios yX, com.aspose.slides.geometry.Ratios yY,
			com.aspose.slides.geometry.Ratios xX, com.aspose.slides.geometry.Ratios xY) {
		xAxis = xY;
		yAxis = yX;
		xShift = xX;
		yShift = yY;
	}

	public boolean sameAs(Matrix matrix) {
		if (NumberComparer.referenceEquals(null, matrix)) {
			return false;
		}
		if (NumberComparer.referenceEquals(this, matrix)) {
			return true;
		}
		// After the null and self short-cuts, all four ratios must match under
		// NumberComparer.equal.
		return NumberComparer.equal(matrix.xAxis, xAxis) && NumberComparer.equal(matrix.yAxis, yAxis)
				&& NumberComparer.equal(matrix.xShift, xShift) && NumberComparer.equal(matrix.yShift, yShift);
	}

	@Override
	public boolean equals(Object obj) {
		if (NumberComparer.referenceEquals(null, obj)) {
			return false;
		}
		if (NumberComparer.referenceEquals(this, obj)) {
			return true;
		}
		// The type check guards the cast below, so objects of other types return false instead of
		// failing.
		if (NumberComparer.getType(obj) != ValueConverter.getTypeInfo(Matrix.class)) {
			return false;
		}
		return sameAs((Matrix) obj);
	}

	@Override
	public int hashCode() {
		// Fields are mixed in the fixed order xAxis, yAxis, xShift, yShift, with a null field
		// counted as 0.
		int hashCode = (xAxis != null ? xAxis.hashCode() : 0);
		hashCode = (hashCode * 397) ^ (yAxis != null ? yAxis.hashCode() : 0);
		hashCode = (hashCode * 397) ^ (xShift != null ? xShift.hashCode() : 0);
		hashCode = (hashCode * 397) ^ (yShift != null ? yShift.hashCode() : 0);
		return hashCode;
	}

	public Matrix copy() {
		Matrix result = new Matrix();
		// The setters store the same references, so the copy shares its Ratios objects with this
		// matrix.
		result.setYShift(this.getYShift());
		result.setXAxis(this.getXAxis());
		result.setYAxis(this.getYAxis());
		result.setXShift(this.getXShift());
		return result;
	}

	// Insets each edge of the rectangle by its ratio of the width or height.
	public RectangleF transformBounds(RectangleF rect) {
		float width = rect.getWidth();
		float height = rect.getHeight();
		// Example: rect (0, 0, 100, 50) with yAxis 0.1, xShift 0.2, yShift 0.1 and xAxis 0.2 gives
		// left 10, right 80, top 5 and bottom 40. If two opposite ratios sum above 1, the edges
		// cross.
		float left = (float) (rect.getLeft() + width * getYAxis().getValue());
		float right = (float) (rect.getRight() - width * getXShift().getValue());
		float top = (float) (rect.getTop() + height * getYShift().getValue());
		float bottom = (float) (rect.getBottom() - height * getXAxis().getValue());
		return RectangleF.fromLTRB(left, top, right, bottom);
	}

	/**
	 * Each ratio starts as a new Ratios, so the getters return non-null until a setter stores
	 * null.
	 */
	private com.aspose.slides.geometry.Ratios xAxis = new com.aspose.slides.geometry.Ratios();

	public com.aspose.slides.geometry.Ratios getXAxis() {
		return xAxis;
	}

	public void setXAxis(com.aspose.slides.geometry.Ratios value) {
		xAxis = value;
	}

	private com.aspose.slides.geometry.Ratios yShift = new com.aspose.slides.geometry.Ratios();

	public com.aspose.slides.geometry.Ratios getYShift() {
		return yShift;
	}

	public void setYShift(com.aspose.slides.geometry.Ratios value) {
		yShift = value;
	}

	private com.aspose.slides.geometry.Ratios yAxis = new com.aspose.slides.geometry.Ratios();

	public com.aspose.slides.geometry.Ratios getYAxis() {
		return yAxis;
	}

	public void setYAxis(com.aspose.slides.geometry.Ratios value) {
		yAxis = value;
	}

	private com.aspose.slides.geometry.Ratios xShift = new com.aspose.slides.geometry.Ratios();

	public com.aspose.slides.geometry.Ratios getXShift() {
		return xShift;
	}

	public void setXShift(com.aspose.slides.geometry.Ratios value) {
		xShift = value;
	}
}
