/*
 * Converts colors between RGB and hue, saturation and lightness held as doubles in [0,1], with hue
 * as a fraction of the color circle. The Color2 constructor derives all three values from the
 * channels scaled to [0,1]. toRgb reverses this by asking hueToChannel for each channel, with the
 * hue shifted by +1/3, 0 and -1/3. Setters clamp into [0,1], and a default instance becomes black.
 */
package com.aspose.slides.binaryio;

import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

/**
 * Stores color in HSL format used in OOX
 */
public class HslColor
{
	private double hue; // range is [0,1]
	private double saturation; // range is [0,1]
	private double lightness; // range is [0,1]

	public HslColor()
	{
	}

	/**
	 * Converts an RGB color value to HSL.
	 * Assumes r, g, and b are contained in the set [0, 255] and
	 * returns h, s, and l in [0, 1]
	 */
	public HslColor(Color2 value)
	{
		double r = value.getRed() / 255.0;
		double g = value.getGreen() / 255.0;
		double b = value.getBlue() / 255.0;
		double max = MathHelper.max(MathHelper.max(r, g), b);
		double min = MathHelper.min(MathHelper.min(r, g), b);

		// Lightness keeps this midpoint, while hue and saturation are overwritten below.
		this.lightness = this.hue = this.saturation = (max + min) / 2.0;

		if (max == min)
		{
			// achromatic
			this.hue = 0;
			this.saturation = 0;
		}
		else
		{
			double d = max - min;
			// Pure red (255,0,0) gives max 1, min 0 and lightness 0.5, so saturation is 1/1 = 1
			// and hue is 0.
			this.saturation = this.lightness > 0.5 ? d / (2.0 - max - min) : d / (max + min);

			if (r == max)
			{
				// Adding 6 keeps the hue non-negative: magenta (1,0,1) gives -1 + 6 = 5, which is
				// 5/6 after the division.
				this.hue = (g - b) / d + (g < b ? 6 : 0);
			}
			else if (g == max)
			{
				this.hue = (b - r) / d + 2.0;
			}
			else if (b == max)
			{
				this.hue = (r - g) / d + 4.0;
			}
		}
		this.hue /= 6.0;
	}

	/**
	 * Convert HSL to Color RGB
	 */
	public Color2 toRgb()
	{
		double r = 0, g = 0, b = 0;

		double h = this.hue;
		double s = this.saturation;
		double l = this.lightness;
		if (l == 0)
		{
			r = g = b = 0;
		}
		else
		{
			if (s == 0)
			{
				r = g = b = l;
			}
			else
			{
				double q = l < 0.5 ? l * (1.0 + s) : l + s - l * s;
				double p = 2.0 * l - q;
				r = hueToChannel(p, q, h + 1.0 / 3.0);
				g = hueToChannel(p, q, h);
				b = hueToChannel(p, q, h - 1.0 / 3.0);
			}
		}

		// The casts truncate, so a channel of 0.5 becomes 127.
		return Color2.fromRgb((int)(r * 255.0), (int)(g * 255.0), (int)(b * 255.0));
	}


	/**
	 * Wraps t once into [0,1]. It then ramps from p up to q over the first sixth, holds q until
	 * 1/2, ramps back down until 2/3 and returns p after that.
	 */
	private static double hueToChannel(double p, double q, double t)
	{
		if (t < 0.0)
			++t;
		if (t > 1.0)
			--t;
		if (t < 1.0 / 6.0)
			return p + (q - p) * 6.0 * t;
		if (t < 0.5)
			return q;
		if (t < 2.0 / 3.0)
			return p + (q - p) * (2.0 / 3.0 - t) * 6.0;
		return p;
	}

	public double getHue()
	{
		return hue;
	}

	public void setHue(double value)
	{
		this.hue = MathHelper.min(MathHelper.max(value, 0), 1);
	}

	public double getSaturation()
	{
		return saturation;
	}

	public void setSaturation(double value)
	{
		this.saturation = MathHelper.min(MathHelper.max(value, 0), 1);
	}

	public double getLightness()
	{
		return lightness;
	}

	public void setLightness(double value)
	{
		this.lightness = MathHelper.min(MathHelper.max(value, 0), 1);
	}
}
