/*
 * Holds the current drawing parameters as plain fields: line style, brushes, clip path, font
 * settings, character spacing, text mode and a transform. copy makes a field-by-field clone and
 * then gives the clone the result of transform.copy(). This matters because concatTransform
 * changes the stored transform in place. deepClone goes through the same copy.
 */
package com.belvovio.parser.internal.html.rendering;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2d.ClipRectangle;
import com.belvovio.parser.internal.pdf.html.drawing.Drawable;
import com.belvovio.parser.internal.pdf.html.drawing.ScaleConverter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.BarcodeSymbol;

public class GraphicsState implements BarcodeSymbol, Cloneable {

	private int lineCap;
	private float flatness;
	/**
	 * copy does not duplicate this array, so a state and its copy hold the same array object.
	 */
	private float[] dashArray;
	private int dashPhase;
	private int lineJoin;
	private float lineWidth;
	private float miterLimit;
	/**
	 * Like every object field except the transform, this reference is shared between a state and
	 * its copy.
	 */
	private Drawable fillBrush;
	private Drawable strokeBrush;
	private ScaleConverter clipPath;
	private float fontSize;
	private int fontStyle;
	private float characterSpacing;
	/**
	 * Starts null. concatTransform treats null as nothing to combine with.
	 */
	private ClipRectangle transform;
	private int textRenderMode;

	public int getLineCap() {
		return lineCap;
	}

	public void setLineCap(int lineCap) {
		this.lineCap = lineCap;
	}

	public float getFlatness() {
		return flatness;
	}

	public void setFlatness(float flatness) {
		this.flatness = flatness;
	}

	public float[] getDashArray() {
		return dashArray;
	}

	public void setDashArray(float[] dashArray) {
		this.dashArray = dashArray;
	}

	public int getDashPhase() {
		return dashPhase;
	}

	public void setDashPhase(int dashPhase) {
		this.dashPhase = dashPhase;
	}

	public int getLineJoin() {
		return lineJoin;
	}

	public void setLineJoin(int lineJoin) {
		this.lineJoin = lineJoin;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	public float getMiterLimit() {
		return miterLimit;
	}

	public void setMiterLimit(float miterLimit) {
		this.miterLimit = miterLimit;
	}

	public Drawable getFillBrush() {
		return fillBrush;
	}

	public void setFillBrush(Drawable fillBrush) {
		this.fillBrush = fillBrush;
	}

	public Drawable getStrokeBrush() {
		return strokeBrush;
	}

	public void setStrokeBrush(Drawable strokeBrush) {
		this.strokeBrush = strokeBrush;
	}

	public ScaleConverter getClipPath() {
		return clipPath;
	}

	public void setClipPath(ScaleConverter clipPath) {
		this.clipPath = clipPath;
	}

	public float getFontSize() {
		return fontSize;
	}

	public void setFontSize(float value) {
		this.fontSize = value;
	}

	public int getFontStyle() {
		return fontStyle;
	}

	public void setFontStyle(int fontStyle) {
		this.fontStyle = fontStyle;
	}

	public void setCharacterSpacing(float characterSpacing) {
		this.characterSpacing = characterSpacing;
	}

	public ClipRectangle getTransform()
	{
		return transform;
	}

	public void setTransform(ClipRectangle value) {
		transform = value;
	}

	public void setTextRenderMode(int textRenderMode) {
		this.textRenderMode = textRenderMode;
	}

	/**
	 * When a transform exists, it is combined in place with multiply, so the stored object
	 * changes. When none exists yet, the result of transform.copy() is stored instead of the
	 * argument, because later calls multiply the stored object in place.
	 */
	public void concatTransform(ClipRectangle transform)
	{
		if (getTransform() != null) {
			getTransform().multiply(transform);
		}else {
			setTransform(transform.copy());
		}
	}

	/**
	 * The transform must be replaced here. Without this, in-place multiplies on the clone would
	 * also change the source.
	 */
	public GraphicsState copy()
	{
		GraphicsState copy = (GraphicsState) this.memberwiseClone();
		if (this.getTransform() != null) {
			 copy.setTransform(this.getTransform().copy());
		}
		return copy;
	}

	/**
	 * Wraps Object.clone. Because the class implements Cloneable, the catch block is not expected
	 * to run.
	 */
	protected Object memberwiseClone()
	{
		try {
			return clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Meets the BarcodeSymbol contract with the same partial copy, in which only the transform is
	 * duplicated.
	 */
	@Override
	public Object deepClone() {
		return copy();
	}
}
