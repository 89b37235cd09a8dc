package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import java.nio.charset.Charset;

/** 
 Represents the options for loading an MBox mailbox.
 
*/
public class MboxLoadOptions
{
	private boolean leaveOpen;
	private Encodings textEncoding;
	private ConversionSettings reader;
	
	final ConversionSettings getReader()
	{
		return reader;
	}
	
	/** 
	 True if leave Stream open; otherwise, false.
	 
	*/
	public final boolean getLeaveOpen()
	{
		return leaveOpen;
	}
	
	/** 
	 Sets value indicating whether or not to leave the Stream open. 
	 
	*/
	public final void setLeaveOpen(boolean value)
	{
		leaveOpen = value;
	}
	
	/** 
	 Gets the encoding used to read the MBox mailbox.
	 
	*/
	public final Charset getPreferredTextEncoding()
	{
		return CharsetResolver.getCharset(getTextEncoding());
	}
	
	Encodings getTextEncoding()
	{
		return textEncoding;
	}
	
	/** 
	 Sets the encoding used to read the MBox mailbox.
	 
	*/
	public final void setPreferredTextEncoding(Charset value)
	{
		setTextEncoding(com.aspose.email.internal.text.Encodings.fromCharset(value));
	}
	
	void setTextEncoding(Encodings value)
	{
		textEncoding = value;
	}
	
}
