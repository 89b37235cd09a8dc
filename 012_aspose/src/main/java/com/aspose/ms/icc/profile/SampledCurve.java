/*
 * Holds a sampled tone curve read as 16-bit entries and evaluates it. No entries means identity,
 * one entry is a gamma exponent, and more entries form a table interpolated linearly over 0..1.
 */
package com.aspose.ms.icc.profile;

import com.aspose.slides.p6a2feef8.convert.MathHelper;

import java.util.Arrays;

/**
 * Curve defined by sampled values.
 */
class SampledCurve extends ToneCurve
{
	/**
	 * Default constructor of curve element.
	 */
	public SampledCurve()
	{
	}

	@Override
	public   void readFrom(ProfileStream stream)
	{
		signature = (int)stream.readUInt32();
		checkSignature();
		reserved = stream.readUInt32();
		curveValues = readSamples(stream, stream.readUInt32() & 0xFFFFFFFFL);
	}

	private static float [] readSamples(ProfileStream stream, long count)
	{
		// The unsigned count is limited to int range. Reading in 4096-entry chunks and growing the
		// array as data arrives means a large declared count is not allocated up front. For 10000
		// entries the array grows from 4096 to 8192 to 10000.
		if (count < 0 || count > Integer.MAX_VALUE)
		{
			throw new InvalidProfileException();
		}
		final int chunkSize = 4096;
		int total = (int) count;
		float [] values = new float[Math.min(total, chunkSize)];
		int read = 0;
		while (read < total)
		{
			int n = Math.min(total - read, chunkSize);
			float [] chunk = stream.readUInt16Array(n);
			if (read + n > values.length)
			{
				values = Arrays.copyOf(values, (int) Math.min(Math.max((long) values.length * 2, (long) read + n), total));
			}
			System.arraycopy(chunk, 0, values, read, n);
			read += n;
		}
		return values;
	}

	@Override
	protected   void checkSignature()
	{
		if (signature != 0x63757276)
		{
			throw new InvalidProfileException();
		}
	}

	@Override
	public   boolean isIdentity()
	{
		if (this.getValues().length == 0)
		{
			return true;
		}
		else if (this.getValues().length == 1)
		{
			// The single entry is scaled by 65535/256 to get the exponent; for example, 256/65535
			// gives 1.
			float gamma = curveValues[0] * (float)0xffff / (float)0x100;
			return ColorUtil.isUnity(gamma);
		}

		int n = curveValues.length - 1;
		for (int i = 0; i < curveValues.length; i++)
		{
			float delta = curveValues[i] - (float) i / (float) n;
			if (MathHelper.abs(delta) > 1e-7f)
			{
				return false;
			}
		}

		return true;
	}

	@Override
	public   float evaluate(float input)
	{
		if (input < 0.0)
		{
			input = 0.0f;
		}
		if (input > 1.0)
		{
			input = 1.0f;
		}

		if (curveValues.length == 0)
		{
			return input;
		}
		else if (curveValues.length == 1)
		{
			float power = (float) (curveValues [0] * (double)0xffff / (double)0x100);
			return (float) MathHelper .pow(input, power);
		}

		int n = curveValues.length - 1;
		// For 5 entries and input 0.3, n is 4, the index is 1 and the fraction is 0.2, so the
		// result lies between entries 1 and 2. Input 1.0 gives index n and returns the last entry
		// directly.
		int index = (int) (input * n);
		if (index != n)
		{
			float value = input * n - index;
			float lower = curveValues [index];
			float upper = curveValues [index + 1];
			value = lower + (upper - lower) * value;
			if (value > 1.0f)
			{
				value = 1.0f;
			}
			return value;
		}
		return curveValues [index];
	}
}
