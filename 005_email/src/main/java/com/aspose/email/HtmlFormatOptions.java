package com.aspose.email;

/** 
 Email Header List formatting options.
*/
public final class HtmlFormatOptions extends com.aspose.email.system.Enum
{
	/** 
	Doesn't present any header within the HTML mail
	*/
	public static final int None = 0;

	/** 
	Writes header to the top of HTML body.
	*/
	public static final int WriteHeader = 0x1;

	/** 
	Writes complete email address.
	*/
	public static final int WriteCompleteEmailAddress = 0x2;

	/** 
	Writes complete to email address.
	*/
	public static final int WriteCompleteToEmailAddress = 0x4;

	/** 
	Writes complete from email address.
	*/
	public static final int WriteCompleteFromEmailAddress = 0x8;

	/** 
	Writes complete cc email address.
	*/
	public static final int WriteCompleteCcEmailAddress = 0x10;

	/** 
	Writes complete bcc email address.
	*/
	public static final int WriteCompleteBccEmailAddress = 0x20;

	/** 
	Displays header details as per Outlook.
	*/
	public static final int DisplayAsOutlook = 0x40;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(HtmlFormatOptions.class, Integer.class)
				{
				{ addConstant(com.aspose.email.EncodedStrings.decode(new byte[]{}), 0L); addConstant(com.aspose.email.EncodedStrings.decode(new byte[]{}), 1L); addConstant(com.aspose.email.EncodedStrings.decode(new byte[]{}), 2L); addConstant(com.aspose.email.EncodedStrings.decode(new byte[]{}), 4L); addConstant(com.aspose.email.EncodedStrings.decode(new byte[]{}), 8L); addConstant(com.aspose.email.EncodedStrings.decode(new byte[]{}), 16L); addConstant(com.aspose.email.EncodedStrings.decode(new byte[]{}), 32L); addConstant(com.aspose.email.EncodedStrings.decode(new byte[]{}), 64L); 
				}});
	}

	private HtmlFormatOptions()
	{
	}
}
