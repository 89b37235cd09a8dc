/*
 * Reads and writes pieces of DNS wire format: big-endian 16- and 32-bit integers, length-prefixed
 * labels and character strings, and domain names that may end in a compression pointer. Readers
 * take one-element int arrays as in/out cursors. Each call moves the caller's offset and remaining
 * length past the bytes it consumed, so successive calls walk a packet in order. A pointer is
 * accepted only when it targets a position before the name being read, so every hop moves
 * backward, and a bad pointer raises AsposeException.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Convert;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;

class DnsNameCodec
{
	/**
	 * Splits the bytes into 16-bit big-endian groups, formats each in base 16 and joins them with
	 * dots. With an odd length, only the first group gets a zero high byte. Example: {0x01, 0x02,
	 * 0x03} gives the groups 0x0001 and 0x0203.
	 */
	static String formatHexGroups(byte[] data)
	{
		String[] result = new String[Convert.toInt32(Double.valueOf(MathHelper.ceiling(data.length / 2.0)))];
		BinaryReader sur = new BinaryReader(new MemoryStream(data));
		boolean isOdd = data.length % 2 > 0;
		int i = 0;
		while (sur.getBaseStream().getPosition() < sur.getBaseStream().getLength())
		{
			byte b;
			if (isOdd)
			{
				b = 0;
				isOdd = false;
			}
			else
			{
				b = sur.readByte();
			}

			byte b1 = sur.readByte();
			result[i++] = Convert.toRadixString(((b & 0xff) << 8 | b1 & 0xff) & 0xffff, 16);
		}

		return StringHelper.join(".", result);
	}

	/**
	 * Writes num big-endian at offset[0] and advances it by 2. A write past the end of the buffer
	 * becomes an AsposeException.
	 */
	static void writeUInt16(byte[] buffer, int[] offset, int num)
	{
		try
		{
			buffer[offset[0]++] = (byte) ((num & 0xFFFF) >> 8);
			buffer[offset[0]++] = (byte) (num & 0xFFFF);
		}
		catch (RuntimeException e)
		{
			throw new AsposeException(beg.a(new byte[]{}));
		}

	}

	/**
	 * Produces a single length byte followed by the ASCII text, in a buffer sized exactly to the
	 * text length plus one.
	 */
	static byte[] encodeDomainName(String text)
	{
		byte[] data = new byte[text.length() + 1];
		BinaryWriter sur = new BinaryWriter(new MemoryStream(data));
		try
		{
			sur.writeByte((byte) text.length());
			sur.writeBytes(TextEncoding.getAscii().getBytes(text));
		}
		finally
		{
			sur.dispose();
		}

		return data;
	}

	/**
	 * Consumes the two pointer bytes from the caller's cursor, then reads the name at the target
	 * using a length that reaches the end of the caller's window. Example: 0xC0 0x0C points to
	 * offset 12.
	 */
	private static String readCompressedName(byte[] data, int[] startIndex, int[] length)
	{
		int offset;

		BinaryReader sur = new BinaryReader(new MemoryStream(data, startIndex[0], length[0]));
		try
		{
			// clear the two compression flag bits to get the pointer offset
			offset = readUInt16FromStream(sur) & 0xffff & ~0xc000;
		}
		finally
		{
			sur.dispose();
		}

		startIndex[0] = startIndex[0] + 2;
		length[0] = length[0] - 2;
		int relDataLen = startIndex[0] + length[0] - offset;
		return readName(data, new int[]{offset}, new int[]{relDataLen});
	}


	/**
	 * Reads one length-prefixed label and moves the cursor past it. A zero length byte is the
	 * terminator: it is consumed and reported as null.
	 */
	private static String readLabel(byte[] data, int[] startIndex, int[] length)
	{
		BinaryReader sur = new BinaryReader(new MemoryStream(data, startIndex[0], length[0]));
		try
		{
			int labelDataLength = sur.readByte() & 0xff;
			startIndex[0] = startIndex[0] + 1;
			length[0] = length[0] - 1;
			if (labelDataLength == 0)
				return null;

			startIndex[0] = startIndex[0] + labelDataLength;
			length[0] = length[0] - labelDataLength;
			return TextEncoding.getAscii().getString(sur.readBytes(labelDataLength));
		}
		finally
		{
			sur.dispose();
		}

	}

	/**
	 * Joins labels with dots until the terminator. A compressed segment is read through to its own
	 * end and then always stops the loop, so a pointer supplies the rest of the name.
	 */
	static String readName(byte[] data, int[] startIndex, int[] length)
	{
		int nameStart = startIndex[0];
		BinaryReader sur = new BinaryReader(new MemoryStream(data, startIndex[0], length[0]));
		try
		{
			ItemTarget domainName = new ItemTarget();
			while (true)
			{
				String label;
				boolean isCompressed = (data[startIndex[0]] & 0xff & 0xc0) != 0;
				if (isCompressed)
				{
					// a pointer must refer to data that precedes the current name
					if (pointerTarget(data, startIndex[0]) >= nameStart)
						throw new AsposeException();
					label = readCompressedName(data, startIndex, length);
				}
				else
					label = readLabel(data, startIndex, length);
				boolean hasLabel = label != null;
				if (!hasLabel)
					break;
				if (domainName.getLength() != 0)
				{
					domainName.appendChar('.');
				}

				domainName.append(label);
				if (!isCompressed)
					continue;
				break;
			}

			return domainName.toString();
		}
		finally
		{
			sur.dispose();
		}

	}



	static void writeUInt16ToStream(BinaryWriter writer, int num)
	{
		writer.writeByte((byte) ((num & 0xFFFF) >> 8));
		writer.writeByte((byte) ((num & 0xFFFF)));
	}

	static int readUInt16FromStream(BinaryReader reader)
	{
		byte low, high;
		high = reader.readByte();
		low = reader.readByte();
		return ((high & 0xff) << 8) + (low & 0xff) & 0xffff;
	}

	static int readUInt16At(byte[] data, int[] offset, int[] dataLen)
	{
		int result;
		BinaryReader sur = new BinaryReader(new MemoryStream(data, offset[0], dataLen[0]));
		try
		{
			result = readUInt16FromStream(sur);

			offset[0] = offset[0] + 2;
			dataLen[0] = dataLen[0] - 2;
		}
		finally
		{
			sur.dispose();
		}

		return result;
	}


	/**
	 * The first byte is the most significant, whatever the local names say. The final mask keeps
	 * the result unsigned, so four 0xFF bytes give 4294967295, not -1.
	 */
	static long readUInt32FromStream(BinaryReader reader)
	{
		byte low, medium, high, low2;
		low = reader.readByte();
		medium = reader.readByte();
		high = reader.readByte();
		low2 = reader.readByte();
		return ((low & 0xff) << 24) + ((medium & 0xff) << 16) + ((high & 0xff) << 8) + (low2 & 0xff) & 0xffffffffL;
	}

	static long readUInt32At(byte[] data, int[] offset, int[] dataLen)
	{
		long result;
		BinaryReader sur = new BinaryReader(new MemoryStream(data, offset[0], dataLen[0]));
		try
		{
			result = readUInt32FromStream(sur);
			offset[0] = offset[0] + 4;
			dataLen[0] = dataLen[0] - 4;
		}
		finally
		{
			sur.dispose();
		}

		return result;
	}


	/**
	 * Builds a 14-bit target from the low six bits of the first byte and the whole second byte. It
	 * throws if the second byte lies past the array. Example: 0xC1 0x02 gives 258.
	 */
	private static int pointerTarget(byte[] data, int index)
	{
		if (index < 0 || index + 1 >= data.length)
			throw new AsposeException();
		return (data[index] & 0xff & 0x3f) << 8 | data[index + 1] & 0xff;
	}

	static String readDomainName(byte[] data, int[] offset, int[] dataLen)
	{
		return readDomainName(data, offset, dataLen, offset[0]);
	}

	/**
	 * Example: 3 'm' 'x' '1' 0 gives "mx1" and advances offset[0] by 5. If a pointer follows the
	 * same label instead, the result is "mx1." plus the target's name, because a dot is added
	 * whenever the next byte is nonzero.
	 */
	private static String readDomainName(byte[] data, int[] offset, int[] dataLen, int nameStart)
	{
		ItemTarget domain = new ItemTarget(255); // domain name is maximum of 255 octets in length.
		// check for terminator (root-level-domain)
		while ((data[offset[0]] & 0xff) != 0) // Check for terminator
		{
			boolean isCompression = (data[offset[0]] & 0xff & 0xc0) == 192;

			if (isCompression)
			{
				// the pointer spans this byte and the next
				int pointerLocation = pointerTarget(data, offset[0]);
				offset[0] += 2;
				// a pointer must refer to data that precedes the current name
				if (pointerLocation >= nameStart)
					throw new AsposeException();
				dataLen[0] = dataLen[0] - 2;
				// Recursing with the target as the new name start forces every further hop to go
				// earlier still. The pointer ends the name, so no terminator is consumed after it.
				domain.append(readDomainName(data, new int[]{pointerLocation}, new int[]{dataLen[0]}, pointerLocation));
				return domain.toString();
			}

			int labelLen = data[offset[0]] & 0xff & 0x3f;
			offset[0]++;
			dataLen[0]--;
			// Requires room for the label plus the byte after it, which is examined next.
			if (offset[0] + labelLen >= data.length)
				throw new AsposeException();
			domain.append(TextEncoding.getAscii().decodeRange(data, offset[0], labelLen));
			offset[0] += labelLen;
			dataLen[0] -= labelLen;
			if ((data[offset[0]] & 0xff) != 0)
			{
				domain.appendChar('.');
			}
		}

		if ((data[offset[0]] & 0xff) == 0)
		{
			// consume null terminator
			offset[0]++;
			dataLen[0]--;
		}

		return domain.toString();
	}



	/**
	 * Reads a string prefixed by one length byte (0 to 255) and advances offset[0] past both. A
	 * failed read becomes an AsposeException.
	 */
	static String readCharacterString(byte[] data, int[] offset)
	{
		try
		{
			int textLen = data[offset[0]++] & 0xff;
			String result = TextEncoding.getAscii().decodeRange(data, offset[0], textLen);
			offset[0] += textLen;
			return result;
		}
		catch (RuntimeException e)
		{
			throw new AsposeException();
		}

	}
}
