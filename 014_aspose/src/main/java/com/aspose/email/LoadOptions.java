package com.aspose.email;

import com.aspose.email.internal.text.Encoding;

/** 
 Abstract class to represent the Load Options.
*/
public abstract class LoadOptions
{
	private ChecksumBlock options;
	private boolean preserveEmbeddedMessageFormat;
	private boolean removeSignature;

	/** 
	 Gets the preferred text encoding.
	 
	*/
	public final java.nio.charset.Charset getPreferredTextEncoding()
	{
		return CharsetHelper.toCharset(getEncodingInternal());
	}
	
	Encoding getEncodingInternal()
	{
		return encoding;
	}
	
	/** 
	 Sets the preferred text encoding.
	 
	*/
	public final void setPreferredTextEncoding(java.nio.charset.Charset value)
	{
		setEncodingInternal(Encoding.fromCharset(value));
	}
	
	void setEncodingInternal(Encoding value)
	{
		encoding = value;
	}
	
	/** 
	 Gets the format of the message.
	 
	*/
	public final MessageFormat getMessageFormat()
	{
		return messageFormat;
	}
	
	/** 
	 Gets value determining whether to preserve embedded message format.
	 
	*/
	public final boolean getPreserveEmbeddedMessageFormat()
	{
		return preserveEmbeddedMessageFormat;
	}
	
	/** 
	 Sets value determining whether to preserve embedded message format.
	 
	*/
	public final void setPreserveEmbeddedMessageFormat(boolean value)
	{
		preserveEmbeddedMessageFormat = value;
	}
	
	/** 
	 Gets the value which determines whether to remove signature from message. Default is false;
	 
	*/
	public final boolean getRemoveSignature()
	{
		return removeSignature;
	}
	
	/** 
	 Sets the value which determines whether to remove signature from message. Default is false;
	 
	*/
	public final void setRemoveSignature(boolean value)
	{
		removeSignature = value;
	}
	
	
/** 
 Gets the Options of load options.
*/
	final ChecksumBlock getOptionsInternal()
	{
		return options;
	}
	
	final void setOptionsInternal(ChecksumBlock value)
	{
		options = value;
	}
	
	Encoding encoding;
	MessageFormat messageFormat;
	boolean enabled = false;

}
