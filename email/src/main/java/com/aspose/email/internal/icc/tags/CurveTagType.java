/*
 * Reads a sampled tone curve tag and maps values through it. read checks the signature, then takes
 * an unsigned 32-bit entry count and loads that many normalized 16-bit entries in chunks. evaluate
 * clamps input to 0..1 and treats an empty table as identity, a single entry as a gamma exponent,
 * and a longer table as evenly spaced samples joined by linear interpolation; isIdentity applies
 * the same three cases.
 */
package com.aspose.email.internal.icc.tags;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.color2.ColorMath;
import com.aspose.email.internal.errors.InvalidTagException;
import com.aspose.email.internal.icc.ProfileReader;
import com.aspose.email.internal.conversion.TypeCaster;

public class CurveTagType extends ToneCurve
{
	@Override
	public void read(ProfileReader reader)
	{
		tagType = (int) reader.readUInt32();
		validateSignature();
		reserved = reader.readUInt32();
		long count = reader.readUInt32();
		// The count is unsigned 32-bit, so values above Integer.MAX_VALUE cannot size a Java array
		// and are rejected.
		if (count < 0 || count > Integer.MAX_VALUE)
			throw new InvalidTagException();
		table = readEntries(reader, (int) count);
	}

	private static float[] readEntries(ProfileReader reader, int count)
	{
		final int chunkSize = 4096;
		float[] result = new float[Math.min(count, chunkSize)];
		int read = 0;
		while (read < count)
		{
			int chunk = Math.min(count - read, chunkSize);
			float[] part = reader.readNormalizedUInt16s(chunk);
			if (read + chunk > result.length)
			{
				// The array grows only as entries are actually read, at least doubling and capped
				// at count; e.g. count 10000 gives lengths 4096, then 8192, then 10000.
				int newLength = (int) Math.min((long) count, Math.max((long) read + chunk, result.length * 2L));
				result = java.util.Arrays.copyOf(result, newLength);
			}
			System.arraycopy(part, 0, result, read, chunk);
			read += chunk;
		}
		return result;
	}

	@Override
	public float evaluate(float v)
	{
		v = ColorMath.clampUnit(v);
		if (table.length == 0)
		{
			return v;
		}

		if (table.length == 1)
		{
			// Scaling by 65535/256 turns the stored entry into the exponent; a stored value of
			// 256/65535 gives exponent 1.0.
			return (float) MathHelper.pow(v, (float) (table[0] * 65535d / 256d));
		}

		int max = table.length - 1;
		// 13 is the type code of the boxed float value
		int a = TypeCaster.castToInt32(Float.valueOf(v * max), 13);
		// When a equals max there is no next sample, so the last entry is returned directly
		// instead of reading table[a + 1]; e.g. with five entries and v*max = 2.4 converted to 2,
		// b = 0.4.
		if (a != max)
		{
			float b = v * max - a;
			float c = table[a];
			float t = c + (table[a + 1] - c) * b;
			return t > 1 ? 1 : t;
		}

		return table[a];
	}

	@Override
	public boolean isIdentity()
	{
		if (getTable().length == 0)
		{
			return true;
		}

		if (getTable().length == 1)
		{
			return ColorMath.isApproximatelyOne(table[0] * 65535f / 256f);
		}

		int max = table.length - 1;
		for (int i = 0; i < table.length; i++)
		{
			// Identity means each entry equals i/max within 1e-7; e.g. three entries must be 0,
			// 0.5 and 1.
			if (MathHelper.abs(table[i] - (float) i / max) > 1e-7f)
			{
				return false;
			}
		}

		return true;
	}

	@Override
	protected void validateSignature()
	{
		if (tagType != 0x63757276)
			throw new InvalidTagException();
	}
}
