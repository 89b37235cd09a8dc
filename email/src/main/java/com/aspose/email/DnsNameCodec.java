/*
 * Reads and writes parts of DNS wire-format data. Readers take a whole message buffer, with offset
 * and bytesLeft passed as one-element arrays, so each call moves the caller's cursor past what it
 * consumed. A name is a sequence of length-prefixed labels ended by a zero byte or by a two-byte
 * compression pointer, whose low 14 bits give an earlier offset to continue from. Integers are
 * big-endian, and formatHexWords renders bytes as dot-separated 16-bit hex groups.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.MemoryStream;

class DnsNameCodec
{
	/**
	 * An odd length gets an implied leading zero byte, so {0x01, 0x02, 0x03} gives the words
	 * 0x0001 and 0x0203, printed as "1.203" with no zero padding.
	 */
	static String formatHexWords(byte[] buffer)
	{
		String[] hexWords = new String[(int) com.aspose.email.internal.util.MathHelper.ceiling(buffer.length / 2.0)];
		BinaryReader reader = new BinaryReader(new MemoryStream(buffer));
		boolean isOdd = buffer.length % 2 > 0;
		int i = 0;
		while (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength())
		{
			byte byte1;
			if (isOdd)
			{
				isOdd = false;
				byte1 = 0;
			}
			else
			{
				byte1 = reader.readByte();
			}
			byte byte2 = reader.readByte();
			hexWords[i++] = com.aspose.email.internal.b.ConvertHelper.toString(((byte1 & 255) << 8 | (byte2 & 255)) & 65535, 16);
		}
		return com.aspose.ms.System.StringHelper.join( ".", hexWords);
	}

	/**
	 * Writes high byte first and advances the offset by two; writing past the end of the buffer
	 * becomes an AsposeException.
	 */
	static void writeUInt16(byte[] buffer, int[] offset, int value)
	{
		try
		{
			buffer[offset[0]++] = (byte) ((value & 65535) >> 8);
			buffer[offset[0]++] = (byte) (value & 65535);
		}
		catch (RuntimeException exception)
		{
			throw new AsposeException( XorStringDecoder.decode(new byte[] {}));
		}
	}

	/**
	 * Writes one label as a length byte followed by the name's bytes in the default encoding; the
	 * buffer holds name.length() + 1 bytes, for example 4 for "www".
	 */
	static byte[] encodeName(String name)
	{
		byte[] data = new byte[name.length() + 1];
		BinaryWriter writer = new BinaryWriter(new MemoryStream(data));
		try
		{
			writer.write((byte) name.length());
			writer.write( com.aspose.email.internal.text.TextEncoding.getDefault().getBytes( name));
		}
		finally
		{
			writer.dispose();
		}
		return data;
	}

	/**
	 * Reads the two pointer bytes, masks off the flag bits to get the target offset, and reads the
	 * name found there with its own cursor.
	 */
	private static String readPointerName(byte[] buffer, int[] offset, int[] bytesLeft)
	{
		String linkStringValue;
		int pointer;
		BinaryReader reader = new BinaryReader(new MemoryStream(buffer, offset[0], bytesLeft[0]));
		try
		{
			// strip the two compression flag bits
			pointer = (readUInt16(reader) & 65535) & ~49152;
		}
		finally
		{
			reader.dispose();
		}
		// The caller's cursor moves only over the two pointer bytes, never over the name the
		// pointer refers to.
		offset[0] += 2;
		bytesLeft[0] -= 2;
		// This counts the bytes from the target to the end of the range: with offset 40 and 60
		// bytes left, the range ends at 100, so a pointer to 12 is read with 88 bytes left.
		int pointer2 = offset[0] + bytesLeft[0] - pointer;
		linkStringValue = readName(buffer, new int[] {pointer}, new int[]{pointer2});
		return linkStringValue;
	}

	/**
	 * Reads one length-prefixed label and advances the cursor by the length byte plus the label. A
	 * zero length byte ends the name: the cursor steps over it and null is returned.
	 */
	private static String readLabel(byte[] buffer, int[] offset, int[] bytesLeft)
	{
		String versionString;
		BinaryReader reader = new BinaryReader(new MemoryStream(buffer, offset[0], bytesLeft[0]));
		try
		{
			int bits;
			bits = (reader.readByte() & 255);
			offset[0]++;
			bytesLeft[0]--;
			if (bits == 0)
			{
				return null;
			}
			offset[0] += bits;
			bytesLeft[0] -= bits;
			versionString = com.aspose.email.internal.text.TextEncoding.getDefault().getString( reader.readBytes(bits));
		}
		finally
		{
			reader.dispose();
		}
		return versionString;
	}

	/**
	 * Joins labels with '.' until a zero byte or a compression pointer; the name a pointer refers
	 * to is appended and ends the loop. Each pointer must target an offset before the start of the
	 * name being read, so targets strictly decrease and the recursion stops.
	 */
	static String readName(byte[] buffer, int[] offset, int[] bytesLeft)
	{
		{
			int nameStart = offset[0];
			BinaryReader reader = new BinaryReader(new MemoryStream(buffer, offset[0], bytesLeft[0]));
			try
			{
				com.aspose.email.internal.text.TextBuilder builder = new com.aspose.email.internal.text.TextBuilder();
				while (true)
				{
					boolean isPointer;
					String labelString;
					isPointer = ((buffer[offset[0]] & 255) & 192) != 0;
					if (isPointer)
					{
						// a compression pointer has to refer to an earlier part of the message
						int target = (((buffer[offset[0]] & 255) << 8 | (buffer[offset[0] + 1] & 255)) & 65535) & ~49152;
						if (target >= nameStart)
						{
							throw new AsposeException();
						}
						labelString = readPointerName(buffer, offset, bytesLeft);
					}
					else
					{
						labelString = readLabel(buffer, offset, bytesLeft);
					}
					// A null label, meaning the terminating zero byte, ends the name; a plain
					// label continues the loop with the next one.
					if (labelString != null)
					{
						if (builder.getLength() != 0)
						{
							builder.append('.');
						}
						builder.append(labelString);
						// a compression pointer ends the name
						if (!isPointer)
						{
							continue;
						}
					}
					return builder.toString();
				}
			}
			finally
			{
				reader.dispose();
			}
		}
	}

	static void writeUInt16ToStream(BinaryWriter writer, int value)
	{
		writer.write((byte) ((value & 65535) >> 8));
		writer.write((byte) (value & 65535));
	}

	/**
	 * Reads big-endian: the bytes 0x01 0xBB give 443.
	 */
	static int readUInt16(BinaryReader reader)
	{
		int byte1 = (reader.readByte() & 255);
		int byte2 = (reader.readByte() & 255);
		return ((byte1 << 8) + byte2) & 65535;
	}

	/**
	 * Reads at the cursor and advances it by 2; readUInt32At does the same with 4 bytes.
	 */
	static int readUInt16At(byte[] buffer, int[] offset, int[] bytesLeft)
	{
		BinaryReader reader = new BinaryReader(new MemoryStream(buffer, offset[0], bytesLeft[0]));
		try
		{
			int result = readUInt16(reader);
			offset[0] += 2;
			bytesLeft[0] -= 2;
			return result;
		}
		finally
		{
			reader.dispose();
		}
	}

	/**
	 * Reads big-endian: 00 00 0E 10 gives 3600.
	 */
	static long readUInt32(BinaryReader reader)
	{
		long byte1 = (reader.readByte() & 255);
		long byte2 = (reader.readByte() & 255);
		long byte3 = (reader.readByte() & 255);
		long byte4 = (reader.readByte() & 255);
		return (byte1 << 24) + (byte2 << 16) + (byte3 << 8) + byte4 & 4294967295l; 
	}

	static long readUInt32At(byte[] buffer, int[] offset, int[] bytesLeft)
	{
		BinaryReader reader = new BinaryReader(new MemoryStream(buffer, offset[0], bytesLeft[0]));
		try
		{
			long result = readUInt32(reader);
			offset[0] += 4;
			bytesLeft[0] -= 4;
			return result;
		}
		finally
		{
			reader.dispose();
		}
	}

	/**
	 * Reads directly from the buffer. The low six bits of a length byte give the label length, and
	 * a byte with both top bits set starts a pointer to an earlier offset, whose name is appended
	 * and ends this one. Otherwise the loop stops at a zero byte, which is consumed.
	 */
	static String readNameLabels(byte[] buffer, int[] offset, int[] bytesLeft)
	{
		com.aspose.email.internal.text.TextBuilder stringBuilder = new com.aspose.email.internal.text.TextBuilder(255);
		int nameStart = offset[0];
		while ((buffer[offset[0]] & 255) != 0)
			{
				if (((buffer[offset[0]] & 255) & 192) == 192)
				{
					int len = ((buffer[offset[0]++] & 255) & 63) << 8 | buffer[offset[0]++] & 255;
					// a compression pointer has to refer to an earlier part of the message
					if (len >= nameStart)
					{
						throw new AsposeException();
					}
					// Only bytesLeft is reduced here, because offset was already moved past both
					// pointer bytes as they were read.
					bytesLeft[0] -= 2;
					stringBuilder.append(readNameLabels(buffer, new int[]{ len}, new int[]{ bytesLeft[0]}));
					return stringBuilder.toString();
				}
			int len = (buffer[offset[0]] & 255) & 63;
			offset[0]++;
			bytesLeft[0]--;
			stringBuilder.append( com.aspose.email.internal.text.TextEncoding.getDefault().getString(buffer, offset[0], len));
			offset[0] += len;
			bytesLeft[0] -= len;
			// A dot is added only when another label follows, so "a.b" gets no trailing dot.
			if ((buffer[offset[0]] & 255) != 0)
			{
				stringBuilder.append('.');
			}
			}

		if ((buffer[offset[0]] & 255) == 0)
		{
			offset[0]++;
			bytesLeft[0]--;
		}
		return stringBuilder.toString();
	}

	/**
	 * Reads a one-byte length followed by that many bytes in the default encoding, advancing
	 * offset. Any RuntimeException, such as an index past the end of the buffer, is rethrown as
	 * AsposeException.
	 */
	static String readCharacterString(byte[] buffer, int[] offset)
	{
		try
		{
			int len = buffer[offset[0]++] & 255;
			String result =  com.aspose.email.internal.text.TextEncoding.getDefault().getString(buffer, offset[0], len);
			offset[0] += len;
			return result;
		}
		catch (RuntimeException exception)
		{
			throw new AsposeException();
		}
	}
}
