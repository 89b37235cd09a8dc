/*
 * Holds options for loading an mbox source: a leave-open switch and a text encoding. The public
 * Charset accessors convert to and from the package-level TextEncoding, and both pairs share one
 * field.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

public class MboxLoadOptions
{
	private SignedPayload stream;
	final SignedPayload getStream()
	{
		return stream;
	}
	private boolean leaveOpen;
	public final boolean getLeaveOpen()
	{
		return leaveOpen;
	}
	public final void setLeaveOpen(boolean value)
	{
		leaveOpen = value;
	}
	private TextEncoding encoding;
	/**
	 * The stored TextEncoding is converted on each call, not cached.
	 */
	public final java.nio.charset.Charset getPreferredTextEncoding()
	{
		return CharsetResolver.getCharset(getEncoding());
	}
	TextEncoding getEncoding()
	{
		return encoding;
	}
	public final void setPreferredTextEncoding(java.nio.charset.Charset value)
	{
		setEncoding(TextEncoding.fromCharset(value));
	}
	void setEncoding(TextEncoding encoding)
	{
		this.encoding = encoding;
	}
}
