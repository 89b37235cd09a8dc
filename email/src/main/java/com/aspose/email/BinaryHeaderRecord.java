/*
 * Reads a fixed binary header from a record's data: four single bytes followed by three unsigned
 * 32-bit values read through DnsNameCodec.
 */
package com.aspose.email;

class BinaryHeaderRecord extends DnsRecord {
	private byte signature;
	private byte version;
	private byte kind;
	private byte reserved;
	private long firstValue;
	private long secondValue;
	private long thirdValue;

	public BinaryHeaderRecord() {

	}

	public BinaryHeaderRecord(byte[] data, int[] startIndexRef, int[] endIndexRef) {
		super(data, startIndexRef, endIndexRef);

		int tmpStartIndex = startIndexRef[0];
		int tmpEndIndex = endIndexRef[0];

		// Start moves back and end moves forward by the base class's data length before the fields
		// are read; for example, start 40 with length 16 begins reading at 24.
		startIndexRef[0] -= super.getDataLength();
		endIndexRef[0] += super.getDataLength();

		this.signature = data[startIndexRef[0]++];
		this.version = data[startIndexRef[0]++];
		this.kind = data[startIndexRef[0]++];
		this.reserved = data[startIndexRef[0]++];
		this.firstValue = DnsNameCodec.readUInt32At(data, startIndexRef, endIndexRef);
		this.secondValue = DnsNameCodec.readUInt32At(data, startIndexRef, endIndexRef);
		this.thirdValue = DnsNameCodec.readUInt32At(data, startIndexRef, endIndexRef);

		// Restores the caller's indices, so the field reads leave them as the base constructor set
		// them.
		startIndexRef[0] = tmpStartIndex;
		endIndexRef[0] = tmpEndIndex;
	}
}
