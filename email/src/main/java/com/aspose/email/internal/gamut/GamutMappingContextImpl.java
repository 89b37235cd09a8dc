package com.aspose.email.internal.gamut;

import com.aspose.email.internal.color2.LabConverter;

/**
 * The gamut boundary that a GamutMapper works against, in CIE LCh (lightness 0..100, chroma,
 * hue in degrees). The boundary is found by searching the LCh plane of a hue for the colours
 * that the gamut test accepts; with no test given, the gamut is the sRGB cube (0..1).
 */
public class GamutMappingContextImpl implements GamutMappingContext
{
	private static final float MAX_SEARCH_CHROMA = 200f;
	private static final float CHROMA_TOLERANCE = 0.01f;

	private static final GamutTest RGB_CUBE = new GamutTest()
	{
		@Override
		public boolean isInGamut(float[] rgb)
		{
			for (int i = 0; i < 3; i++)
			{
				if (rgb[i] < -1e-4f || rgb[i] > 1f + 1e-4f)
				{
					return false;
				}
			}
			return true;
		}
	};

	private final GamutMapper mapper;
	private GamutTest gamutTest = RGB_CUBE;

	public GamutMappingContextImpl(GamutMapper mapper)
	{
		this.mapper = mapper;
	}

	@Override
	public void clipColor(float[] rgb, GamutTest gamutTest)
	{
		this.gamutTest = gamutTest != null ? gamutTest : RGB_CUBE;
		mapper.mapToGamut(rgb, this.gamutTest, this);
	}

	/**
	 * The largest chroma of the hue at this lightness that is still in gamut, or -1 when the
	 * lightness lies outside 0..100 or not even the grey of that lightness is in gamut.
	 */
	@Override
	public float getMaxChroma(float hue, float lightness)
	{
		if (lightness < 0f || lightness > 100f || !isInGamut(lightness, 0f, hue))
		{
			return -1f;
		}
		float low = 0f;
		float high = MAX_SEARCH_CHROMA;
		if (isInGamut(lightness, high, hue))
		{
			return high;
		}
		while (high - low > CHROMA_TOLERANCE)
		{
			float mid = (low + high) / 2f;
			if (isInGamut(lightness, mid, hue))
			{
				low = mid;
			}
			else
			{
				high = mid;
			}
		}
		return low;
	}

	/**
	 * The lightness at which the hue reaches its largest chroma (the cusp of the boundary).
	 */
	@Override
	public float getLimit(float hue)
	{
		float bestL = 50f;
		float bestC = -1f;
		for (int l = 1; l < 100; l++)
		{
			float c = getMaxChroma(hue, l);
			if (c > bestC)
			{
				bestC = c;
				bestL = l;
			}
		}
		// Golden-section refinement around the best whole lightness.
		float a = Math.max(0f, bestL - 1f);
		float b = Math.min(100f, bestL + 1f);
		final float ratio = 0.618034f;
		while (b - a > 0.01f)
		{
			float x1 = b - ratio * (b - a);
			float x2 = a + ratio * (b - a);
			if (getMaxChroma(hue, x1) >= getMaxChroma(hue, x2))
			{
				b = x2;
			}
			else
			{
				a = x1;
			}
		}
		return (a + b) / 2f;
	}

	private boolean isInGamut(float lightness, float chroma, float hue)
	{
		float[] rgb = LabConverter.lchToLab(new float[] {lightness, chroma, hue});
		LabConverter.toRgb(rgb);
		return gamutTest.isInGamut(rgb);
	}
}
