/*
 * A DNS record whose data is a single character string, read after DnsRecord parses the common
 * fields.
 */
package com.aspose.email;

class StringRecord extends DnsRecord {
	private String value;
	
	public StringRecord() {
		super();
	}
	public StringRecord(byte[] data, int[] offset, int[] length) {
		super(data, offset, length);
		int currentOffset = offset[0];
		int currentLength = length[0];
		offset[0] = offset[0] - super.getDataLength();
		length[0] = length[0] + super.getDataLength();
		
		value = DnsNameCodec.readCharacterString(data, offset);
		
		// The cursors are restored, so the caller's position is the one the superclass set.
		offset[0] = currentOffset;
		length[0] = currentLength;
	}
}
