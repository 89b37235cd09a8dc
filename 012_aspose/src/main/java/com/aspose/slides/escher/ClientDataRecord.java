/*
 * Holds an escher record's body as an opaque byte array: readData copies exactly the header's
 * length in bytes, writeData emits them unchanged, and getDataLength reports their count.
 */
package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.internal.system.io.BinaryWriter;

public class ClientDataRecord extends EscherRecord
{

	public static final int RECORD_TYPE = 5003;

	private byte[] data;

	public ClientDataRecord()
	{
		getHeader().setRecordType(RECORD_TYPE);
		getHeader().setVersion((short) 0x0003);
	}

	@Override
	protected void readData(BinaryReader reader)
	{
		data = reader.readBytes(getHeader().getLength());
	}

	@Override
	public void writeData(BinaryWriter writer)
	{
		if (data != null)
		{
			writer.writeBytes(data);
		}
	}

	@Override
	public int getDataLength()
	{
		// A record built with the constructor has no data until readData runs, so it writes
		// nothing and reports length 0.
		if (data == null)
			return 0;
		else
			return data.length;
	}

}
