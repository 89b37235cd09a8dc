/*
 * Holds an Escher atom's payload as a raw byte array and writes it as a 6-byte header followed by
 * those bytes. A constructor sizes the buffer: empty, copied from a slice of another array, or
 * text encoded with UnicodeEncoding followed by two zero terminator bytes. readData then fills
 * that fixed size, and resize can change it later. getRecordSize is always headerSize plus the
 * current data length.
 */
package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.runtime.system.io.BinaryWriter;
import com.aspose.slides.ms.convert.text.UnicodeEncoding;

public class EscherBinaryAtom extends EscherAtom
{
	/**
	 * Two-byte tag plus four-byte length, matching the two writes in writeHeader.
	 */
	private static final int headerSize = 6;
	protected byte[] data;

	public EscherBinaryAtom(int recordType, int size)
	{
		super(recordType, false);
		data = new byte[size];
	}

	public EscherBinaryAtom(int recordType, byte[] recData)
	{
		this(recordType, recData, 0, recData.length);
	}

	public EscherBinaryAtom(int recordType, byte[] recData, int offset, int size)
	{
		super(recordType, false);
		data = new byte[size];
		System.arraycopy(recData, offset, data, 0, size);
	}

	public EscherBinaryAtom(int recordType, String text)
	{
		super(recordType, false);

		UnicodeEncoding ucEncoding = new UnicodeEncoding();
		byte[] recData = ucEncoding.getBytes(text);
		// Two extra bytes beyond the encoded text hold the zero terminator.
		data = new byte[ 2 + recData.length];

		System.arraycopy(recData, 0, data, 0, recData.length);
		data[data.length - 1] = 0;
		data[data.length - 2] = 0;
	}

	@Override
	void writeHeader(BinaryWriter store)
	{
		// Bit 0x8000 is always set and 0x4000 only when hasFlag() is true; the short cast below
		// keeps just the low 16 bits.
		int options = getRecordType() | (hasFlag() ? 0x4000 : 0) |  0x8000;

		int tag = (short)(options) & 0xFFFF;
		store.writeInt16((short)tag);
		store.writeInt32(data.length);
	}

	void readData(BinaryReader reader)
	{
		// Reads into the existing buffer, so its length must already be set by a constructor or
		// resize.
		reader.read(this.data, 0, this.data.length);
	}

	void writeData(BinaryWriter store)
	{
		store.writeBytes(data);
	}

	@Override
	int getRecordSize()
	{
		return headerSize + getData().length;
	}

	public byte[] getData()
	{
		return data;
	}

	public int getDataLength()
	{
		return data.length;
	}

	protected void resize(int newSize)
	{
		byte[] oldData = data;
		data = new byte[newSize];
		// Copies the shorter length: shrinking 10 bytes to 4 keeps the first 4, and growing leaves
		// the new tail zero.
		System.arraycopy(oldData, 0, data, 0, oldData.length < data.length ? oldData.length : data.length);
	}
}
