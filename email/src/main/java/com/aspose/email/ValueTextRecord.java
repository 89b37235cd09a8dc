/*
 * A DnsRecord whose data holds an unsigned 16-bit value, stored in code3, followed by a character
 * string stored in text.
 */
package com.aspose.email;

class ValueTextRecord extends DnsRecord {
	public ValueTextRecord() {
	}

	public ValueTextRecord(byte[] buffer, int[] beginPosition, int[] posPtr) {
		super(buffer, beginPosition, posPtr);
		// Both cursors are saved and restored, as in NameValueRecord, so reading this record's
		// data leaves the caller's positions unchanged.
		int pos = posPtr[0];
		int beginPos = beginPosition[0];

		beginPosition[0] -= super.getDataLength();
		posPtr[0] += super.getDataLength();

		// Masking with 0xFFFF keeps code3 in the range 0 to 65535.
		code3 = DnsNameCodec.readUInt16At(buffer, beginPosition, posPtr) & 0xFFFF;
		this.text = DnsNameCodec.readCharacterString(buffer, beginPosition);
		posPtr[0] = pos;
		beginPosition[0] = beginPos;
	}

	private String text;

	private int code3;
}
