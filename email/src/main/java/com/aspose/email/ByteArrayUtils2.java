/*
 * Byte, char and string helpers for equality, zero filling, concatenation, region matching and
 * search-and-replace of byte sequences. regionMatchesBytes is the shared primitive that
 * containsAnySequence and replaceSequences call after a cheap first-byte test.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class ByteArrayUtils2
{
	/**
	 * 65536 zero bytes reused by writeZeros as its source; nothing writes into it.
	 */
	private static final byte[] padding = new byte[0x10000];

	static boolean bytesEqual(byte[] array1, byte[] array2)
	{
		// Also returns true when both arguments are null.
		if (ReferenceComparer.referenceEquals(array1, array2))
			return true;
		if (array1 == null || array2 == null)
			return false;

		if (array1.length != array2.length)
			return false;
		int i = 0;
		for (; i < array1.length; i++)
		{
			if (array1[i] != array2[i])
				return false;
		}
		
		return true;
	}

	static void writeZeros(Stream s, int len)
	{
		ArgumentChecks.requireNonNull(s, StringDecoder.decode(new byte[]{}));

		if (len <= 0) 
			return;
		// Whole buffers are written first, then the rest. For example, len 150000 gives count 2
		// and remaining 150000 - 131072 = 18928. When len is a multiple of 65536, the final write
		// has count 0.
		int count = len / padding.length;
		int remaining = len - count * padding.length;

		for (int i = 0; i < count; i++)
		{
			s.write(padding, 0 /*index*/, padding.length);
		}

		s.write(padding, 0 /*index*/, remaining);
	}

	
	public static byte[] concatIterable(Iterable<byte[]> list)
	{
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		for (byte[] data : list)
		{
			// Null entries are skipped rather than failing.
			if ((data) != null)
			{
				try
				{
					stream.write(data);
				}
				catch (IOException ex)
				{
					throw new AsposeException(ex);
				}
			}
		}

		return stream.toByteArray();
	}

	public static byte[] concatArrays(byte[][] list)
	{
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		for (byte[] data : list)
		{
			if ((data) != null)
			{
				try
				{
					stream.write(data);
				}
				catch (IOException ex)
				{
					throw new AsposeException(ex);
				}
			}
		}

		return stream.toByteArray();
	}

	public static boolean regionMatchesChars(char[] charArray, int index, String value)
	{
		// The bounds are checked first so the loop cannot read past the end; e.g. length 4, index
		// 3 and a 2-char value return false at once.
		if (charArray.length < index + value.length())
			return false;
		int i;
		for (i = 0; i < value.length(); i++)
		{
			if (charArray[index + i] != value.charAt(i))
				return false;
		}
		
		return true;
	}

	public static boolean regionMatchesString(String text, int index, String value)
	{
		if (text.length() < index + value.length())
			return false;
		int i;
		for (i = 0; i < value.length(); i++)
		{
			if (text.charAt(index + i) != value.charAt(i))
				return false;
		}
		
		return true;
	}

	public static boolean regionMatchesBytes(byte[] data, int index, byte[] value)
	{
		ArgumentChecks.requireNonNull(data, StringDecoder.decode(new byte[]{}));
		ArgumentChecks.requireNonNull(value, StringDecoder.decode(new byte[]{}));
		if (data.length < index + value.length)
			return false;
		int i;
		for (i = 0; i < value.length; i++)
		{
			if (data[index + i] != value[i])
				return false;
		}
		
		return true;
	}

	
	public static boolean containsAnySequence(byte[] data, Iterable<byte[]> sequences)
	{
		for (int i = 0; i < data.length; i++)
		{
			for (byte[] sequence : sequences)
			{
				// Comparing the first byte avoids a full regionMatchesBytes call at most
				// positions.
				if (data[i] == sequence[0])
				{
					if (regionMatchesBytes(data, i, sequence))
						return true;
				}
			}
		}
		
		return false;
	}


	public static MemoryStream replaceSequences(byte[] data, Iterable<KeyValuePair<byte[],byte[]>> replacements)
	{
		int i = 0;

		// Initial capacity is twice the input length.
		MemoryStream newStream = new MemoryStream(data.length << 1);
		while (i < data.length)
		{
			boolean found = false;
			// The first key in iteration order that matches wins, so order matters when keys share
			// a prefix.
			for (KeyValuePair<byte[], byte[]> pair : replacements)
			{
				if (data[i] == pair.getKey()[0])
				{
					if (regionMatchesBytes(data, i, pair.getKey()))
					{
						newStream.write(pair.getValue(), 0 /*index*/, pair.getValue().length);

						// The cursor jumps past the matched key, so replacement bytes are not
						// scanned again; "aXb" with X mapped to YY gives "aYYb".
						i += pair.getKey().length;
						found = true;
						break;
					}
				}
			}

			if (!found)
			{
				newStream.writeByte(data[i]);
				i++;
			}
		}

		// Rewound so the caller reads from the start.
		newStream.seek(0L, 0 /*begin*/);
		return newStream;
	}
}
