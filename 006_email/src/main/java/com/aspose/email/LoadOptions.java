package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;

import java.nio.charset.Charset;

/**
* Options and settings for message loading operation.
* 
*/

public abstract class LoadOptions
{

	boolean ignoreEncoding = false;

	MessageFormat messageFormat;

	private ValidatedBlob settings;

	private boolean preserveEmbeddedMessageFormat;

	/**
	* Gets text encoding used to load preferred messages.
	*/
	public final Charset getPrefferedTextEncoding()
	{
		return EncodingHelper.toCharset(getTextEncoding());
	}

	EncodingHelper getTextEncoding()
	{
		return this.textEncoding;
	}

	com.aspose.email.internal.text.EncodingHelper textEncoding;
	/**
	* Sets text encoding used to load preferred messages.
	*/

	public final void setPrefferedTextEncoding(Charset value)
	{
		setTextEncoding(EncodingHelper.fromCharset(value));
	}

	void setTextEncoding(com.aspose.email.internal.text.EncodingHelper value)
	{
		this.textEncoding = value;
	}


	/**
	* Gets the message format.
	*/
	public final MessageFormat getMessageFormat()
	{
		return this.messageFormat;
	}
	/**
	* Gets or sets a value indicating whether the format of embedded messages is preserved.
	*/
	public final boolean getPreserveEmbeddedMessageFormat()
	{
		return preserveEmbeddedMessageFormat;
	}
	public final void setPreserveEmbeddedMessageFormat(boolean value)
	{
		preserveEmbeddedMessageFormat = value;
	}

	final ValidatedBlob getSettings()
	{
		return settings;
	}

}
