/*
 * Record whose data is a 16-bit code followed by two character strings. They are read after
 * stepping back over the data, and the caller's cursor is restored afterwards.
 */
package com.aspose.email;

class CodedPairRecord extends DnsRecord
{
	private int code2;
	private String value;
	private String name;

	public CodedPairRecord()
	{
	}

	public CodedPairRecord(byte[] content, int[] position, int[] limit)
	{
		super(content, position, limit);

		int pos = position[0];
		int lim = limit[0];

		position[0] -= super.getDataLength();
		limit[0] += super.getDataLength();

		// The mask keeps the code unsigned, in 0 to 65535.
		this.code2 = DnsNameCodec.readUInt16At(content, position, limit) & 0xFFFF;

		this.name = DnsNameCodec.readCharacterString(content, position);

		this.value = DnsNameCodec.readCharacterString(content, position);

		position[0] = pos;
		limit[0] = lim;
	}
}
