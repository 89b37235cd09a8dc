package com.aspose.email;

/**
* Defines format options for MHT file.
*/
public final class MhtFormatOptions extends com.aspose.email.system.Enum
{
	/**
	* Default format for converting {@link MailMessage} to MHTML format.
	*/
	public static final int None = 0;
	/**
	* Write email headers in MIME (MHTML) format.
	*/
	public static final int WriteHeader = 1;
	/**
	* Write outlook attachments in MIME (MHTML) format.
	*/
	public static final int WriteOutlineAttachments = 2;
	/**
	* Write complete email address in MIME (MHTML) format.
	*/
	public static final int WriteCompleteEmailAddress = 4;
	/**
	* Don't Encode Line breaks and Line feed characters in MIME (MHTML) format.
	*/
	public static final int NoEncodeCharacters = 8;
	/**
	* Display content of the message and hide From, To, CC, ... etc. in MIME (MHTML) format.
	* This option is used to print out mail messages without showing additional info.
	*/
	public static final int HideExtraPrintHeader = 16;
	/**
	* Write complete email address in To field in MIME (MHTML) format.
	*/
	public static final int WriteCompleteToEmailAddress = 32;
	/**
	* Write complete email address in From field in MIME (MHTML) format.
	*/
	public static final int WriteCompleteFromEmailAddress = 64;
	/**
	* Write complete email address in CC field in MIME (MHTML) format.
	*/
	public static final int WriteCompleteCcEmailAddress = 128;
	/**
	* Write complete email address in BCC field in MIME (MHTML) format.
	*/
	public static final int WriteCompleteBccEmailAddress = 256;
	/**
	* Render Appointment Details inside a Div tag in MIME (MHTML) format.
	*/
	public static final int RenderCalendarEvent = 512;
	/**
	* Byte order mark should not be added in body if Default codepage(ASCII) is used in MIME (MHTML) format.
	*/
	public static final int SkipByteOrderMarkInBody = 1024;
	/**
	* Render Inline vCard attachment as Table in Body in MIME (MHTML) format.
	*/
	public static final int RenderVCardInfo = 2048;
	/**
	* Display Addresses as Outlook.
	*/
	public static final int DisplayAsOutlook = 4096;
	
	public static final int RenderTaskFields = 8192;
	
	static
	{
		com.aspose.email.system.Enum.register(new MhtFormatOptionsEnumDescriptor(MhtFormatOptions.class, Integer.class));
	}
	
	private MhtFormatOptions()
	{
		super();
	}
	
}
