package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads the header fields of a MIME header block one by one.
 * A field is "Name:value" up to its line end; following lines that begin with a space or a tab
 * continue (fold) the field. The value is given raw: the bytes after the colon, folding line
 * breaks included, without the final line break. An empty line ends the block.
 */
class MimeHeaderReader
{
	private final byte[] data;
	private int position;

	MimeHeaderReader(Stream stream)
	{
		MemoryStream copy = new MemoryStream();
		byte[] buffer = new byte[4096];
		int read;
		while ((read = stream.read(buffer, 0, buffer.length)) > 0)
		{
			copy.write(buffer, 0, read);
		}
		this.data = copy.toArray();
	}

	/**
	 * Gets a value indicating whether no field is left to read.
	 */
	final boolean isEnd()
	{
		return position >= data.length;
	}

	/**
	 * Reads the next field; null at the end of the header block.
	 */
	final NamedData readNext()
	{
		while (!isEnd())
		{
			int lineEnd = findLineEnd(position);
			if (lineEnd == position)
			{
				// empty line: end of the header block
				position = data.length;
				return null;
			}

			int colon = indexOf((byte) ':', position, lineEnd);
			int start = position;
			int end = lineEnd;
			position = skipLineBreak(lineEnd);
			// folded lines continue the field
			while (!isEnd() && (data[position] == ' ' || data[position] == '\t'))
			{
				end = findLineEnd(position);
				position = skipLineBreak(end);
			}

			if (colon < 0)
			{
				// not a field: skip the line
				continue;
			}

			String name = new String(data, start, colon - start, StandardCharsets.US_ASCII).trim();
			return new NamedData(name, Arrays.copyOfRange(data, colon + 1, end));
		}
		return null;
	}

	private int findLineEnd(int from)
	{
		int i = from;
		while (i < data.length && data[i] != '\r' && data[i] != '\n')
		{
			i++;
		}
		return i;
	}

	private int skipLineBreak(int at)
	{
		if (at < data.length && data[at] == '\r')
		{
			at++;
		}
		if (at < data.length && data[at] == '\n')
		{
			at++;
		}
		return at;
	}

	private int indexOf(byte value, int from, int to)
	{
		for (int i = from; i < to; i++)
		{
			if (data[i] == value)
			{
				return i;
			}
		}
		return -1;
	}
}
