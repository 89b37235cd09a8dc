/*
 * Reads an owner name and a target name from the record data that the base constructor has just
 * stepped over.
 */
package com.aspose.email;

class NameRecord extends AutodiscoverItem
{
	private String target;
	private String owner;

	public NameRecord()
	{
		super();
	}
	public NameRecord(byte[] dns_message, int[] refPos, int[] refLength)
	{
		super(dns_message, refPos, refLength);

		NameRecord nr = this;

		int offset = refPos[0];
		int length = refLength[0];

		// step back over the record data to read both names from it
		refPos[0] -= nr.getDataLength();
		refLength[0] += nr.getDataLength();
		nr.owner = BinaryReader.NameCodec.decode(dns_message, refPos, refLength);
		nr.target = BinaryReader.NameCodec.decode(dns_message, refPos, refLength);

		// Restores the cursor, so the caller continues after the whole record.
		refPos[0] = offset;
		refLength[0] = length;
	}
}
