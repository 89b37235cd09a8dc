/*
 * Static byte helpers for equality, zero padding, concatenation, matching a pattern at an offset,
 * and token search and replacement. matchesAtBytes is the shared primitive: containsAnyToken and
 * replaceTokens test a token's first byte and only then call it for the full comparison.
 * writeZeros writes from one 64 KiB zero buffer that this class only reads.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/** 
 Byte manipulations.
*/
class ByteUtils
{
	/** 
	 Returns true if two provided byte[] are same.
	*/
	static boolean bytesEqual(byte[] b1, byte[] b2)
	{
		// The same reference, including two nulls, is equal before the null checks run.
		if (ObjectHelper.referenceEquals(b1, b2))
		{
			return true;
		}

		if (b1 == null || b2 == null)
		{
			return false;
		}

		if (b1.length != b2.length)
		{
			return false;
		}

		for (int i = 0; i < b1.length; i++)
		{
			if (b1[i] != b2[i])
			{
				return false;
			}
		}

		return true;
	}

	/** 
	 Writes specified number of zero bytes to stream
	*/
	static void writeZeros(Stream stream, int count)
	{
		Checks.checkNotNull(stream, StringExtensions.newString(new byte[] {}));

		// Zero or negative counts write nothing.
		if (count <= 0)
		{
			return;
		}

		// Example: count 150000 with the 65536-byte buffer gives part1 = 2 full writes and part2 =
		// 150000 - 131072 = 18928 remaining bytes.
		int part1 = count / zeroBuffer.length;
		int part2 = count - part1 * zeroBuffer.length;

		for (int i = 0; i < part1; i++)
		{
			stream.write(zeroBuffer, 0, zeroBuffer.length);
		}

		// This write is issued even when part2 is 0, as a zero-length write.
		stream.write(zeroBuffer, 0, part2);
	}

	public static byte[] concatIterable(Iterable byteArrays)
	{
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		// Null entries add nothing, and an empty iterable yields an empty array.
		for (byte[] arr : (Iterable<byte[]>) byteArrays)
		{
			if (arr != null)
			{
				try
				{
					baos.write(arr);
				}
				catch (java.io.IOException e)
				{
					// OutputStream.write(byte[]) declares IOException, so it is rethrown wrapped
					// in an unchecked exception.
					throw new AsposeException(e);
				}
			}
		}
		return baos.toByteArray();
	}

	public static byte[] concatArrays(byte[][] arrs)
	{
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		for (byte[] arr : arrs)
		{
			if (arr != null)
			{
				try
				{
					baos.write(arr);
				}
				catch (java.io.IOException e)
				{
					throw new AsposeException(e);
				}
			}
		}
		return baos.toByteArray();
	}

	public static boolean matchesAtChars(char[] data, int offset, String value)
	{
		// Returns false when value would run past the end of data, e.g. data length 5, offset 3
		// and value "abc" needs 6 chars.
		if (data.length < offset + value.length())
		{
			return false;
		}

		for (int i = 0; i < value.length(); i++)
		{
			if (data[offset + i] != value.charAt(i))
			{
				return false;
			}
		}

		return true;
	}

	public static boolean matchesAtString(String data, int offset, String value)
	{
		if (data.length() < offset + value.length())
		{
			return false;
		}

		for (int i = 0; i < value.length(); i++)
		{
			if (data.charAt(offset + i) != value.charAt(i))
			{
				return false;
			}
		}

		return true;
	}

	public static boolean matchesAtBytes(byte[] data, int offset, byte[] value)
	{
		Checks.checkNotNull(data, StringExtensions.newString(new byte[] {}));
		Checks.checkNotNull(value, StringExtensions.newString(new byte[] {}));

		// The same bounds rule as the char version: the whole pattern must fit between offset and
		// the end of data.
		if (data.length < offset + value.length)
		{
			return false;
		}

		for (int i = 0; i < value.length; i++)
		{
			if (data[offset + i] != value[i])
			{
				return false;
			}
		}

		return true;
	}

	/** 
	 Checks if data contains one of specified tokens (at any location)
	*/
	public static boolean containsAnyToken(byte[] data, Iterable tokens)
	{
		// Each position is tried against every token in turn, so the work grows with the data
		// length times the number of tokens.
		for (int i = 0; i < data.length; i++)
		{
			for (byte[] token : (Iterable<byte[]>) tokens)
			{
				if (data[i] == token[0] && matchesAtBytes(data, i, token))
				{
					return true;
				}
			}
		}

		return false;
	}

	/** 
	 Returns a copy of input data filtered so that specified tokens replaced by their values.
	*/
	public static MemoryStream replaceTokens(byte[] data, Iterable replacements)
	{
		int i = 0;

		// The initial capacity is twice the input length.
		MemoryStream ms = new MemoryStream(data.length << 1);
		while (i < data.length)
		{
			boolean matched = false;
			// At each position the first key in iteration order that matches wins and the input
			// skips past that whole key, so order matters: with keys "ab" then "a", input "abc"
			// writes the value of "ab" and then "c".
			for (KeyValuePair pair : (Iterable<KeyValuePair>) replacements)
			{
				if (data[i] == ((byte[]) pair.getKey())[0] && matchesAtBytes(data, i, (byte[]) pair.getKey()))
				{
					ms.write((byte[]) pair.getValue(), 0, ((byte[]) pair.getValue()).length);
					i += ((byte[]) pair.getKey()).length;
					matched = true;
					break;
				}
			}

			// A byte that starts no key is copied as is.
			if (!matched)
			{
				ms.writeByte(data[i]);
				i++;
			}
		}

		// Rewinds to position 0 so the caller reads the result from the start.
		ms.seek(0L, 0);
		return ms;
	}

	private static final byte[] zeroBuffer = new byte[65536];
}
