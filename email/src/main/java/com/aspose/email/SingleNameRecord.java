package com.aspose.email;

/**
 * Resource record whose data is one domain name (NS, CNAME, MB, MG, MR, PTR, NSAP-PTR).
 */
class SingleNameRecord extends DnsRecord
{
	private String name;

	public SingleNameRecord()
	{
	}

	public SingleNameRecord(byte[] messageData, int[] offset, int[] length)
	{
		super(messageData, offset, length);
		int localOffset = offset[0];
		int localLength = length[0];
		offset[0] -= this.getDataLength();
		length[0] += this.getDataLength();
		name = DnsNameReaderHelper.readName(messageData, offset, length);
		offset[0] = localOffset;
		length[0] = localLength;
	}
}
