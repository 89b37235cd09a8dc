/*
 * Builds a DNS record whose constructor, after the base constructor has run, steps the shared
 * offset back by the data length, reads a character string there, then restores both cursors.
 */
package com.aspose.email;

class DnsNameRecord extends DnsRecord
{
    public DnsNameRecord()
    {
        super();
    }

	public DnsNameRecord(byte[] rdata, int[] pnOffset, int[] pnLength)
	{
		super(rdata, pnOffset, pnLength);
		int oldPnOffset = pnOffset[0];
		int oldPnLength = pnLength[0];
		pnOffset[0] = pnOffset[0] - super.getDataLength(); // Rewind
		pnLength[0] = pnLength[0] + super.getDataLength(); // Rewind
		this.text2 = DnsNameCodec.readCharacterString(rdata, pnOffset);
		pnOffset[0] = oldPnOffset;
		pnLength[0] = oldPnLength;
	}

	private String text2;


    private String value16;

    private String value17;
}
