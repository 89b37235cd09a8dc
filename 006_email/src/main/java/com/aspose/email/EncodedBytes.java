/*
 * Pairs a raw byte array with the EncodingHelper held by the base class and turns the bytes into
 * text only when toString is called.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;

class EncodedBytes extends EncodedText
{
	private final byte[] data;

	public EncodedBytes(byte[] data, EncodingHelper encoding)
	{
		super(encoding);
		this.data = data;
	}
	public final byte[] getData()
	{
		return data;
	}
	@Override
	public String toString()
	{
		EncodingHelper encoding = getEncoding();
		// A missing encoding falls back to the default one and null data to an empty array, so
		// getString is never handed null.
		if (encoding == null)
		{
			encoding = EncodingHelper.getDefault();
		}
		byte[] data = this.data;
		if (data == null)
		{
			data = new byte[0];
		}
		return encoding.getString(data);
	}
}
