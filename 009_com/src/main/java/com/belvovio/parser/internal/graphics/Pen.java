/*
 * Holds the settings used to stroke lines: a brush and width, cap and join styles, a transform,
 * dash settings and a compound array. The fields start at fixed defaults. Their setters store
 * values without cross-checking them, except for the transform and the dash pattern. getPenType
 * derives a numeric kind from the brush's class. The brush is fixed at construction, since no
 * setter exists for it.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.drawing.brushes.ImageBrush;
import com.belvovio.parser.internal.drawing.brushes.GradientBrushBase;
import com.belvovio.parser.internal.drawing.brushes.PointGradientBase;
import com.belvovio.parser.internal.drawing.brushes.PathBrushPair;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.imaging.graphics.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public class Pen extends GraphicsObject {

	public Pen(Brush brush) {
		// A pen built without a width draws one unit wide.
		this(brush, 1.0F);
	}

	public Pen(Brush brush, float width) {
		this.brush = brush;
		this.width = width;
	}

	private float width;
	private Brush brush;
	private int startCap;
	private int endCap;
	private int dashCap;
	private int lineJoin;
	private ColorTransition customStartCap;
	private ColorTransition customEndCap;
	/**
	 * Starts at 10; unlike the transform and dash pattern, the setter accepts any float.
	 */
	private float miterLimit = 10.0F;
	private int alignment;
	/**
	 * Each pen gets its own Matrix, so pens do not share a transform unless one is passed in
	 * through setTransform.
	 */
	private Matrix transform = new Matrix();
	private int dashStyle;
	private float dashOffset;
	/**
	 * Null until setDashPattern is first called. That setter rejects null, so once set the pattern
	 * never returns to null.
	 */
	private float[] dashPattern = null;
	/**
	 * Defaults to one entry of 1. setCompoundArray stores whatever it is given without checks.
	 */
	private float[] compoundArray = new float[] { 1.0F };

	public float getWidth() {
		return width;
	}

	public void setWidth(float value) {
		width = value;
	}

	public int getStartCap() {
		return this.startCap;
	}

	public void setStartCap(int value) {
		this.startCap = value;
	}

	public int getEndCap() {
		return endCap;
	}

	public void setEndCap(int value) {
		endCap = value;
	}

	public int getDashCap() {
		return dashCap;
	}

	public void setDashCap(int value) {
		dashCap = value;
	}

	public int getLineJoin() {
		return lineJoin;
	}

	public void setLineJoin(int value) {
		lineJoin = value;
	}

	public ColorTransition getCustomStartCap() {
		return customStartCap;
	}

	public void setCustomStartCap(ColorTransition value) {
		customStartCap = value;
	}

	public ColorTransition getCustomEndCap() {
		return customEndCap;
	}

	public void setCustomEndCap(ColorTransition value) {
		customEndCap = value;
	}

	public float getMiterLimit() {
		return miterLimit;
	}

	public void setMiterLimit(float value) {
		miterLimit = value;
	}

	public int getAlignment() {
		return alignment;
	}

	public void setAlignment(int value) {
		alignment = value;
	}

	public Matrix getTransform() {
		return transform;
	}

	public void setTransform(Matrix value) {
		// A pen always holds a transform, because a null value is rejected before assignment.
		if (value == null) {
            throw new ArgumentNullException("value");
        }

		transform = value;
	}

	/**
	 * Checks run in a fixed order and the first match wins: 1 for PathBrushPair, 4 for
	 * GradientBrushBase, 3 for PointGradientBase, 2 for ImageBrush, and 0 for any other brush. A
	 * brush matching more than one gets the earliest code.
	 */
	public int getPenType() {
		if (TypeHelper.isInstance(brush, PathBrushPair.class)) {
			return 1;
		}
		if (TypeHelper.isInstance(brush, GradientBrushBase.class)) {
			return 4;
		}
		if (TypeHelper.isInstance(brush, PointGradientBase.class)) {
			return 3;
		}
		if (TypeHelper.isInstance(brush, ImageBrush.class)) {
			return 2;
		}
		return 0;
	}

	public Brush getBrush() {
		return brush;
	}

	public int getDashStyle() {
		return dashStyle;
	}

	public void setDashStyle(int value) {
		dashStyle = value;
	}

	public float getDashOffset() {
		return dashOffset;
	}

	public void setDashOffset(float value) {
		dashOffset = value;
	}

	public float[] getDashPattern() {
		return dashPattern;
	}

	public void setDashPattern(float[] value) {
		if (value == null) {
			throw new ArgumentNullException("value");
		}
		// An empty array is rejected with ArgumentException2. A valid array is stored as given, so
		// later edits by the caller change this pen's pattern.
		if (value.length == 0) {
			throw new ArgumentException2("The dash pattern value should not be empty.");
		}
		dashPattern = value;
	}
	
	public float[] getCompoundArray() {
		return this.compoundArray;
	}
	public void setCompoundArray(float[] value) {
		this.compoundArray = value;
	}
}
