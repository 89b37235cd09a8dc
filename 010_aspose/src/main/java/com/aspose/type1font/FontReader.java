/*
 * Reads big-endian integers, fixed-point numbers, strings and dates from the seekable stream of a
 * StreamSource, each read advancing the shared stream position. Callers seek to an absolute offset
 * and then read fields in the order the format lays them out, as CmapTable.loadFrom does. Most
 * fixed-size reads throw EndOfStreamException when fewer bytes than needed arrive, and dispose
 * closes the stream only when the source reports that it owns it.
 */
package com.aspose.type1font;

class FontReader implements com.aspose.slides.p6a2feef8.convert.DeepCloneable2
{
	private com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream stream;
	private StreamSource source;
	
	public FontReader(StreamSource source)
	{
		this.stream = source.getStream();
		this.source = source;
	}
	
	public long getPosition()
	{
		return stream.getPosition();
	}
	
	public long getLength()
	{
		return stream.getLength();
	}
	
	public boolean isAtEnd()
	{
		// True once the position reaches the length; with a 10-byte stream, position 10 counts as
		// at end.
		return getPosition() > (getLength() - 1);
	}
	
	public void seek(long position)
	{
		// Callers pass offsets counted from the start of the stream.
		stream.seek(position, 0);
	}
	
	public byte readByte()
	{
		int nextByte = stream.readByte();
		if (nextByte == -1)
			throw new com.aspose.slides.internal.convert.fileio.EndOfStreamException();
		return (byte)nextByte;
	}
	
	public byte readByteChecked()
	{
		int nextByte = stream.readByte();
		if (nextByte == -1)
			throw new com.aspose.slides.internal.convert.fileio.EndOfStreamException();
		return (byte)nextByte;
	}
	
	public byte[] readBytes(int numBytes)
	{
		byte[] bytes = new byte[numBytes];
		readBytesInto(numBytes, bytes, 0);
		return bytes;
	}
	
	public void readBytesInto(int numBytes, byte[] bytes, int offs)
	{
		// Throws only when read returns -1; a shorter read leaves the rest of the array as it was,
		// zeros for a fresh array from readBytes.
		int result = stream.read(bytes, offs, numBytes);
		if (result == -1)
			throw new com.aspose.slides.internal.convert.fileio.EndOfStreamException();
	}
	
	public String readAscii(int length)
	{
		byte[] bytes = new byte[length];
		int count = stream.read(bytes, 0, length);
		if ((count == 0 || count < length))
			throw new com.aspose.slides.internal.convert.fileio.EndOfStreamException();
		
		return com.aspose.slides.ms.convert.text.CodePageEncoding.getAsciiEncoding().getString(bytes);
	}
	
	public String readString(int length, String charsetName)
	{
		return readStringOf(length, charsetName, false);
	}
	
	public String readStringOf(int length, String charsetName, boolean allowNull)
	{
		byte[] bytes = new byte[length];
		// A zero length skips the read and decodes an empty array; allowNull lets a short read
		// through, leaving the unread bytes zero.
		if (length != 0)
		{
			int count = stream.read(bytes, 0, length);
			if (!allowNull && (count == 0 || count < length))
				throw new com.aspose.slides.internal.convert.fileio.EndOfStreamException();
		}
		if ("big5".equals(charsetName))
		{
			byte[] newBytes = new byte[length];
			int index = 0;
			for (byte b : bytes)
			{
				if (b != 0)
					newBytes[index ++] = b;
			}
			return com.aspose.slides.ms.convert.text.CodePageEncoding.getEncodingByName(charsetName).getString(newBytes, 0, index);
		}
		else
		{
			return com.aspose.slides.ms.convert.text.CodePageEncoding.getEncodingByName(charsetName).getString(bytes);
		}
	}
	
	public com.aspose.slides.p6a2feef8.convert.DateValue readDate()
	{
		return readDateOptional(false);
	}
	
	public com.aspose.slides.p6a2feef8.convert.DateValue readDateOptional(boolean allowMinMax)
	{
		// The signed 64-bit value is added to the epoch built on the next line with addTicks.
		long ticks = readInt64();
		com.aspose.slides.p6a2feef8.convert.DateValue dt = new com.aspose.slides.p6a2feef8.convert.DateValue(1904, 1, 1);
		try
		{
			dt.addTicks(ticks).copyTo(dt);
		}
		catch (com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException e)
		{
			// With allowMinMax an out-of-range sum is ignored and the unchanged epoch value is
			// returned, since copyTo never runs.
			if (!allowMinMax)
				throw e;
		}
		
		return dt;
	}
	
	public float readFixed()
	{
		float value = 0;
		// Java evaluates the left operand first, so the signed whole part is read before the
		// unsigned fraction; words 0x0001 and 0x8000 give 1.5.
		value = (float) readInt16() + ((readUInt16() & 0xffff) / 65536f);
		return value;
	}
	
	public int readOffset16()
	{
		return readUInt16();
	}
	
	public short readShortValue()
	{
		return readInt16();
	}
	
	/** Reads Int8. */
	public byte readInt8()
	{
		byte value = 0;
		byte b = readUInt8();
		// Values below 127 pass through and the rest have 256 subtracted, so 200 becomes -56.
		value = (((b & 0xff) < 127) ? (byte)(b & 0xff) : (byte)((b & 0xff) - 256));
		return value;
	}
	
	/** Reads a F2Dot14 value (16-bit signed fixed-point number with a 14-bit fraction part). */
	public double readF2Dot14()
	{
		double value = 0;
		short s = readInt16();
		// The arithmetic shift gives the signed whole part and the low 14 bits the fraction;
		// 0x7000 gives 1 + 12288/16384 = 1.75.
		value = (double)(s >> 14) + ((s & 0x3fff) / 16384.0);
		return value;
	}
	
	/** Reads a 26.6 fixed-point number. */
	public double readFixed26_6()
	{
		// readUInt32 returns a signed int, so values with the top bit set come out negative; 96
		// gives 1.5.
		double value = readUInt32() / 64.0;
		return value;
	}
	
	public short readInt16()
	{
		short value = 0;
		// The unsigned 16-bit value wraps when cast to short, so 0xFFFF gives -1.
		value = (short)((short)(readUInt16() & 0xffff) & 0xffff);
		return value;
	}
	
	public int readUInt32()
	{
		int value = 0;
		// Narrowing to int keeps the low 32 bits, so values of 2^31 and above become negative.
		value = (int)((readUInt32Long() & 0xffffffffL) & 0xffffffffL);
		return value;
	}
	
	public long readInt64()
	{
		byte[] bytes = new byte[8];
		int read = stream.read(bytes, 0, 8);
		if ((read == 0 || read < 8))
			throw new com.aspose.slides.internal.convert.fileio.EndOfStreamException();
		
		// Builds the value big-endian, the first byte being the most significant.
		long result = ((long) (bytes[0] & 0xff)) << 56;
		result += ((long) (bytes[1] & 0xff)) << 48;
		result += ((long) (bytes[2] & 0xff)) << 40;
		result += ((long) (bytes[3] & 0xff)) << 32;
		result += ((long) (bytes[4] & 0xff)) << 24;
		result += ((long) (bytes[5] & 0xff)) << 16;
		result += ((long) (bytes[6] & 0xff)) << 8;
		result += ((long) (bytes[7] & 0xff)) << 0;
		return result;
	}
	
	public byte readUInt8()
	{
		int result = stream.readByte();
		if (result < 0)
			throw new com.aspose.slides.internal.convert.fileio.EndOfStreamException();
		return (byte)result;
	}
	
	public int readUInt16()
	{
		byte[] bytes = new byte[2];
		int read = stream.read(bytes, 0, 2);
		if ((read == 0 || read < 2))
			throw new com.aspose.slides.internal.convert.fileio.EndOfStreamException();
		// Big-endian: bytes 0x01 and 0x02 give 258.
		int result = ((bytes[0] & 0xff) << 8)
		+ ((bytes[1] & 0xff) << 0);
		return result;
	}
	
	public long readUInt32Long()
	{
		byte[] bytes = new byte[4];
		int read = stream.read(bytes, 0, 4);
		if ((read == 0 || read < 4))
			throw new com.aspose.slides.internal.convert.fileio.EndOfStreamException();
		long result = (((long) (bytes[0] & 0xff)) << 24)
		+ ((long) (bytes[1] & 0xff) << 16)
		+ ((long) (bytes[2] & 0xff) << 8)
		+ ((long) (bytes[3] & 0xff) << 0);
		return result;
	}
	
	
	@Override
	public void dispose()
	{
		// Closes only a stream the source owns, so a shared stream remains open for other readers.
		if (source.ownsStream()){
			stream.close();
		}
	}
}
