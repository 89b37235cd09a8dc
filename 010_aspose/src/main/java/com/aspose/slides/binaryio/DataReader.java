/*
 * Reads typed values from a SeekableStream through a BinaryReader. Ints, shorts and unsigned
 * shorts pass through BitOps, which reverses the byte order of what BinaryReader returns. Floats
 * and chars are decoded from raw bytes by ByteConverter with no swap, while byte, boolean and
 * char-array reads are passed straight through. All reads share the one reader, so they consume
 * the stream in call order.
 */
package com.aspose.slides.binaryio;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.ByteConverter;
import com.aspose.slides.p6a2feef8.convert.NoCheck;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

public class DataReader {
	private BinaryReader	reader;

	/**
	 * The private no-argument constructor leaves a public caller only the stream constructor, so
	 * reader is set whenever it is built that way.
	 */
	@SuppressWarnings("unused")
	private DataReader() {
	}

	public DataReader(SeekableStream stream) {
		reader = new BinaryReader(stream);
	}

	public SeekableStream getBaseStream() {
		return reader.getStream();
	}

	public int readInt() {
		return BitOps.swapInt(reader.readInt32());
	}

	@NoCheck(enabled = false)
	public long readLong() {
		return BitOps.swapLong(reader.readInt64());
	}

	public short readShort() {
		return BitOps.swapShort(reader.readInt16());
	}

	@NoCheck(enabled = false)
	public int readUnsignedShort() {
		// If the reader yields 0x3412, this returns 0x1234.
		return BitOps.swapUnsignedShort(reader.readUInt16());
	}

	public float readFloat() {
		// Four bytes are taken from the stream first, so a short read shows up in the length check
		// before decoding.
		byte[] localValue = readBytes(4);
		ArrayUtil2.checkLength(ArrayUtil2.wrap(localValue));
		return ByteConverter.readSingle(localValue, 0);
	}

	public boolean readBoolean() {
		return reader.readBoolean();
	}

	public char readChar() {
		byte[] localValue = readBytes(2);
		ArrayUtil2.checkLength(ArrayUtil2.wrap(localValue));
		return ByteConverter.readChar(localValue, 0);
	}

	public char[] readChars(int count) {
		return reader.readCharArray(count);
	}

	/**
	 * Reads a sequence of single-byte characters (0 - 255).
	 */
	public char[] readAsciiChars(int count) {
		char[] array = new char[count];
		for (int i = 0; i < ArrayUtil2.wrap(array).length(); i++)
			array[i] = (char) ((int) reader.readByte() & 0xFF);

		return array;
	}

	public byte readByte() {
		return reader.readByte();
	}

	public byte[] readBytes(int count) {
		return reader.readByteArray(count);
	}

	@NoCheck(enabled = false)
	public byte readRawByte() {
		return reader.readRawByte();
	}

	/**
	 * Reads count bytes from the underlying reader into buffer, starting at
	 * startIndex.
	 */
	public int readIntoBuffer(byte[] buffer, int startIndex, int count) {
		return reader.read(buffer, startIndex, count);
	}

}
