/*
 * Keeps a gradient's geometry: a shape code, a bounds rectangle and an origin rectangle. setShape
 * fills both rectangles from a preset table, and setRect works the other way, setting the origin
 * and classifying it into a shape code.
 */
package com.aspose.slides;

import com.aspose.slides.binary.FloatRect;

class GradientTransform extends FillStateBase {

	/**
	 * The row index is the shape code minus LINEAR; columns are the origin x and y, then bounds x,
	 * y, width and height. E.g. RADIAL (2) gives origin (0, 1) and bounds (-1, 0, 2, 2).
	 */
	private final static float[][] shapeTable = new float[][] {
		/* x0,  y0,    b0,   b1,   b2,   b3*/
		{   0,	0, -1.0f, -1.0f,	2,	2},
		{   1,	0,    0f, -1.0f,	2,	2},
		{   0,	1, -1.0f,	 0f,	2,	2},
		{   1,	1,    0f,	 0f,	2,	2},
		{0.5f,0.5f,    0f,	 0f,	1,	1}
	};

	private int shape = GradientShapeType.NONE;
	private FloatRect bounds = new FloatRect();
	private FloatRect origin = new FloatRect();

	public int getShape() {
		return shape;
	}
	/**
	 * Setting the current value again keeps any edited rectangles. NONE and codes past the five
	 * table rows store the code but leave both rectangles as they were.
	 */
	public void setShape(int value) {
		if (shape == value) {
			return;
		}

		shape = value;

		if (shape != GradientShapeType.NONE && shape - GradientShapeType.LINEAR < shapeTable.length) {
			int k = (shape - GradientShapeType.LINEAR);
			origin.setX(shapeTable[k][0]);
			origin.setY(shapeTable[k][1]);
			origin.setWidth(0.0f);
			origin.setHeight(0.0f);

			bounds.setX(shapeTable[k][2]);
			bounds.setY(shapeTable[k][3]);
			bounds.setWidth(shapeTable[k][4]);
			bounds.setHeight(shapeTable[k][5]);
		}
	}

	public FloatRect getBounds() {
		return bounds;
	}

	public float getOriginX() {
		return origin.getX();
	}
	public float getOriginY() {
		return origin.getY();
	}
	public float getOriginWidth() {
		return origin.getWidth();
	}
	public float getOriginHeight() {
		return origin.getHeight();
	}

	public FloatRect getOrigin() {
		return origin;
	}

	public void setRect(float left, float top, float width, float height) {
		origin.setX(left);
		origin.setY(top);
		origin.setWidth(width);
		origin.setHeight(height);
		updateShape();
	}

	/**
	 * Only a zero-size origin at an exact corner or at (0.5, 0.5) gets a shape; any nonzero size
	 * or other point gives NONE.
	 */
	private void updateShape() {
		if (origin.getWidth() != 0.0f || origin.getHeight() != 0.0f) {
			shape = GradientShapeType.NONE;
		}
		else if (origin.getX() == 0.0f) {
			if (origin.getY() == 0.0f) {
				shape = GradientShapeType.LINEAR;
			}
			else if (origin.getY() == 1.0f) {
				shape = GradientShapeType.AXIAL;
			}
			else {
				shape = GradientShapeType.NONE;
			}
		}
		else if (origin.getX() == 1.0f) {
			if (origin.getY() == 0.0f) {
				shape = GradientShapeType.RADIAL;
			}
			else if (origin.getY() == 1.0f) {
				shape = GradientShapeType.ELLIPSOID;
			}
			else {
				shape = GradientShapeType.NONE;
			}
		}
		else if (origin.getX() == 0.5f && origin.getY() == 0.5f) {
			shape = GradientShapeType.SQUARE;
		}
		else {
			shape = GradientShapeType.NONE;
		}
	}

	/**
	 * Fills this object's own rectangle instances, so references from getBounds and getOrigin stay
	 * tied to this transform.
	 */
	public void copyFrom(GradientTransform src) {
		shape = src.shape;
		bounds.copyFrom(src.bounds);
		origin.copyFrom(src.origin);
	}
}
