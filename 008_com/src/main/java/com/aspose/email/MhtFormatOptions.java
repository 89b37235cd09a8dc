package com.aspose.email;

/**
 * Defines the format options that you can use with {@link MhtSaveOptions} to specify headers that should be written
 * during the saving/conversion of message as a multipart web page (MHT) to the Swap file.
 */
public final class MhtFormatOptions extends com.aspose.email.system.Enum {
    /**
     * The Default format has mail header/envelope.
     */
    public static final int None = 0;
    /**
     * Write mail header/envelope.
     */
    public static final int WriteHeader = 1;
    /**
     * Mail attachment is listed as hyperlink inside mail body.
     */
    public static final int WriteOutlineAttachments = 2;
    /**
     * Complete email address is rendered in Mht header.
     */
    public static final int WriteCompleteEmailAddress = 4;
    /**
     * Restrict translation of some characters like hyphen(-).
     */
    public static final int NoEncodeCharacters = 8;
    /**
     * Hide the extra print header.
     */
    public static final int HideExtraPrintHeader = 16;
    /**
     * Write Complete to email address.
     * This points recipient name.
     */
    public static final int WriteCompleteToEmailAddress = 32;
    /**
     * Write Complete From email address.
     * This points Sender Name
     */
    public static final int WriteCompleteFromEmailAddress = 64;
    /**
     * Write Complete Cc email address.
     * This points carbon copy recipient name.
     */
    public static final int WriteCompleteCcEmailAddress = 128;
    /**
     * Write Complete Bcc email address.
     * This points blind carbon copy recipient name.
     */
    public static final int WriteCompleteBccEmailAddress = 256;
    /**
     * Render calendar event.
     */
    public static final int RenderCalendarEvent = 512;
    /**
     * This is used to skip Windows byte order mark in body, if body is decoded through .NET
     */
    public static final int SkipByteOrderMarkInBody = 1024;
    /**
     * Render Vcard information.
     */
    public static final int RenderVCardInfo = 2048;
    /**
     * Mime report body is always saved.
     * Some emails may not have body and HTML view is empty in Outlook.
     */
    public static final int DisplayAsOutlook = 4096;
    /**
     * Render task fields.
     */
    public static final int RenderTaskFields = 8192;


    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MhtFormatOptions.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), MhtFormatOptions.None);
                addConstant(StringDecoder.decode(new byte[]{}), MhtFormatOptions.WriteHeader);
                addConstant(StringDecoder.decode(new byte[]{}), MhtFormatOptions.WriteOutlineAttachments);
                addConstant(StringDecoder.decode(new byte[]{}), MhtFormatOptions.WriteCompleteEmailAddress);
                addConstant(StringDecoder.decode(new byte[]{}), MhtFormatOptions.NoEncodeCharacters);
                addConstant(StringDecoder.decode(new byte[]{}), MhtFormatOptions.HideExtraPrintHeader);
                addConstant(StringDecoder.decode(new byte[]{}), MhtFormatOptions.WriteCompleteToEmailAddress);
                addConstant(StringDecoder.decode(new byte[]{}), MhtFormatOptions.WriteCompleteFromEmailAddress);
                addConstant(StringDecoder.decode(new byte[]{}), MhtFormatOptions.WriteCompleteCcEmailAddress);
                addConstant(StringDecoder.decode(new byte[]{}), MhtFormatOptions.WriteCompleteBccEmailAddress);
                addConstant(StringDecoder.decode(new byte[]{}), MhtFormatOptions.RenderCalendarEvent);
                addConstant(StringDecoder.decode(new byte[]{}), MhtFormatOptions.SkipByteOrderMarkInBody);
                addConstant(StringDecoder.decode(new byte[]{}), MhtFormatOptions.RenderVCardInfo);
                addConstant(StringDecoder.decode(new byte[]{}), MhtFormatOptions.DisplayAsOutlook);
                addConstant(StringDecoder.decode(new byte[]{}), MhtFormatOptions.RenderTaskFields);
            }
        });
    }

    private MhtFormatOptions() {
    }
}
