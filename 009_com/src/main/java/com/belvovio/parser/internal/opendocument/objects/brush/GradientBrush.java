/*
 * Brush with a gradient style, two int colors and a float angle, reporting kind 3.
 */
package com.belvovio.parser.internal.opendocument.objects.brush;

public class GradientBrush extends Brush
{

	public final int getGradientStyle()
	{
		return this.gradientStyle;
	}

	public final void setGradientStyle(int value)
	{
		this.gradientStyle = value;
	}
	private int gradientStyle;

	public final int getFirstColor()
	{
		return this.firstColor;
	}

	public final void setFirstColor(int value)
	{
		this.firstColor = value;
	}
	private int firstColor;

	public final int getSecondColor()
	{
		return this.secondColor;
	}

	public final void setSecondColor(int value)
	{
		this.secondColor = value;
	}
	private int secondColor;

	public final float getAngle()
	{
		return this.angle;
	}

	public final void setAngle(float value)
	{
		this.angle = value;
	}
	private float angle;

	/**
	 * Each subclass returns its own code (1 solid, 2 pattern, 3 gradient, 4 bitmap), so callers
	 * can tell brushes apart without instanceof.
	 */
	@Override
	public int getKind()
	{
		return 3;
	}

	/**
	 * Copies all four fields into a new instance; they are all primitives, so nothing is shared.
	 */
	@Override
	public Object deepClone()
	{
		GradientBrush result = new GradientBrush();
		result.setGradientStyle(gradientStyle);
		result.setFirstColor(firstColor);
		result.setSecondColor(secondColor);
		result.setAngle(angle);
		return result;
	}
}
