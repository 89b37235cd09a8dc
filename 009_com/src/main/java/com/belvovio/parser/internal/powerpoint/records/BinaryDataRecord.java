/*
 * Holds a variable-length record's payload as a raw byte array sized at construction. readData
 * fills the whole array from the reader and writeData emits it unchanged. writeHeader and
 * getRecordSize both follow the array's current length, so they stay correct after setData or
 * resize swaps in a new array.
 */
package com.belvovio.parser.internal.powerpoint.records;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class BinaryDataRecord extends VariableLengthRecord
{
	// Fields
	private byte[] data;

	// Methods
	public BinaryDataRecord(int recordType, int dataLength)
	{
		super(recordType, false);
		this.data = new byte[dataLength];
	}

	@Override
	void writeHeader(BinaryWriter writer)
	{
		// The 16-bit header word ORs the id with 0x4000 when isBlip is true and always sets
		// 0x8000.
		writer.writeInt16((short) (((short) getId() )
				| ((short) (isBlip() ? 0x4000
						: 0)) | ((short) 0x8000)));

		// Two bytes for the header word plus four for this length make the 6 that getRecordSize
		// adds to the payload length.
		writer.writeInt32(this.data.length);
	}

	void readData(BinaryRecordReader reader)
	{
		reader.read(this.data, 0, this.data.length);
	}

	void writeData(BinaryWriter writer)
	{
		writer.write(this.data);
	}

	@Override
	int getRecordSize()
	{
		return 6 + getData().length;
	}

	public byte[] getData()
	{
		return this.data;
	}

	protected void setData(byte[] value)
	{
		this.data = value;
	}

	public final int getDataLength()
	{
		return this.data.length;
	}

	protected final void resize(int value)
	{
		byte[] oldData = this.data;
		setData(new byte[value]);
		// Copies only the shorter of the two lengths. Resizing 10 bytes to 4 keeps the first 4;
		// resizing 4 to 10 keeps all 4 and leaves the last 6 as zero.
		System.arraycopy(oldData, 0, this.data, 0, (oldData.length < this.data.length) ? oldData.length
				: this.data.length);
	}
}
