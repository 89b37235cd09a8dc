package com.aspose.email.internal.quantization2;

import com.aspose.email.internal.drawing.Color2;
import com.aspose.email.internal.lang.ObjectUtils;
import com.aspose.email.internal.runtime.Operators;

class ColorBucket implements Comparable
{
	private int alphaSum;
	private int redSum;
	private int greenSum;
	private int blueSum;
	private int count;

	/**
	 * A bucket is never empty, since the constructor counts one pixel, so toColor never divides by
	 * zero.
	 */
	public ColorBucket(int alpha, int red, int green, int blue)
	{
		add(alpha, red, green, blue);
	}

	/**
	 * Averages the summed channels; the result is always opaque, whatever alpha was added.
	 */
	public final Color2 toColor()
	{
		int red = redSum / count;
		int green = greenSum / count;
		int blue = blueSum / count;

		// Clamp each component to the range 0..255

		if (red < 0)
		{
			red = 0;
		}
		if (red > 255)
		{
			red = 255;
		}

		if (green < 0)
		{
			green = 0;
		}
		if (green > 255)
		{
			green = 255;
		}

		if (blue < 0)
		{
			blue = 0;
		}
		if (blue > 255)
		{
			blue = 255;
		}

		return Color2.fromArgb(255, red, green, blue);
	}

	/**
	 * Keeps 6 bits per channel, so nearby colors share a bucket. Keys run 0..262143; white
	 * (255,255,255) gives 258048 + 4032 + 63 = 262143.
	 */
	public static int toKey(int red, int green, int blue)
	{
		// toss lowest two bits of red, green, and blue
		return (red >> 2 << 12) + (green >> 2 << 6) + (blue >> 2);
	}

	public final void add(int alpha, int red, int green, int blue)
	{
		alphaSum += alpha;
		redSum += red;
		greenSum += green;
		blueSum += blue;
		count++;
	}

	@Override
	public int hashCode()
	{
		// The count is negated so that an ascending sort puts the largest buckets first.
		return (-1 * count);
	}

	@Override
	public boolean equals(Object obj1)
	{
		return equalsBucket(Operators.as(obj1, ColorBucket.class));
	}
	
	public final boolean equalsBucket(ColorBucket other)
	{
		if (ObjectUtils.referenceEquals(other, null))
		{
			//if bucket passed in is null return false
			return false;
		}

		if (ObjectUtils.referenceEquals(this, other))
		{
			//if bucket is the same instance return true
			return true;
		}

		if (ObjectUtils.getType(this) != ObjectUtils.getType(other))
		{
			//if bucket is different type return false
			return false;
		}

		// Two buckets count as equal whenever their pixel counts match, regardless of color.
		return this.hashCode() == other.hashCode();
	}

	public final int compareValue(ColorBucket other)
	{
		// sort highest count first, we want big buckets to bubble up
		return hashCode() - other.hashCode();
	}

	@Override
	public int compareTo(Object o)
	{
		return compareValue((ColorBucket)o);
	}

}
