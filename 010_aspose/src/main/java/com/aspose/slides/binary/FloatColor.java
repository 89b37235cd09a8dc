/*
 * Holds a color as four float channels, normally 0 to 1, with alpha defaulting to 1, and converts
 * it to and from ColorValue, AWT Color and a hue-based triple. fromHsl builds a black color and
 * fills it through setHsl, which reads each channel off the curve in hueChannel and clamps it.
 * toArgb clamps and scales the channels to 0..255, and toAwtColor goes through toArgb.
 */
package com.aspose.slides.binary;

import com.aspose.slides.IFillParamSource;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;

import java.awt.Color;

public class FloatColor implements IFillParamSource
{
	/**
	 * Alpha keeps its field initializer of 1, so the color is opaque.
	 */
	public FloatColor(float red, float green, float blue)
	{
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public FloatColor(float alpha, float red, float green, float blue)
	{
		this.alpha = alpha;
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	/**
	 * A null source gives opaque black rather than failing.
	 */
	public FloatColor(FloatColor color)
	{
		if (color != null)
		{
			this.alpha = color.alpha;
			this.red = color.red;
			this.green = color.green;
			this.blue = color.blue;
		}
		else
		{
			this.alpha = 1;
			this.red = 0;
			this.green = 0;
			this.blue = 0;
		}
	}

	/**
	 * When brightness is below 0.0001 all three channels take the saturation value and nothing
	 * else is computed. Otherwise p1 and p2 bound the curve that hueChannel reads at hue+120, hue
	 * and hue-120; e.g. hue 0, brightness 1, saturation 0.5 gives p2 = 1 and p1 = 0, so red 1,
	 * green 0, blue 0. Alpha is left as it was.
	 */
	public void setHsl(float hue, float brightness, float saturation)
	{
		if (brightness < 0.0001)
		{
			red = green = blue = saturation;
		}
		else
		{
			float p1, p2;
			if (saturation < 0.5)
				p2 = saturation * (1 + brightness);
			else
				p2 = saturation * (1 - brightness) + brightness;

			p1 = 2 * saturation - p2;

			red = clamp(hueChannel(p1, p2, hue + 120.0f), 0.0f, 1.0f);
			green = clamp(hueChannel(p1, p2, hue), 0.0f, 1.0f);
			blue = clamp(hueChannel(p1, p2, hue - 120.0f), 0.0f, 1.0f);
		}
	}

	public static FloatColor fromHsl(float hue, float brightness, float saturation)
	{
		FloatColor rgb = new FloatColor(0, 0, 0);
		rgb.setHsl(hue, brightness, saturation);

		return rgb;
	}

	public static float clamp(float value, float min, float max)
	{
		if (value < min)
			value = min;

		if (value > max)
			value = max;

		return value;
	}

	/**
	 * Wraps hue by one turn, so inputs from -360 to 720 land in 0..360, then ramps from p1 up to
	 * p2 over 0..60, holds p2 up to 180, ramps back down to p1 over 180..240 and stays at p1 after
	 * that.
	 */
	private static float hueChannel(float p1, float p2, float hue)
	{
		if (hue < 0)
			hue += 360;

		if (hue >= 360)
			hue -= 360;

		if (hue < 180)
		{
			if (hue < 60)
			return p1 + (p2 - p1) * hue / 60;
			else
			return p2;
		}

		if (hue < 240)
			return p1 + (p2 - p1) * (240 - hue) / 60;

		return p1;
	}

	/**
	 * Each component is masked to 0..255 and divided by 255, so 255 becomes 1.0; an empty value
	 * gives opaque black.
	 */
	public FloatColor(ColorValue color)
	{
		if (!color.isEmpty())
		{
			alpha = (float) (color.getA() & 0xff) / 255;
			red = (float) (color.getR() & 0xff) / 255;
			green = (float) (color.getG() & 0xff) / 255;
			blue = (float) (color.getB() & 0xff) / 255;
		}
		else
		{
			alpha = 1;
			red = 0;
			green = 0;
			blue = 0;
		}
	}

	public FloatColor(Color c)
	{
		this(ColorValue.fromAwtColor(c));
	}

	private static float clampUnit(float v)
	{
		return v < 0 ? 0 : v > 1 ? 1 : v;
	}

	/**
	 * Any NaN channel yields ColorValue.EMPTY; otherwise channels are clamped to 0..1 before
	 * scaling, so 1.2 becomes 255 and -0.3 becomes 0.
	 */
	public ColorValue toArgb()
	{
		if (FloatUtil.isNaN(red) || FloatUtil.isNaN(green) || FloatUtil.isNaN(blue) || FloatUtil.isNaN(alpha))
			return ColorValue.EMPTY;

		return ColorValue.fromArgb((int)MathHelper.round(clampUnit(alpha) * 255), (int)MathHelper.round(clampUnit(red) * 255), (int)MathHelper.round(clampUnit(green) * 255), (int)MathHelper.round(clampUnit(blue) * 255));
	}

	public Color toAwtColor()
	{
		return ColorValue.toAwtColor(this.toArgb());
	}

	public boolean equalsColor(FloatColor obj)
	{
		 return (obj != null) && (alpha == obj.alpha) && (red == obj.red) && (green == obj.green) && (blue == obj.blue);
	}

	@Override
	public boolean equals(Object obj)
	{
		 if (obj == null || NumberComparer.getType(this) != NumberComparer.getType(obj))
			 return false;
		 else
			 return equalsColor((FloatColor)obj);
	}

	@Override
	public int hashCode()
	{
		 return FloatUtil.hashOf(alpha) ^ FloatUtil.hashOf(red) ^ FloatUtil.hashOf(green) ^ FloatUtil.hashOf(blue);
	}

	public float alpha = 1;
	public float red, green, blue;

	public static final FloatColor BLACK = new FloatColor(0, 0, 0);
	public static final FloatColor WHITE = new FloatColor(1, 1, 1);
}
