package com.aspose.email;

/**
 * Resource record holding a primary name and a mailbox name.
 */
class SoaRecord extends DnsRecord
{
    public SoaRecord()
	{
	}


	public SoaRecord(byte[] buffer, int[] index, int[] length)
	{
		super(buffer, index, length);

		int original = index[0];
		int originalLength = length[0];

		// Step back to the start of the record data.
		{
			index[0] -= super.getDataLength();
			length[0] += super.getDataLength();
		}

		primaryName = DnsNameCodec.NameReader.readName(buffer, index, length);
		mailboxName = DnsNameCodec.NameReader.readName(buffer, index, length);
		index[0] = original;
		length[0] = originalLength;
	}

	private String primaryName;

	private String mailboxName;
}
