package com.aspose.email;

class TextRecordC extends DnsRecord
{
	private String value14;

	/**
	 * Initializes a new instance of the TextRecordC class.
	 */
	public TextRecordC()
	{
		super();
	}

	/**
	 * Initializes a new instance of the TextRecordC class.
	 * @param buffer The buffer containing the data.
	 * @param offset The offset in the buffer at which to begin reading.
	 * @param length The number of bytes in the buffer to read.
	 */
	public TextRecordC(byte[] buffer, int[] offset, int[] length)
	{
		super(buffer, offset, length);

		int oldOffset = offset[0];
		int oldLength = length[0];
		offset[0] -= super.getDataLength();
		length[0] += super.getDataLength();

		value14 = DnsNameCodec.readCharacterString(buffer, offset);

		offset[0] = oldOffset;
		length[0] = oldLength;
	}
}
