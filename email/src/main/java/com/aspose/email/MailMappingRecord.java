package com.aspose.email;

/**
 * Resource record of type PX: a preference and two domain names (the RFC 822 and the X.400 mapping).
 */
class MailMappingRecord extends DnsRecord
{
	private int preference;

	private String map822;

	private String mapX400;

	public MailMappingRecord()
	{
	}

	public MailMappingRecord(byte[] messageData, int[] offset, int[] length)
	{
		super(messageData, offset, length);
		int localOffset = offset[0];
		int localLength = length[0];
		offset[0] -= this.getDataLength();
		length[0] += this.getDataLength();
		preference = DnsNameCodec.readUInt16At(messageData, offset, length) & 0xffff;
		map822 = DnsNameReaderHelper.readName(messageData, offset, length);
		mapX400 = DnsNameReaderHelper.readName(messageData, offset, length);
		offset[0] = localOffset;
		length[0] = localLength;
	}
}
