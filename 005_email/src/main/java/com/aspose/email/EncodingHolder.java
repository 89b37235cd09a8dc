/*
 * Holds a single mutable encoder reference, null until setEncoding stores one for callers to read
 * back.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;

/// Used for storing an encoding
final class EncodingHolder
{
	private AsciiEncoder encoding;
	public final AsciiEncoder getEncoding()
	{
		return this.encoding;
	}
	public final void setEncoding(AsciiEncoder value)
	{
		this.encoding = value;
	}

	public EncodingHolder()
	{
	}

}
