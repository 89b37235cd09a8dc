package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;

import java.nio.charset.Charset;

/**  The base class for options that specify how to load an {@link MailMessage Message}. */
public abstract class LoadOptions
{
	boolean autoDetectEncoding;
	
	AsciiEncoder prefferedEncoding;

	MessageFormat messageFormat;

	public LoadOptions()
	{
		this.autoDetectEncoding = false;
	}

	
	/**  Gets the prefered encoding to load the text when the text data is not accompanied by the encoding information */
	public final Charset getPrefferedTextEncoding()
	{
		return AsciiEncoder.toCharset(this.getEncodingInternal());
	}

	/** @hide */
	AsciiEncoder getEncodingInternal()
	{
		return this.prefferedEncoding;
	}

	/** Sets the prefered encoding to load the text when the text data is not accompanied by the encoding information */
	public final void setPrefferedTextEncoding(Charset value)
	{
		this.setEncodingInternal(AsciiEncoder.fromCharset(value));
	}

	/** @hide */
	void setEncodingInternal(AsciiEncoder value)
	{
		this.prefferedEncoding = value;
	}

	/** Gets the message format.  */
	public final MessageFormat getMessageFormat()
	{
		return this.messageFormat;
	}

	private boolean preserveEmbeddedMessageFormat;
	/** Specifies that the format of embedded messages must be preserved.  */
	public final boolean getPreserveEmbeddedMessageFormat()
	{
		return this.preserveEmbeddedMessageFormat;
	}

	public final void setPreserveEmbeddedMessageFormat(boolean value)
	{
		this.preserveEmbeddedMessageFormat = value;
	}

	private ContentBlock internalOptions;
	final ContentBlock getInternalOptions()
	{
		return this.internalOptions;
	}
}
