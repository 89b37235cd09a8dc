/*
 * DNS record that reads three character strings, in order, from its data into primary, secondary
 * and tertiary.
 */
package com.aspose.email;

class DecodedRecord extends DnsRecord
{
	private String tertiary;
	private String secondary;
	private String primary;
	public DecodedRecord()
	{
	}
	public DecodedRecord(byte []source, int []offset, int []host)
	{
		super(source, offset, host);
		// offset and host are shared counters: they are shifted by the data length, used for the
		// three reads and then restored, so the caller sees them as the base constructor left
		// them.
		int baseOffset = offset[0];
		int baseHost = host[0];
		offset[0] -= super.getDataLength();
		host[0] += super.getDataLength();
		primary = DnsNameCodec.readCharacterString(source, offset);
		secondary = DnsNameCodec.readCharacterString(source, offset);
		tertiary = DnsNameCodec.readCharacterString(source, offset);
		offset[0] = baseOffset;
		host[0] = baseHost;
	}
}
