package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

import java.nio.charset.Charset;

/** 
 Specifies common properties that act as options and that are applicable to load MBOX items.
 
*/
public class MboxLoadOptions
{
	/** 
	 Internal settings associated with these load options.
	 
	*/
	private BlobEntry settings;
	
	/** 
	 Indicates if the stream needs to be left open when reading ends. The default value is false.
	 
	*/
	private boolean privateLeaveOpen;
	public final boolean getLeaveOpen()
	{
		return privateLeaveOpen;
	}
	public final void setLeaveOpen(boolean value)
	{
		privateLeaveOpen = value;
	}
	
	/** 
	 Gets or sets the preferred text encoding used internally during execution.
	 
	*/
	public final Charset getPreferredTextEncoding()
	{
		return CharsetResolver.resolveCharset(getTextEncoding());
	}
	
	/** 
	 Returns the object holding information about text encoding.
	 
	*/
	private TextEncoding textEncoding;
	TextEncoding getTextEncoding()
	{
		return textEncoding;
	}
	public final void setPreferredTextEncoding(Charset value)
	{
		setTextEncoding(TextEncoding.fromCharset(value));
	}
	
	/** 
	 Sets the preferred text encoding used internally during execution.
	 
	*/
	void setTextEncoding(TextEncoding textEncoding)
	{
		this.textEncoding = textEncoding;
	}
	
	/** 
	 Returns the internal settings associated with these load options.
	 
	
	@return The internal settings.
	*/
	final BlobEntry getSettings()
	{
		return this.settings;
	}
}
