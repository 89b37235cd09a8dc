/*
 * Represents colors as hue, saturation and value floats on a 0..255 scale, where a hue of 255
 * stands for 360 degrees, plus an alpha. The static rgbToHsv and hsvToRgb do the conversions. The
 * Color2 constructor and toRgb delegate to them. The adjust helpers convert to HSV, shift one
 * component, clamp it to 0..255 and convert back. copy and copyTo duplicate all four fields and
 * also back clone, Clone and CloneTo. equals compares the four fields exactly.
 */
package com.aspose.slides.binaryio;

import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.platform.convert.GroupShapeRecord;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;

/**
 * Provides a Hue/Saturation/Value representation of RGB colors.
 */
public class HsvColor extends ChartObjectBase
{
	private float hue;
	private float saturation;
	private float value;
	private int alpha;

	/**
	 * Creates empty instance.
	 */
	public HsvColor()
	{
	}

	/**
	 * Creates opaque instance.
	 */
	public HsvColor(float hue, float saturation, float value)
	{
		// An alpha of 255 makes the color opaque.
		this(255, hue, saturation, value);
	}

	/**
	 * Creates instance.
	 */
	public HsvColor(int alpha, float hue, float saturation, float value)
	{
		this.alpha = alpha;
		// The three components are clamped to 0..255, but alpha is stored as given.
		this.hue = MathHelper.min(MathHelper.max(hue, 0f), 255f);
		this.saturation = MathHelper.min(MathHelper.max(saturation, 0f), 255f);
		this.value = MathHelper.min(MathHelper.max(value, 0f), 255f);
	}

	/**
	 * Converts RGB to HSV color.
	 */
	public HsvColor(Color2 c)
	{
		HsvColor hsv = rgbToHsv(c).copy();
		this.alpha = hsv.alpha;
		this.hue = hsv.hue;
		this.saturation = hsv.saturation;
		this.value = hsv.value;
	}

	public float getHue()
	{
		return hue;
	}

	public float getSaturation()
	{
		return saturation;
	}

	public float getValue()
	{
		return value;
	}

	public void setValue(float value)
	{
		// Unlike the four-argument constructor, this stores the value without clamping; hsvToRgb
		// still clamps every resulting channel.
		this.value = value;
	}

	public int getAlpha()
	{
		return alpha;
	}

	public Color2 toRgb()
	{
		return hsvToRgb(this.copy());
	}

	/**
	 * Adjusts clr's hue by adjustment, i.e. converts clr to HSV, adds adjustment to the hue value
	 * and then converts updated HSV color to RGB.
	 */
	public static Color2 adjustHue(Color2 clr, float adjustment)
	{
		HsvColor hsv = rgbToHsv(clr).copy();
		// The hue is clamped rather than wrapped, so a hue of 250 adjusted by 20 becomes 255, not
		// 15.
		hsv.hue += adjustment;
		hsv.hue = MathHelper.min(MathHelper.max(hsv.hue, 0f), 255f);
		return hsvToRgb(hsv.copy());
	}

	/**
	 * Adjusts clr's saturation by adjustment, i.e. converts clr to HSV, adds adjustment to the saturation value
	 * and then converts updated HSV color to RGB.
	 */
	public static Color2 adjustSaturation(Color2 clr, float adjustment)
	{
		HsvColor hsv = rgbToHsv(clr).copy();
		hsv.saturation += adjustment;
		hsv.saturation = MathHelper.min(MathHelper.max(hsv.saturation, 0f), 255f);
		return hsvToRgb(hsv.copy());
	}

	/**
	 * Adjusts clr's value by adjustment, i.e. converts clr to HSV, adds adjustment to the value
	 * and then converts updated HSV color to RGB.
	 */
	public static Color2 adjustValue(Color2 clr, float adjustment)
	{
		HsvColor hsv = rgbToHsv(clr).copy();
		hsv.value += adjustment;
		hsv.value = MathHelper.min(MathHelper.max(hsv.value, 0f), 255f);
		return hsvToRgb(hsv.copy());
	}

	/**
	 * Converts HsvColor color to Color.
	 */
	public static Color2 hsvToRgb(HsvColor hsv)
	{
		float r = 0, g = 0, b = 0;

		if (hsv.saturation == 0)
		{
			r = hsv.value;
			g = hsv.value;
			b = hsv.value;
		}
		else
		{
			float p = 0;
			float q = hsv.value;
			// temp is the chroma, q = value is the largest channel and p = value - temp is the
			// smallest.
			float temp = hsv.value * hsv.saturation / 255;
			p = hsv.value - temp;

			// Rescales the hue to degrees: a hue of 85 gives 120 degrees.
			float degree = hsv.hue * 360 / 255;

			if (degree < 60) // 0 - 059
			{
				r = q;
				g = degree * temp / 60 + p;
				b = p;
			}
			else if (degree < 120) // 060 - 119
			{
				// Example: at 60 degrees with full saturation and value, p is 0 and r = 60*255/60
				// = 255, so with g = q the result is yellow.
				r = -(degree - 120) * temp / 60 + p;
				g = q;
				b = p;
			}
			else if (degree < 180) // 120 - 179
			{
				r = p;
				g = q;
				b = (degree - 120) * temp / 60 + p;
			}
			else if (degree < 240) // 180 - 239
			{
				r = p;
				g = -(degree - 240) * temp / 60 + p;
				b = q;
			}
			else if (degree < 300) // 240 - 299
			{
				r = (degree - 240) * temp / 60 + p;
				g = p;
				b = q;
			}
			else if (degree <= 360) // 300 - 360
			{
				r = q;
				g = p;
				b = -(degree - 360) * temp / 60 + p;
			}
			else
			{
				// Reached when the hue exceeds 255; the color channels become black while alpha is
				// kept.
				r = 0;
				g = 0;
				b = 0;
			}
		}
		// Each channel is clamped to 0..255 and rounded, and the alpha is carried over unchanged.
		return new Color2(hsv.alpha, BinaryUtils.roundToInt(MathHelper.min(MathHelper.max(r, 0f), 255f)),
			BinaryUtils.roundToInt(MathHelper.min(MathHelper.max(g, 0f), 255f)),
			BinaryUtils.roundToInt(MathHelper.min(MathHelper.max(b, 0f), 255f)));
	}

	/**
	 * Converts Color to HsvColor color
	 */
	public static HsvColor rgbToHsv(Color2 c)
	{
		float r = c.getRed();
		float g = c.getGreen();
		float b = c.getBlue();

		// The three-argument constructor sets alpha to 255, and the next line replaces it with the
		// source alpha.
		HsvColor hsv = new HsvColor(0, 0, 0);
		hsv.alpha = c.getAlpha();
		float max = MathHelper.max(r, MathHelper.max(g, b));
		// A black input returns all zeros, which also avoids dividing by max below.
		if (max <= 0)
			return hsv;

		float min = MathHelper.min(r, MathHelper.min(g, b));
		float dif = max - min;
		if (max > min)
		{
			// Green is tested before blue, so ties between maximal channels favor green, then
			// blue; the last two branches handle a red maximum.
			if (g == max)
			{
				hsv.hue = (b - r) / dif * 60 + 120;
			}
			else if (b == max)
			{
				hsv.hue = (r - g) / dif * 60 + 240;
			}
			else if (b > g)
			{
				hsv.hue = (g - b) / dif * 60 + 360;
			}
			else
			{
				hsv.hue = (g - b) / dif * 60;
			}
			if (hsv.hue < 0)
				hsv.hue += 360;
		}
		else
		{
			hsv.hue = 0;
		}

		// The factor is about 255/360 and maps degrees onto 0..255, so 120 degrees becomes about
		// 85.
		hsv.hue *= 0.7083333f;

		// For pure red (255,0,0) this gives hue 0, saturation 255 and value 255.
		hsv.saturation = dif / max * 255;
		hsv.value = max;

		return hsv;
	}

	public void copyTo(HsvColor _other)
	{

		_other.hue = hue;
		_other.saturation = saturation;
		_other.value = value;
		_other.alpha = alpha;
	}

	public HsvColor copy()
	{
		HsvColor copy_ = new HsvColor();
		this.copyTo(copy_);
		return copy_;
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

	private boolean equalsHsv(HsvColor other)
	{
		return other.hue == hue && other.saturation == saturation && other.value == value
			&& other.alpha == alpha;
	}

	/**
	 * Checks whether two instances are equal
	 */
	@Override
	public boolean equals(Object other)
	{
		// When assertions are enabled, a null argument throws AssertionError instead of returning
		// false.
		assert other != null;
		if (GroupShapeRecord.referenceEquals(null, other))
			return false;
		if (GroupShapeRecord.referenceEquals(this, other))
			return true;
		if (!(other instanceof HsvColor))
			return false;
		return equalsHsv((HsvColor)other);
	}

	public static boolean areEqual(HsvColor lhs, HsvColor rhs)
	{
		// lhs must be non-null, because equals is called on it.
		return lhs.equals(rhs);
	}

	@Override
	public Object Clone()
	{
		return this.copy();
	}

	@Override
	public void CloneTo(Object to)
	{
		// Throws ClassCastException when the target is not an HsvColor.
		this.copyTo((HsvColor)to);
	}
}
