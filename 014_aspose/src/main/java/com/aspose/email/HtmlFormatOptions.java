package com.aspose.email;

/** 
 Specifies options for rendering HTML.
*/
@SuppressWarnings("unused")
public final class HtmlFormatOptions extends com.aspose.email.system.Enum
{
	/** 
	 Not a flag value.
	*/
	public static final int None = 0x0000;

	/** 
	 When set, write the EML headers to HTML. 
	*/
	public static final int WriteHeader = 0x0001;

	/** 
	 Writes complete email addresses.
	*/
	public static final int WriteCompleteEmailAddress = 0x0002;

	/** 
	 Writes complete To email addresses.
	*/
	public static final int WriteCompleteToEmailAddress = 0x0004;

	/** 
	 Writes complete From email addresses.
	*/
	public static final int WriteCompleteFromEmailAddress = 0x0008;

	/** 
	 Writes complete Cc email addresses.
	*/
	public static final int WriteCompleteCcEmailAddress = 0x0010;

	/** 
	 Writes complete Bcc email addresses.
	*/
	public static final int WriteCompleteBccEmailAddress = 0x0020;

	/** 
	 Renders the message as Outlook displays it.
	*/
	public static final int DisplayAsOutlook = 0x0040;

	/** 
	 Renders calendar event.
	*/
	public static final int RenderCalendarEvent = 0x0080;

	/** 
	 Includes HTML vCard information.
	*/
	public static final int RenderVCardInfo = 0x0100;

	/** 
	 Includes HTML task item information.
	*/
	public static final int RenderTaskFields = 0x0200;

	/** 
	 Render HTML suitable for printing.
	*/
	public static final int PrintFormat = 0x0400;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(HtmlFormatOptions.class,Integer.class){
		{
		addConstant(StringDecoder.decodeString(new byte[]{}),0L);
		addConstant(StringDecoder.decodeString(new byte[]{}),1L);
		addConstant(StringDecoder.decodeString(new byte[]{}),2L);
		addConstant(StringDecoder.decodeString(new byte[]{}),4L);
		addConstant(StringDecoder.decodeString(new byte[]{}),8L);
		addConstant(StringDecoder.decodeString(new byte[]{}),16L);
		addConstant(StringDecoder.decodeString(new byte[]{}),32L);
		addConstant(StringDecoder.decodeString(new byte[]{}),64L);
		addConstant(StringDecoder.decodeString(new byte[]{}),128L);
		addConstant(StringDecoder.decodeString(new byte[]{}),256L);
		addConstant(StringDecoder.decodeString(new byte[]{}),512L);
		addConstant(StringDecoder.decodeString(new byte[]{}),1024L);
	}
	});
	}

	private HtmlFormatOptions()
	{
	}
}
