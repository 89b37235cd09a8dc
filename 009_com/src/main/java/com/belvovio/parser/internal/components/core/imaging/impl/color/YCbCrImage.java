/*
 * Base for raw YCbCr image sources. It holds the luma coefficients, which default to 0.299, 0.587
 * and 0.114. Exactly three coefficients from the options replace those defaults, and any other
 * count raises an ExifCodeException. From the coefficients it precomputes fixed-point lookup
 * tables of per-channel products for subclasses to use.
 */
package com.belvovio.parser.internal.components.core.imaging.impl.color;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.ExifCodeException;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;
import com.belvovio.parser.internal.components.core.imaging.impl.loaders.raw.RawImageSource;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.fileformats.tiff.DpiInfo;

public abstract class YCbCrImage extends RawImageSource
{
	protected double lumaRed;
	protected double lumaGreen;
	protected double lumaBlue;
	/**
	 * Nine consecutive blocks of 256 ints, one product per input value 0..255.
	 */
	protected int[] lookupTable;

	protected YCbCrImage(int bitsPerSample, int width, int height, int samplesPerPixel, TiffOptions options, MemoryScope memoryScope)
	{
		super(options, bitsPerSample, width, height, samplesPerPixel, memoryScope);
		this.lumaRed = 0.299;
		this.lumaGreen = 0.587;
		this.lumaBlue = 0.114;

		double[] yCbCrCoefficients = null;
		// Each entry's numeric value becomes one coefficient, in red, green, blue order.
		final DpiInfo[] fracs = options.getLumaCoefficients();
		if (fracs != null)
		{
			yCbCrCoefficients = new double[fracs.length];
			for (int i = 0; i < fracs.length; i++)
			{
				yCbCrCoefficients[i] = fracs[i].getValue();
			}
		}

		this.setCoefficients(yCbCrCoefficients);
	}

	private void setCoefficients(double[] coefficients)
	{
		// A null array keeps the defaults; the tables are built in either case.
		if (coefficients != null)
		{
			if (coefficients.length != 3)
			{
				throw new ExifCodeException(StringHelper.formatWithArgs("Invalid length of yCbCrCoefficients={0}. The length must be equal to 3.", coefficients.length));
			}

			this.lumaRed = coefficients[0];
			this.lumaGreen = coefficients[1];
			this.lumaBlue = coefficients[2];
		}

		this.buildTables();
	}

	private void buildTables()
	{
		// With the default coefficients, f2w is 1.772 and f2h is 1.402.
		final double f2w = 2 - 2 * this.lumaBlue;
		final double f2h = 2 - 2 * this.lumaRed;

		// With the defaults: g0w ≈ 0.1687, g1w ≈ 0.3313, g2w = 0.5, g0h = 0.5, g1h ≈ 0.4187 and
		// g2h ≈ 0.0813.
		final double g0w = this.lumaRed / f2w;
		final double g1w = this.lumaGreen / f2w;
		final double g2w = (1 - this.lumaBlue) / f2w;
		final double g0h = (1 - this.lumaRed) / f2h;
		final double g1h = this.lumaGreen / f2h;
		final double g2h = this.lumaBlue / f2h;

		// Nine 256-entry tables of 16.16 fixed-point products for the YCbCr conversion
		this.lookupTable = new int[256 * 9];

		// Blocks at 0, 256 and 512 hold the luma terms. Blocks at 1536..2048 form -g0w·R - g1w·G +
		// g2w·B, and blocks at 768..1280 form g0h·R - g1h·G - g2h·B. The 128 offset is added once
		// per component, in its last block, so three summed lookups shifted right by 16 give the
		// component.
		for (int j = 0; j < 256; j++)
		{
			this.lookupTable[j + 0] = toFixed(this.lumaRed) * j;
			this.lookupTable[j + 256] = toFixed(this.lumaGreen) * j;
			this.lookupTable[j + 512] = toFixed(this.lumaBlue) * j;

			this.lookupTable[j + 1536] = -toFixed(g0w) * j;
			this.lookupTable[j + 1792] = -toFixed(g1w) * j;
			this.lookupTable[j + 2048] = toFixed(g2w) * j + (128 << 16);

			this.lookupTable[j + 768] = toFixed(g0h) * j;
			this.lookupTable[j + 1024] = -toFixed(g1h) * j;
			this.lookupTable[j + 1280] = -toFixed(g2h) * j + (128 << 16);
		}
	}

	/**
	 * Scales by 65536 with a 0.5 rounding bias, so 0.299 becomes 19595.764 before conversion.
	 */
	private static int toFixed(double d)
	{
		return TypeHelper.ToFloatHelper(d * (1 << 16) + 0.5);
	}
}
