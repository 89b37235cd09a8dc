/*
 * DnsRecord that decodes a fixed layout from its data: four single bytes followed by three 32-bit
 * values read through DnsNameCodec.
 */
package com.aspose.email;

class TimeStampHeader extends DnsRecord {
	private byte type;

	public TimeStampHeader() {
	}

	public TimeStampHeader(byte[] data, int[] cur, int[] off) {
		super(data, cur, off);
		// Both cursors are saved here and restored at the end, so the caller sees them where the
		// base constructor left them.
		int cu = cur[0];
		int of = off[0];
		cur[0] -= super.getDataLength();
		off[0] += super.getDataLength();
		type = data[cur[0]++];
		subType = data[cur[0]++];
		flags = data[cur[0]++];
		reserved = data[cur[0]++];
		length = DnsNameCodec.readUInt32At(data, cur, off);
		offsetValue = DnsNameCodec.readUInt32At(data, cur, off);
		checksum = DnsNameCodec.readUInt32At(data, cur, off);
		cur[0] = cu;
		off[0] = of;
	}

	private byte subType;

	private byte flags;

	private byte reserved;

	private long length;

	private long offsetValue;

	private long checksum;
}
