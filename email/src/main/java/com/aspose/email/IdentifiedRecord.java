package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;

import java.util.Comparator;

class IdentifiedRecord extends DnsRecord
{
	private String value15;
	private int id;

	/**
	 * Initializes a new instance of the IdentifiedRecord class.
	 */
	public IdentifiedRecord()
	{
		super();
	}

	/**
	 * Initializes a new instance of the IdentifiedRecord class.
	 * @param buffer The buffer containing the data.
	 * @param offset The offset in the buffer at which to begin reading.
	 * @param length The number of bytes in the buffer to read.
	 */
	public IdentifiedRecord(byte[] buffer, int[] offset, int[] length)
	{
		super(buffer, offset, length);

		int oldOffset = offset[0];
		int oldLength = length[0];
		offset[0] -= super.getDataLength();
		length[0] += super.getDataLength();

		BinaryReader reader = new BinaryReader(new MemoryStream(buffer, offset[0], length[0]));

		try
		{
			id = DnsNameCodec.readUInt16(reader);
			offset[0] += 2;
			length[0] -= 2;                
			value15 = DnsNameReaderHelper.readName(buffer, offset, length);
		}
		finally
		{
			if (reader != null)
			{
			   reader.dispose();
			}
		}

		length[0] = oldLength;
		offset[0] = oldOffset;
	}

	/**
	 * Gets the parsed value of the record.
	 */
	public final String getValue()
	{
		return value15;
	}
        
	public final int getId()
	{
		return id;
	}

	/**
	 * A class that compares ids of two records.
	 */
	static class IdComparer implements Comparator
	{
		/**
		 * Compares the ids of two records.
		 */
		public final int compareIds(DnsRecord record1, DnsRecord record2)
		{
			return (((IdentifiedRecord)record1).getId() & 0xFFFF) - (((IdentifiedRecord)record2).getId() & 0xFFFF);
		}

		@Override
		public int compare(Object x0, Object x1)
		{
			return compareIds((DnsRecord) x0, (DnsRecord) x1);
		}
	}
}
