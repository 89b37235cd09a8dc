package com.aspose.email;

import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class ByteUtils
{
	static boolean bytesEqual(byte [] a1, byte [] a2)
	{
		if (NullSafeEquality.referenceEquals(a1, a2))
		{
			return true;
		}
		if (a1 == null || a2 == null)
		{
			return false;
		}

		if (a1.length != a2.length)
		{
			return false;
		}

		for (int i = 0; i < a1.length; i++)
		{
			if (a1[i] != a2[i])
			{
				return false;
			}
		}

		return true;
	}


	private static final byte [] zeroBuffer = new byte[65536];

	static void writeZeros(Stream stream, int amount)
	{
		Checks.requireNonNull(stream, zbpb.a(new byte[]{}));
		if (amount < 1)
		{
			return;
		}
		int blocks = amount / zeroBuffer.length;
		int bytes = amount - (blocks * zeroBuffer.length);

		for (int i = 0; i < blocks; ++i)
		{
			stream.write(zeroBuffer, 0, zeroBuffer.length);
		}

		stream.write(zeroBuffer, 0, bytes);
	}

	/**
	 * Merges elements of the input.
	 *
	 * @param chunks The chunks to merge.
	 *
	 * @return Merged array of bytes.
	 */
	public static byte [] concatAll(Iterable<byte []> chunks)
	{
		ByteArrayOutputStream output = new ByteArrayOutputStream();

		for (byte [] chunk : chunks)
		{
			if (chunk != null)
			{
				try
				{
					output.write(chunk);
				}
				catch (IOException e)
				{
					throw new AsposeException(e);
				}
			}
		}

		return output.toByteArray();
	}

	/**
	 * Concatenates all the given byte arrays into a single array.
	 *
	 * @param chunks Data to concatenate.
	 * @return Concatenated array.
	 */
	public static byte [] concat(byte [] ...chunks)
	{
		ByteArrayOutputStream output = new ByteArrayOutputStream();

		for (byte [] chunk : chunks)
		{
			if (chunk != null)
			{
				try
				{
					output.write(chunk);
				}
				catch (IOException e)
				{
					throw new AsposeException(e);
				}
			}
		}

		return output.toByteArray();
	}

	public static boolean matchesAt(char [] chars, int position, String pattern)
	{
		if (chars.length < position + pattern.length())
		{
			return false;
		}

		for (int i = 0; i < pattern.length(); i++)
		{
			if (chars[position + i] != pattern.charAt(i))
			{
				return false;
			}
		}

		return true;
	}

	public static boolean matchesAt(String text, int position, String pattern)
	{
		if (text.length() < position + pattern.length())
		{
			return false;
		}

		for (int i = 0; i < pattern.length(); i++)
		{
			if (text.charAt(position + i) != pattern.charAt(i))
			{
				return false;
			}
		}

		return true;
	}


	/**
	 * Determines whether the given data contains the pattern defined by {@code pattern} at {@code position}.
	 *
	 * @param data Data to search for the pattern.
	 * @param position Starting position of the check.
	 * @param pattern Data to search by.
	 * @return {@code true} if {@code data} contains {@code pattern} starting with {@code position}. {@code false} if {@code data} doesn't contain {@code pattern} starting with {@code position} or if the method exceeds the border of {@code data}.
	 */
	public static boolean matchesAt(byte [] data, int position, byte [] pattern)
	{
		Checks.requireNonNull(data, zbpb.a(new byte[]{}));
		Checks.requireNonNull(pattern, zbpb.a(new byte[]{}));

		if (data.length < position + pattern.length)
		{
			return false;
		}

		for (int i = 0; i < pattern.length; i++)
		{
			if (data[position + i] != pattern[i])
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Determines whether {@code data} contains any of the given patterns.
	 * @param data The data source where to search for the patterns.
	 * @param patterns The patterns to search for.
	 * @return {@code true}, if any occurrence of {@code patterns} is found in {@code data}.
	 */
	public static boolean containsAny(byte [] data, Iterable<byte []> patterns)
	{
		for (int i = 0; i < data.length; i++)
		{
			for (byte [] pattern : patterns)
			{
				if (data[i] == pattern[0] && matchesAt(data, i, pattern))
				{
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Replaces all occurrences of patterns in a separate stream.
	 *
	 * @param data The data to search for a replacement.
	 * @param replacementsMap Value pairs that represent pattern-replacement pairs.
	 * @return Replaced stream of bytes.
	 */
	public static MemoryStream replaceAll(byte [] data, Iterable<KeyValuePair<byte [], byte []>> replacementsMap)
	{
		int position = 0;
		MemoryStream output = new MemoryStream(data.length * 2);

		while (position < data.length)
		{
			boolean matched = false;

			for (KeyValuePair<byte [], byte []> validator : replacementsMap)
			{
				if (data[position] == validator.getKey()[0] && matchesAt(data, position, validator.getKey()))
				{
					output.write(validator.getValue(), 0, validator.getValue().length);
					position += validator.getKey().length;
					matched = true;
					break;
				}
			}

			if (!matched)
			{
				output.writeByte(data[position]);
				position++;
			}
		}

		output.seek(0L, 0);
		return output;
	}
}
