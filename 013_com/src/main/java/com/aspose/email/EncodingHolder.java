/*
 * Mutable holder for one Encodings value, so callers can share a single encoding setting.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;

final class EncodingHolder
{
	private Encodings encoding;
	
	public final Encodings getEncoding()
	{
		return encoding;
	}
	
	public final void setEncoding(Encodings value)
	{
		encoding = value;
	}
	
	public EncodingHolder()
	{
	}
}
