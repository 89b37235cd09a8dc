/*
 * Writes big-endian binary values and text to a SeekableStream, and passes position, length and
 * seek straight to the stream. The integer writers emit the most significant byte first and return
 * the number of bytes written. The fixed-point writers scale to 16.16, 2.14 and 26.6 before
 * writing. dispose closes the stream only when the writer owns it, which the one-argument
 * constructor assumes.
 */
package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.DateValue;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

class FontStreamWriter implements DeepCloneable2 {
	private SeekableStream stream;
	private boolean ownsStream;

	public FontStreamWriter(SeekableStream stream) {
		this(stream, true);
	}

	public FontStreamWriter(SeekableStream stream, boolean ownsStream) {
		this.stream = stream;
		this.ownsStream = ownsStream;
	}

	public long getPosition() {
		return this.stream.getPosition();
	}

	public void setPosition(long value) {
		this.stream.setPosition(value);
	}

	public long getLength()
	{
		return stream.getLength();
	}

	/**
	 * True once the position reaches the length, so an empty stream is at its end from position 0.
	 */
	public boolean isEndOfStream() {
		return (getPosition() > (getLength() - 1));
	}

	public void seek(long value) {
		stream.seek(value, 0);
	}

	public void writeByte(byte value) {
		stream.writeByte((byte)value);
	}

	public void writeUnsignedByte(byte value) {
		writeByte(value);
	}

	public void writeBytes(byte[] bytes) {
		stream.write(bytes, (int)0, (int)ArrayUtil2.boxArray(bytes).getLength());
	}

	/**
	 * Writes the first count bytes of the array.
	 */
	public void writeBytesCount(byte[] bytes, int count) {
		stream.write(bytes, (int)0, (int)count);
	}

    /**
     * Returns the number of encoded bytes, which is the number of bytes written.
     */
    public int writeString(String text)
	{
        byte[] bytes = CodePageEncoding.getAsciiEncoding().getBytes(text);
        stream.write(bytes, (int)0, (int)ArrayUtil2.boxArray(bytes).getLength());
		return ArrayUtil2.boxArray(bytes).getLength();
	}

	public int writeEncodedString(String text, String encodingName)
	{
		byte[] bytes = CodePageEncoding.getEncodingByName(encodingName).getBytes(text);
		stream.write(bytes, (int)0, (int)ArrayUtil2.boxArray(bytes).getLength());
		return ArrayUtil2.boxArray(bytes).getLength();
	}

	/**
	 * 0x1234 is written as 0x12 then 0x34.
	 */
	public int writeShort(short value) {
		stream.writeByte((byte)(value >> 8));
		stream.writeByte((byte)value);
		return 2;
	}

	/**
	 * Keeps only the low 16 bits, so 70000 becomes 0x1170 and is written as 0x11, 0x70.
	 */
	public int writeUnsignedShort(int arg) {
		int value = (int)(arg & 0xFFFF);
		stream.writeByte((byte)(value >> 8));
		stream.writeByte((byte)value);
		return 2;
	}

	public int writeInt(int value) {
		stream.writeByte((byte)(value >> 24));
		stream.writeByte((byte)(value >> 16));
		stream.writeByte((byte)(value >> 8));
		stream.writeByte((byte)value);
		return 4;
	}

	/**
	 * Only the low 32 bits are written, most significant first.
	 */
	public int writeUInt32(long arg) {
		long value = (long)(arg & 0xFFFFFFFFL);
		int m = (int)24;
		stream.writeByte((byte)(value >> m));
		m = (int)16;
		stream.writeByte((byte)(value >> m));
		m = (int)8;
		stream.writeByte((byte)(value >> m));
		stream.writeByte((byte)value);
		return 4;
	}


	public int writeUInt32Value(long arg) {
		long value = (long)(arg & 0xFFFFFFFFL);
		int m = (int)24;
		stream.writeByte((byte)(value >> m));
		m = (int)16;
		stream.writeByte((byte)(value >> m));
		m = (int)8;
		stream.writeByte((byte)(value >> m));
		stream.writeByte((byte)value);
		return 4;
	}



	public int writeLong(long value) {
		int m = (int)56;
		stream.writeByte((byte)(value >> m));
		m = (int)48;
		stream.writeByte((byte)(value >> m));
		m = (int)40;
		stream.writeByte((byte)(value >> m));
		m = (int)32;
		stream.writeByte((byte)(value >> m));
		m = (int)24;
		stream.writeByte((byte)(value >> m));
		m = (int)16;
		stream.writeByte((byte)(value >> m));
		m = (int)8;
		stream.writeByte((byte)(value >> m));
		stream.writeByte((byte)value);
		return 8;
	}

	/**
	 * Writes 16.16 as the floor followed by the fraction times 65536. For -0.25, the floor is -1
	 * and the fraction is 0.75, giving FFFF C000, which is -16384/65536.
	 */
	public int writeFixed(float value) {
		writeShort((short)(int)Math.floor(value));
		writeShort((short)(int)((value - Math.floor(value)) * 65536));
		return 4;
	}

	/**
	 * 0.5 becomes 8192 (0x2000), and -1 becomes -16384 (0xC000). Values outside the short range
	 * wrap in the cast.
	 */
	public int writeF2Dot14(double value) {
		double powered = value * (1 << 14);
		writeShort((short)(int)MathHelper.round(powered));
		return 2;
	}

	/**
	 * Scales by 64, so 1.5 is written as 96 in four bytes.
	 */
	public int writeF26Dot6(double value) {
		double powered = value * (1 << 6);
		writeInt((int)MathHelper.round(powered));
		return 4;
	}

	/**
	 * Writes the whole seconds elapsed since the base built here as a signed 64-bit count, so a
	 * value one day after the base writes 86400.
	 */
	int writeLongDateTime(DateValue dateValue) {
		DateValue base = new DateValue(1904, 1, 1);
		long timeSpan = (long)DateValue.subtract(dateValue, base).getTotalSeconds();
		writeLong(timeSpan);
		return 8;
	}

	int writeShortValue(short value) {
		return this.writeShort(value);
	}

	int writeUInt16(int value) {
		return this.writeUnsignedShort(value);
	}

	/**
	 * A writer built with ownsStream false leaves the stream open for its caller.
	 */
	@Override
	public void dispose() {
		if (ownsStream) {
			stream.close();
		}
	}
}
