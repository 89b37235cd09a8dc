/*
 * Reads a DNS record whose data is parsed as one character string into text3.
 */
package com.aspose.email;

class DnsHostRecord extends DnsRecord
{
	public DnsHostRecord()
	{
	}

	public DnsHostRecord(byte[] rdata, int[] pnOffset, int[] pnLength)
	{
		super(rdata, pnOffset, pnLength);
		int oldPnOffset = pnOffset[0];
		int oldPnLength = pnLength[0];
		// Stepping back by getDataLength from where the base constructor left the offset reads the
		// string from the start of the record data; both values are restored afterwards, so the
		// caller sees the position super left.
		pnOffset[0] = pnOffset[0] - super.getDataLength(); // Rewind
		pnLength[0] = pnLength[0] + super.getDataLength(); // Rewind
		this.text3 = DnsNameCodec.readCharacterString(rdata, pnOffset);
		pnOffset[0] = oldPnOffset;
		pnLength[0] = oldPnLength;
	}

	private String text3;
}
