package com.aspose.email;

/**
 * Represents the MX record.
 */
class MxRecord extends DnsRecord
{

	public MxRecord()
	{
	}

	
	public MxRecord(byte[] buffer, int[] index, int[] length)
	{
		super(buffer, index, length);

		int original = index[0];
		int originalLength = length[0];

		// Step back to the start of the record data.
		{
			index[0] -= super.getDataLength();
			length[0] += super.getDataLength();
		}

		preference = DnsNameCodec.readUInt16At(buffer, index, length) & 0xffff;
		exchange = DnsNameCodec.readCharacterString(buffer, index);
		index[0] = original;
		length[0] = originalLength;
	}

	private int preference;

	private String exchange;
}
