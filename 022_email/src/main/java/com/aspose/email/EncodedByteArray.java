/*
 * Holds raw bytes together with the text encoding they came from, and turns them into text on
 * demand.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

class EncodedByteArray extends ContentHolder
{
	public EncodedByteArray(byte[] data, TextEncoding source)
	{
		super(source);
		this.data = data;
	}

	private final byte[] data;

	public final byte[] getBytes()
	{
		return data;
	}

	@Override
	public String toString()
	{
		TextEncoding currentSource = getSource();
		byte[] source = this.data;
		// A null encoding falls back to the default one and null data to an empty array, so
		// getString is never passed null.
		if (currentSource == null)
			currentSource = TextEncoding.getDefault();
		if (source == null)
			source = new byte[0];
		return currentSource.getString(source);
	}
}
