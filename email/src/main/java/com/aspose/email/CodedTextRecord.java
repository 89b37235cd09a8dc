/*
 * A DNS record that, after the DnsRecord constructor has parsed the common part, reads an unsigned
 * 16-bit code followed by two character strings.
 */
package com.aspose.email;

class CodedTextRecord extends DnsRecord {
	private int code;
	private String text;
	private String name;
	
	public CodedTextRecord() {}
	
	public CodedTextRecord(byte[] data, int[] offset, int[] length) {
		super(data, offset, length);
		int currentOffset = offset[0];
		int currentLength = length[0];
		// The offset is moved back by getDataLength() bytes so the reads cover the record data.
		// Both cursors are restored afterwards, so the caller sees the position DnsRecord left.
		offset[0] = offset[0] - super.getDataLength();
		length[0] = length[0] + super.getDataLength();
		
		this.code = DnsNameCodec.readUInt16At(data, offset, length) & 0xFFFF;
		this.name = DnsNameCodec.readCharacterString(data, offset);
		this.text = DnsNameCodec.readCharacterString(data, offset);
		
		offset[0] = currentOffset;
		length[0] = currentLength;
	}
	
}
