/*
 * Converts three color values in place between Lab and XYZ forms. convertColor picks a path from
 * the source space code and the destination color code. Each path chains small steps: rescaling
 * between two 16-bit encodings, mapping 0..1 Lab to and from real L*a*b* ranges, the CIE Lab/XYZ
 * formulas against a D50 white, and fixed-point scaling of XYZ. Every step writes back into the
 * same array, so it needs at least three elements.
 */
package com.aspose.ms.icc.profile;

import com.aspose.slides.p6a2feef8.convert.MathHelper;

class ColorSpaceConverter
{
	/**
	 * Reference white used to normalize XYZ in xyzToLab and to scale the results of labToXyz.
	 */
	private static float [] d50WhitePoint = {0.9642f, 1.0f, 0.8249f};

	public static void convertColor(float [] values, ColorSpace destination, ColorSpace source)
	{
		int key = (int) source .getSpaceCode();
		// A null destination yields a key that matches neither case. A Lab source then only has
		// 16-bit input decoded, and an XYZ source is left unchanged.
		int destKey = (destination != null ? (int) destination .getColorCode() : 0x3F3F3F3F);
		boolean inputEncoded16 = source .isEncoded16();
		boolean outputEncoded16 = destination != null ? destination .isEncoded16() : false;
		boolean clampValues = true;
		switch (key)
		{
			case 0x4C616220: // 'Lab '
				switch (destKey)
				{
					case 0x4C616220: // 'Lab '
						// When both sides are Lab, values are rescaled only if the two sides use
						// different encodings; matching encodings need no change.
						if (outputEncoded16 && !inputEncoded16)
							encodeRgb16(values, clampValues);
						else if (!outputEncoded16 && inputEncoded16)
							decodeRgb16(values, clampValues);
						break;
					case 0x58595A20: // 'XYZ '
						if (inputEncoded16)
							convertToRgb(values, clampValues);
						else
							pcsToLab(values, clampValues);
						break;
					default:
						if (inputEncoded16)
							decodeRgb16(values, clampValues);
						break;
				}
				break;
			case 0x58595A20: // 'XYZ '
				if (destKey == 0x4C616220) // 'Lab '
				{
					if (outputEncoded16)
						convertFromRgb(values, clampValues);
					else
						labToPcs(values, clampValues);
				}
				break;
			default:
				break;
		}
	}

	public static void applyFromProfile(float [] values, ColorSpace destination)
	{
		// Only rescales to the 16-bit encoding, and only for a Lab destination that uses it.
		long destKey = destination .getColorCode();
		if (destKey == 0x4C616220L) // 'Lab '
			if (destination .isEncoded16())
				encodeRgb16(values, true);

	}

	public static void labToPcs(float [] values, boolean clampValues)
	{
		// Order matters: 0..1 Lab values must be expanded to real ranges before labToXyz, and the
		// XYZ result is scaled by encodePcs last.
		denormalizeLab(values);
		labToXyz(values);
		encodePcs(values);
		if (clampValues)
		{
			ColorUtil.clampArray(values);
		}
	}

	public static void pcsToLab(float [] values, boolean clampValues)
	{
		if (clampValues)
		{
			ColorUtil.clampArray(values);
		}
		decodePcs(values);
		xyzToLab(values);
		normalizeLab(values);
		if (clampValues)
		{
			ColorUtil.clampArray(values);
		}
	}

	/**
	 * Rescales 16-bit encoded values and converts them with labToPcs.
	 */
	public static void convertFromRgb(float [] colorSpaceValues, boolean clampValues)
	{
		encodeRgb16(colorSpaceValues, clampValues);
		labToPcs(colorSpaceValues, clampValues);
	}

	/**
	 * Converts values with pcsToLab and rescales them to the 16-bit encoding.
	 */
	public static void convertToRgb(float [] colorValues, boolean clampValues)
	{
		pcsToLab(colorValues, clampValues);
		decodeRgb16(colorValues, clampValues);
	}

	public static void encodeRgb16(float [] values, boolean clampValues)
	{
		// Multiplies by 65535/65280, about 1.0039, so 0.5 becomes about 0.50195. decodeRgb16
		// applies the reciprocal.
		values[0] = values[0] * 0xFFFF / 0xFF00f;
		values[1] = values[1] * 0xFFFF / 0xFF00f;
		values[2] = values[2] * 0xFFFF / 0xFF00f;
		if (clampValues)
		{
			ColorUtil.clampArray(values);
		}
	}

	public static void decodeRgb16(float [] values, boolean clampValues)
	{
		values[0] = values[0] * 0xFF00f / 0xFFFF;
		values[1] = values[1] * 0xFF00f / 0xFFFF;
		values[2] = values[2] * 0xFF00f / 0xFFFF;
	}

	public static void normalizeLab(float [] values)
	{
		// Maps L 0..100 to 0..1 and a, b from -128..127 to 0..1. For example, L=50 and a=0 give
		// 0.5 and 128/255, about 0.502.
		values[0] /= 100.0f;
		values[1] = (values[1] + 128.0f) / 255.0f;
		values[2] = (values[2] + 128.0f) / 255.0f;
	}

	public static void denormalizeLab(float [] values)
	{
		values[0] *= 100.0f;
		values[1] = values[1] * 255.0f - 128.0f;
		values[2] = values[2] * 255.0f - 128.0f;
	}

	public static float toPcsFixed(float number)
	{
		return (number * (float) 0x8000 / (float) 0xFFFF);
	}

	public static float fromPcsFixed(float value)
	{
		return (value * 0xFFFF / 0x8000);
	}

	public static void encodePcs(float [] values)
	{
		for (int i = 0; i < 3; i++)
		{
			values[i] = toPcsFixed(values[i]);
		}
	}

	public static void decodePcs(float [] values)
	{
		for (int i = 0; i < 3; i++)
		{
			values[i] = fromPcsFixed(values[i]);
		}
	}

	public static void labToXyz(float [] values)
	{
		// For L=100, a=0, b=0, yyn is 1 and each labFInverse returns 1, so the result equals the
		// D50 white point.
		float yyn = (values[0] + 16.0f) / 116.0f;
		values[0] = labFInverse(yyn + values[1] / 500.0f) * d50WhitePoint [0];
		values[1] = labFInverse(yyn) * d50WhitePoint [1];
		values[2] = labFInverse(yyn - values[2] / 200.0f) * d50WhitePoint [2];
	}

	public static void xyzToLab(float [] values)
	{
		float fx = labF(values[0] / d50WhitePoint [0]);
		float fy = labF(values[1] / d50WhitePoint [1]);
		float fz = labF(values[2] / d50WhitePoint [2]);
		values[0] = 116.0f * fy - 16.0f; // l
		values[1] = 500.0f * (fx - fy); // a
		values[2] = 200.0f * (fy - fz); // b
	}

	private static float labF(float t)
	{
		// Above the CIE threshold this takes the cube root; below it, the linear segment 7.787t +
		// 16/116, so tiny or zero XYZ values stay finite.
		if (t > 0.008856)
		{
			return (float) MathHelper .pow(t, 1.0 / 3);
		}
		else
		{
			return (float) (7.787037037037037 * t + 0.13793103448275862);
		}
	}

	private static float labFInverse(float value)
	{
		// Cubes values above about 0.2069 and applies the linear inverse between 16/116 and that
		// point. At or below 16/116 it returns 0; for example, 0.5 gives 0.125.
		if (value > 0.20689303448275861)
		{
			return value * value * value;
		}
		if (value > 0.13793103448275862)
		{
			return (float) ((value - 0.13793103448275862) / 7.787037037037037);
		}
		return 0.0f;
	}

}
