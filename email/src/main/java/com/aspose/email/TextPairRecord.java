package com.aspose.email;

class TextPairRecord extends DnsRecord
{
	private String first;
	private String second;

	/**
	 * Initializes a new instance of the TextPairRecord class.
	 */
	public TextPairRecord()
	{
		super();
	}

	/**
	 * Initializes a new instance of the TextPairRecord class.
	 * @param buffer The buffer containing the data.
	 * @param offset The offset in the buffer at which to begin reading.
	 * @param length The number of bytes in the buffer to read.
	 */
	public TextPairRecord(byte[] buffer, int[] offset, int[] length)
	{
		super(buffer, offset, length);

		int oldOffset = offset[0];
		int oldLength = length[0];
		offset[0] -= super.getDataLength();
		length[0] += super.getDataLength();

		first = DnsNameCodec.readCharacterString(buffer, offset);
		second = DnsNameCodec.readCharacterString(buffer, offset);

		offset[0] = oldOffset;
		length[0] = oldLength;
	}
}
