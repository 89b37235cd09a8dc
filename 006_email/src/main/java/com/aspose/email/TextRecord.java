/*
 * Resource record whose data is read back as a single character string.
 */
package com.aspose.email;

class TextRecord extends ResourceRecord
{
	private String text;

	public TextRecord()
	{
	}

	public TextRecord(byte[] content, int[] position, int[] limit)
	{
		super(content, position, limit);

		int pos = position[0];
		int lim = limit[0];

		// Steps back by the data length and widens the limit to match, so the string is read from
		// that earlier point.
		position[0] -= super.getDataLength();
		limit[0] += super.getDataLength();

		this.text = DnsNameCodec.readCharacterString(content, position);

		// Restoring the saved values leaves the caller's cursor where the base constructor left
		// it.
		position[0] = pos;
		limit[0] = lim;
	}
}
