/*
 * Reads a name from the buffer into text, starting getDataLength() bytes before the current
 * startIndex, then restores both cursors to the values the base constructor left.
 */
package com.aspose.email;

class ByteStringDecodedText extends TypedRecord
{
	private String text;

	public ByteStringDecodedText()
	{

	}

	public ByteStringDecodedText(byte[] buffer, int[] startIndex, int[] count)
	{
		super(buffer, startIndex, count);

		int origStart = startIndex[0];
		int origCount = count[0];
		startIndex[0] -= super.getDataLength();
		count[0] += super.getDataLength();

		text = DnsNameReaderHelper.readName(buffer, startIndex, count);

		startIndex[0] = origStart;
		count[0] = origCount;
	}
}
