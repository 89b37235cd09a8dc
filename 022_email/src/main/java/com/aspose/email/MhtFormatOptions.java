package com.aspose.email;

public final class MhtFormatOptions extends com.aspose.email.system.Enum
{
		static
		{
			com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MhtFormatOptions.class, Integer.class) {
			{
			addConstant(StringDecoder.decode(new byte[]{}), 0l);
			addConstant(StringDecoder.decode(new byte[]{}), 1l);
			addConstant(StringDecoder.decode(new byte[]{}), 2l);
			addConstant(StringDecoder.decode(new byte[]{}), 4l);
			addConstant(StringDecoder.decode(new byte[]{}), 8l);
			addConstant(StringDecoder.decode(new byte[]{}), 16l);
			addConstant(StringDecoder.decode(new byte[]{}), 32l);
			addConstant(StringDecoder.decode(new byte[]{}), 64l);
			addConstant(StringDecoder.decode(new byte[]{}), 128l);
			addConstant(StringDecoder.decode(new byte[]{}), 256l);
			addConstant(StringDecoder.decode(new byte[]{}), 512l);
			addConstant(StringDecoder.decode(new byte[]{}), 1024l);
			addConstant(StringDecoder.decode(new byte[]{}), 2048l);
			addConstant(StringDecoder.decode(new byte[]{}), 4096l);
			addConstant(StringDecoder.decode(new byte[]{}), 8192l);
		}
	}); }
    	/** 
     Do not include any options.
     
    */
    
    public static final int None = 0;
    /** 
     Include the header when saving the message in MHTML format.
     
    */
    
    public static final int WriteHeader = 1;
    /** 
     Include the attachments as outlook objects.
     
    */
    
    public static final int WriteOutlineAttachments = 2;
    /** 
     Write the complete email address of the sender in the header.
     
    */
    
    public static final int WriteCompleteEmailAddress = 4;
    /** 
     Do not allow removal of characters by applying encoding
     
    */
    
    public static final int NoEncodeCharacters = 8;
    /** 
     Hide the extra header statement
     
    */
    
    public static final int HideExtraPrintHeader = 16;
    /** 
     Write the complete email address of all the To recipients in the header.
     
    */
    
    public static final int WriteCompleteToEmailAddress = 32;
    /** 
     Write the complete email address of the sender in the header.
     
    */
    
    public static final int WriteCompleteFromEmailAddress = 64;
    /** 
     Write the complete email address of all the CC recipients in the header.
     
    */
    
    public static final int WriteCompleteCcEmailAddress = 128;
    /** 
     Write the complete email address of all the BCC recipients in the header.
     
    */
    
    public static final int WriteCompleteBccEmailAddress = 256;
    /** 
     Render calendar event information.
     
    */
    
    public static final int RenderCalendarEvent = 512;
    /** 
     Skip putting the byte order mark (BOM) in the  body of the message.
     
    */
    
    public static final int SkipByteOrderMarkInBody = 1024;
    /** 
     Render the vCard information.
     
    */
    
    public static final int RenderVCardInfo = 2048;
    /** 
     Display the message as Outlook does.
     
    */
    
    public static final int DisplayAsOutlook = 4096;
    /** 
     Render the task information.
     
    */
    
    public static final int RenderTaskFields = 8192;
    
    
    
    /** 
     Private constructor
     
    */
    private MhtFormatOptions()
	{
	}
}
