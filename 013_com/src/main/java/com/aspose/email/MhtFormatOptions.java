package com.aspose.email;

/**
 * The MHT format options.
 * 
 **/
public final class MhtFormatOptions extends com.aspose.email.system.Enum
{	
	static
	{
		{
			com.aspose.email.system.Enum.register(new FlaggedEnum(MhtFormatOptions.class, Integer.class)
				{
					{
						addConstant(zbpb.a(new byte[]{}), 0L); //Default MHT options.

						addConstant(zbpb.a(new byte[]{}), 0x1L); //Write the message header.

						addConstant(zbpb.a(new byte[]{}), 0x2L); //Write attachments inline i.e. without content-disposition header. This may be helpful if attachments that should be inserted to HTML document at block start.

						addConstant(zbpb.a(new byte[]{}), 0x4L); //Write email name before address in the case if it is set.

						addConstant(zbpb.a(new byte[]{}), 0x8L); //Do not encode characters that are not compatible to Windows-1252 with HTML entities.

						addConstant(zbpb.a(new byte[]{}), 0x10L); //Hide header from printing.

						addConstant(zbpb.a(new byte[]{}), 0x20L); //Write email name before address in the case if it is set for To header.

						addConstant(zbpb.a(new byte[]{}), 0x40L); //Write email name before address in the case if it is set for From header.

						addConstant(zbpb.a(new byte[]{}), 0x80L); //Write email name before address in the case if it is set for Cc header.

						addConstant(zbpb.a(new byte[]{}), 0x100L); //Write email name before address in the case if it is set for Bcc header.

						addConstant(zbpb.a(new byte[]{}), 0x200L); //Render calendar event fields in HTML body.

						addConstant(zbpb.a(new byte[]{}), 0x400L); //Do not render byte-order mark in HTML message body.

						addConstant(zbpb.a(new byte[]{}), 0x800L); //Render the contact information in HTML message body.

						addConstant(zbpb.a(new byte[]{}), 0x1000L); //Render some fields just like they are displayed by Outlook.

						addConstant(zbpb.a(new byte[]{}), 0x2000L); //Render task fields in HTML message body.

					}
				});
		}
	}

	private MhtFormatOptions()
	{	
	}


	/**
	 Default MHT options.
	
	*/
	
	public final static int None = 0;
	
	/**
	 Write the message header.
	
	*/
	
	public final static int WriteHeader = 0x1;
	
	/**
	 Write attachments inline i.e. without content-disposition header. This may be helpful if attachments
	 that should be inserted to HTML document at block start.
	
	*/
	
	public final static int WriteOutlineAttachments = 0x2;
	
	/**
	 Write email name before address in the case if it is set.
	
	*/
	
	public final static int WriteCompleteEmailAddress = 0x4;
	
	/**
	 Do not encode characters that are not compatible to Windows-1252 with HTML entities.
	
	*/
	
	public final static int NoEncodeCharacters = 0x8;
	
	/**
	 Hide header from printing.
	
	*/
	
	public final static int HideExtraPrintHeader = 0x10;
	
	/**
	 Write email name before address in the case if it is set for To header.
	
	*/
	
	public final static int WriteCompleteToEmailAddress = 0x20;
	
	/**
	 Write email name before address in the case if it is set for From header.
	
	*/
	
	public final static int WriteCompleteFromEmailAddress = 0x40;
	
	/**
	 Write email name before address in the case if it is set for Cc header.
	
	*/
	
	public final static int WriteCompleteCcEmailAddress = 0x80;
	
	/**
	 Write email name before address in the case if it is set for Bcc header.
	
	*/
	
	public final static int WriteCompleteBccEmailAddress = 0x100;
	
	/**
	 Render calendar event fields in HTML body.
	
	*/
	
	public final static int RenderCalendarEvent = 0x200;
	
	/**
	 Do not render byte-order mark in HTML message body.
	
	*/
	
	public final static int SkipByteOrderMarkInBody = 0x400;
	
	/**
	 Render the contact information in HTML message body.
	
	*/
	
	public final static int RenderVCardInfo = 0x800;
	
	/**
	 Render some fields just like they are displayed by Outlook.
	
	*/
	
	public final static int DisplayAsOutlook = 0x1000;
	
	/**
	 Render task fields in HTML message body.
	
	*/
	
	public final static int RenderTaskFields = 0x2000;
	
	
}
