/*
 * DNS record holding one character string read from its data.
 */
package com.aspose.email;

class TextSegment extends DnsRecord
{
	private String text;

	public TextSegment()
	{
		super();
	}

	public TextSegment(byte[] buffer, int[] pos, int[] len)
	{
		super(buffer, pos, len);

		int start = pos[0];
		int count = len[0];

		// Steps back by the data length to reach the start of the data, then restores both cursors
		// to where the superclass left them.
		pos[0] -= super.getDataLength();
		len[0] += super.getDataLength();

		this.text = DnsNameCodec.readCharacterString(buffer, pos);

		pos[0] = start;
		len[0] = count;
	}

}
