package com.aspose.email;

/** 
 Represents the format options for rendering an email message in HTML.
*/
public final class HtmlFormatOptions extends com.aspose.email.system.Enum
{
    /** 
     None.
    */
    public static final int None = 0;
    /** 
     Writes message header.
    */
    public static final int WriteHeader = 1;
    /** 
     Writes complete email addresses.
    */
    public static final int WriteCompleteEmailAddress = 1 << 1;
    /** 
     Writes complete email address of the To field.
    */
    public static final int WriteCompleteToEmailAddress = 1 << 2;
    /** 
     Writes complete email address of the From field.
    */
    public static final int WriteCompleteFromEmailAddress = 1 << 3;
    /** 
     Writes complete email address of the Cc field.
    */
    public static final int WriteCompleteCcEmailAddress = 1 << 4;
    /** 
     Writes complete email address of the Bcc field.
    */
    public static final int WriteCompleteBccEmailAddress = 1 << 5;
    /** 
     Displays HTML as Outlook does.
    */
    public static final int DisplayAsOutlook = 1 << 6;
    /** 
     Render calendar event attachment in HTML.
    */
    public static final int RenderCalendarEvent = 1 << 7;
    /** 
     Render Vcard info in HTML.
    */
    public static final int RenderVCardInfo = 1 << 8;
    /** 
     Render MSG task fields in HTML.
    */
    public static final int RenderTaskFields = 1 << 9;

    /** 
     Suppress constructor.
    */
    private HtmlFormatOptions()
    {
    }


    /** 
     Class constructor.
    */
    static
    {
        com.aspose.email.system.Enum.register(new FlaggedEnum(HtmlFormatOptions.class, Integer.class)            {            {
                addConstant(StringDecoder.decode(new byte[] {}), 0L);
                addConstant(StringDecoder.decode(new byte[] {}), 1L);
                addConstant(StringDecoder.decode(new byte[] {}), 2L);
                addConstant(StringDecoder.decode(new byte[] {}), 4L);
                addConstant(StringDecoder.decode(new byte[] {}), 8L);
                addConstant(StringDecoder.decode(new byte[] {}), 16L);
                addConstant(StringDecoder.decode(new byte[] {}), 32L);
                addConstant(StringDecoder.decode(new byte[] {}), 64L);
                addConstant(StringDecoder.decode(new byte[] {}), 128L);
                addConstant(StringDecoder.decode(new byte[] {}), 256L);
                addConstant(StringDecoder.decode(new byte[] {}), 512L);
            }
        });
    }
}
