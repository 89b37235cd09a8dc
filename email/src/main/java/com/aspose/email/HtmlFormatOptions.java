package com.aspose.email;

/**
* Provides options for HTML formatting.
*/
public final class HtmlFormatOptions extends com.aspose.email.system.Enum
{
	private HtmlFormatOptions()
	{ }

	/**
	 No specify.
	*/
	public static final int None = 0;
	/**
	 Adds to the rendering HTML of the MIM message the main information from its headers.
	*/
	public static final int WriteHeader = 1;
	/**
	 Specify to include user names in the From, To, Cc headers of the combined HTML message.
	*/
	public static final int WriteCompleteEmailAddress = 2;
	/**
	 Includes To users full display names in the header,
	along with their email addresses when converting message to HTML.
	*/
	public static final int WriteCompleteToEmailAddress = 4;
	/**
	 Includes From user's display name along with his email address when converting message to HTML.
	*/
	public static final int WriteCompleteFromEmailAddress = 8;
	/**
	 Includes Cc users display names in the header along with their email addresses when converting message to HTML.
	*/
	public static final int WriteCompleteCcEmailAddress = 16;
	/**
	 Includes Bcc users display names in the header along with their email addresses when converting message to html.
	*/
	public static final int WriteCompleteBccEmailAddress = 32;
	/**
	 Displays the message the way Outlook does.
	*/
	public static final int DisplayAsOutlook = 64;
	/**
	 Enables calendar events to be visible in the MailMessage object when being rendered to HTML.
	*/
	public static final int RenderCalendarEvent = 128;
	/**
	 Enables vCard attachment information to be visible in the MailMessage object when being rendered to HTML.
	*/
	public static final int RenderVCardInfo = 256;
	/**
	 Enables task fields view in the MailMessage object when being rendered to HTML.
	*/
	public static final int RenderTaskFields = 512;
	/**
	 Enables print format.
	*/
	public static final int PrintFormat = 1024;

	static
	{
		com.aspose.email.system.Enum.register(new FlaggedEnum(HtmlFormatOptions.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), HtmlFormatOptions.None);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), HtmlFormatOptions.WriteHeader);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), HtmlFormatOptions.WriteCompleteEmailAddress);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), HtmlFormatOptions.WriteCompleteToEmailAddress);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), HtmlFormatOptions.WriteCompleteFromEmailAddress);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), HtmlFormatOptions.WriteCompleteCcEmailAddress);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), HtmlFormatOptions.WriteCompleteBccEmailAddress);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), HtmlFormatOptions.DisplayAsOutlook);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), HtmlFormatOptions.RenderCalendarEvent);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), HtmlFormatOptions.RenderVCardInfo);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), HtmlFormatOptions.RenderTaskFields);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), PrintFormat);
			}
		});
	}
}
