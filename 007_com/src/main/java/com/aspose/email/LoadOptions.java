package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

import java.nio.charset.Charset;

/**
 * 
 * <p><c>LoadOptions</c> is an abstract class. It is inherited by concrete
 * load options.</p>
*/
public abstract class LoadOptions
{
	TextEncoding preferredEncoding;

	TextEncoding getPreferredEncodingInternal()
	{
		return preferredEncoding;
	}
	
	/** Gets the preferred text encoding.
	 * 
	 * @return The preferred text encoding.
	*/
	public Charset getPrefferedTextEncoding()
	{
		return TextEncoding.toJava(getPreferredEncodingInternal());
	}

	/** Sets the preferred text encoding.
	 * 
	 * @param value The preferred text encoding.
	*/
	void setPreferredEncodingInternal(TextEncoding value)
	{
		preferredEncoding = value;
	}

	public void setPrefferedTextEncoding(Charset value)
	{
		setPreferredEncodingInternal(TextEncoding.fromJava(value));
	}

	MessageFormat messageFormat;
	/** Gets the format of email message to which this email version
	 * will be converted.
	 * 
	 * @return Return the Message format
	*/
	public MessageFormat getMessageFormat() {
		return messageFormat;
	}

	/* Represents the flag whether embedded message must be written in its original format.*/
	private boolean preserveEmbedded;
	
	/** Gets value that indicates whether embedded messages will be saved in their original format
	 * 
	 * @return Return the Preserve embedded message format
	*/
	public boolean getPreserveEmbeddedMessageFormat()
	{
		return preserveEmbedded;
	}

	/** Sets value that indicates whether embedded messages will be saved in their original format
	 * 
	 * @param value The flag value.
	*/
	public void setPreserveEmbeddedMessageFormat(boolean value)
	{
		preserveEmbedded = value;
	}

	private CheckedBlob internalOptions;

	CheckedBlob getInternalOptions() {
		return internalOptions;
	}

}
