package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Represents formatting options when saving message to HTML format.
*/
public final class HtmlFormatOptions extends Enum
{
	/**
	 * Nothing to add
	*/
	public final static int None = 0x00000000;
	/**
	 * Render header of the message
	*/
	public final static int WriteHeader = 0x00000001;
	/**
	 * Render complete email addresses while rendering headers
	*/
	public final static int WriteCompleteEmailAddress = 0x00000002;
	/**
	 * Render complete To email address while rendering headers.
	*/
	public final static int WriteCompleteToEmailAddress = 0x00000004;
	/**
	 * Render complete From email address while rendering headers.
	*/
	public final static int WriteCompleteFromEmailAddress = 0x00000008;
	/**
	 * Render complete CC email address while rendering headers.
	*/
	public final static int WriteCompleteCcEmailAddress = 0x00000010;
	/**
	 * Render complete BCC email address while rendering headers.
	*/
	public final static int WriteCompleteBccEmailAddress = 0x00000020;
	/**
	 * Render text of the message as it is in Outlook
	*/
	public final static int DisplayAsOutlook = 0x00000040;
	/**
	 * Add information about calendar event to message
	*/
	public final static int RenderCalendarEvent = 0x00000080;
	/**
	 * Render vCard info from VCardDataXmlFragment property of ContactItem
	*/
	public final static int RenderVCardInfo = 0x00000100;
	/**
	 * Render additional fields of task
	 * 
	*/
	public final static int RenderTaskFields = 0x00000200;
	/**
	 * Render html for printing
	*/
	public final static int PrintFormat = 0x00000400;
	
	static
	{
		Enum.register(new FlaggedEnum(HtmlFormatOptions.class, Integer.class)
		{
			{
				addConstant(StringDecoder.a(new byte[]{}), None);
				addConstant(StringDecoder.a(new byte[]{}), WriteHeader);
				addConstant(StringDecoder.a(new byte[]{}), WriteCompleteEmailAddress);
				addConstant(StringDecoder.a(new byte[]{}), WriteCompleteToEmailAddress);
				addConstant(StringDecoder.a(new byte[]{}), WriteCompleteFromEmailAddress);
				addConstant(StringDecoder.a(new byte[]{}), WriteCompleteCcEmailAddress);
				addConstant(StringDecoder.a(new byte[]{}), WriteCompleteBccEmailAddress);
				addConstant(StringDecoder.a(new byte[]{}), DisplayAsOutlook);
				addConstant(StringDecoder.a(new byte[]{}), RenderCalendarEvent);
				addConstant(StringDecoder.a(new byte[]{}), RenderVCardInfo);
				addConstant(StringDecoder.a(new byte[]{}), RenderTaskFields);
				addConstant(StringDecoder.a(new byte[]{}), PrintFormat);				
			}
		});
	}
		
	private HtmlFormatOptions()
	{ }
}
