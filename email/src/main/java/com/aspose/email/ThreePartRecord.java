/*
 * DNS record whose data holds three character strings, read in order.
 */
package com.aspose.email;

class ThreePartRecord extends DnsRecord
{
	public ThreePartRecord()
	{}

	public ThreePartRecord(byte[] dtagram, int[] offset, int[] length)
	{
		super(dtagram, offset, length);	
	
		int tempOffset = offset[0];
		int tempLength = length[0];
	
		// Steps offset back by the data length to read the three strings, then restores offset and
		// length so the caller sees the values the base constructor left.
		offset[0] -= getDataLength();
		length[0] += getDataLength();
	
		_first = DnsNameCodec.readCharacterString(dtagram, offset);
		_second = DnsNameCodec.readCharacterString(dtagram, offset);
		_third = DnsNameCodec.readCharacterString(dtagram, offset);
	
		offset[0] = tempOffset;
		length[0] = tempLength;
	}
	
	private String _first;
	
	private String _second;
	
	private String _third;
}
