package com.aspose.email;

/**
 * Rewrites an RTF binary segment ("\binN" and the N bytes after it) as the equivalent hexadecimal text, so that
 * RTF that is kept in a 7-bit code page loses no bytes.
 */
final class SegmentConverter
{
	private static final byte[] HEX = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

	private SegmentConverter()
	{
	}

	/**
	 * @param data the RTF bytes.
	 * @param start the index of the "\bin" control word.
	 * @param end the end of the segment's bytes.
	 * @return the segment's bytes as hexadecimal digits (without the control word).
	 */
	static byte[] convert(byte[] data, int start, int end)
	{
		int position = Math.min(start + 4, end);
		while (position < end && data[position] >= '0' && data[position] <= '9')
		{
			position++;
		}
		if (position < end && data[position] == ' ')
		{
			position++;
		}
		byte[] hex = new byte[2 * (end - position)];
		for (int i = position, j = 0; i < end; i++)
		{
			hex[j++] = HEX[(data[i] >> 4) & 0xf];
			hex[j++] = HEX[data[i] & 0xf];
		}
		return hex;
	}
}
