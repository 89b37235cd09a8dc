/*
 * Generates pseudo-random numbers with a subtractive lagged generator over a 55-entry table (index
 * 0 unused). The constructor fills the table from the seed and then mixes it. Each nextInternal
 * call subtracts two table entries 21 positions apart and writes the difference back, giving
 * values in [0, Integer.MAX_VALUE). The public methods scale that stream into doubles, bounded
 * ints and bytes.
 */
package com.aspose.slides.p6a2feef8.convert;

@ApiExperimental
public class SubtractiveRandom
{
	private int inext;
	private int inextp;
	private int[] seedArray = new int[56];

	private static final int MBIG = Integer.MAX_VALUE;
	private static final int MSEED = 161803398;
	private static final int MZ = 0;

	public SubtractiveRandom()
	{
		// The millisecond clock is cut to int, so instances created within the same millisecond
		// produce the same sequence.
		this((int)System.currentTimeMillis());
	}

	public SubtractiveRandom(int seed)
	{
		int ii;
		int mj;
		int mk;
		mj = MSEED - Math.abs(seed);
		seedArray[55] = mj;
		mk = 1;
		// The stepping index (21 * i) % 55 scatters the values over the table: i = 1 writes slot
		// 21, i = 2 writes slot 42, and so on until all 54 other slots are filled. Each new value
		// is the previous two subtracted, with negatives wrapped into [0, MBIG).
		for (int i = 1; i < 55; i++)
		{
			ii = (21 * i) % 55;
			seedArray[ii] = mk;
			mk = mj - mk;
			if (mk < 0)
			{
				mk += MBIG;
			}
			mj = seedArray[ii];
		}
		// Four passes subtract the entry 31 places ahead (cyclically, within 1..55) from each
		// slot, keeping every entry non-negative, to spread the seed's influence before the first
		// draw.
		for (int k = 1; k < 5; k++)
		{
			for (int i = 1; i < 56; i++)
			{
				seedArray[i] -= seedArray[1 + (i + 30) % 55];
				if (seedArray[i] < MZ)
					seedArray[i] += MBIG;
			}
		}
		inext = 0;
		// Starting the cursors 21 apart fixes the lag used by every later draw, and nextInternal
		// moves both before reading, so the first draw uses slots 1 and 22.
		inextp = 21;
		seed = 1;
	}

	private double nextSignedDouble()
	{
		int low = nextInternal();
		if (nextInternal() % 2 == 0)
			low = -low;
		// Two draws are used: the second picks the sign. low runs from -(MBIG-1) to MBIG-1, so the
		// numerator runs from 0 to 2*MBIG-2 and the result falls in [0, 1).
		return ((double)low + (double)(MBIG - 1)) / (2.0 * (double)MBIG - 1.0);
	}

	private int nextInternal()
	{
		int loc_inext = inext;
		int loc_inextp = inextp;
		int retVal;
		// Cursors wrap from 55 back to 1, never touching slot 0.
		if (++loc_inext >= 56)
		{
			loc_inext = 1;
		}
		if (++loc_inextp >= 56)
		{
			loc_inextp = 1;
		}
		// The difference of two values in [0, MBIG) lies strictly between -MBIG and MBIG, so
		// adding MBIG once brings any negative result into range.
		retVal = seedArray[loc_inext] - seedArray[loc_inextp];
		if (retVal < 0)
		{
			retVal += MBIG;
		}
		seedArray[loc_inext] = retVal;
		inext = loc_inext;
		inextp = loc_inextp;
		return retVal;
	}

	public int next()
	{
		return nextInternal();
	}

	public int nextBelow(int maxValue)
	{
		if (maxValue < 0)
		{
			throw new ArgumentOutOfRangeException("maxValue", "Max value is less than min value.");
		}
		// sample lies in [0, 1), so for a positive maxValue the result is in [0, maxValue), and
		// maxValue 0 always gives 0.
		return (int)(sample() * maxValue);
	}

	public int nextBetween(int minValue, int maxValue)
	{
		if (minValue > maxValue)
		{
			throw new ArgumentOutOfRangeException("minValue", "Min value is greater than max value.");
		}
		// The range is computed in long because, for example, Integer.MIN_VALUE to
		// Integer.MAX_VALUE spans 2^32 - 1, which overflows int. A range above MBIG switches to
		// the signed-double path, which covers more values.
		long range = (long)maxValue - minValue;
		if (range <= (long)MBIG)
			return (int)(sample() * (double)range) + minValue;
		else
			return (int)((long)(nextSignedDouble() * range)) + minValue;
	}

	public void nextBytes(byte[] buffer)
	{
		if (buffer == null)
		{
			throw new ArgumentNullException3("buffer");
		}
		for (int i = 0; i < buffer.length; i++)
		{
			// The modulus is 256, giving 0..255, and the byte cast folds 128..255 onto -128..-1.
			buffer[i] = (byte)(nextInternal() % (Byte.MAX_VALUE - Byte.MIN_VALUE + 1));
		}
	}

	public double nextDouble()
	{
		return sample();
	}

	protected double sample()
	{
		// Dividing by MBIG maps the draw into [0, 1), since the internal value never reaches MBIG.
		return (double)nextInternal() * (1.0 / (double)MBIG);
	}
}
