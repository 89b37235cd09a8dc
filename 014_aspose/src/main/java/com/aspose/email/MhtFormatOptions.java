package com.aspose.email;

/**
 * Defines the formatting options to be applied when a <i>MailMessage</i> is saved as MHTML.
 */
public final class MhtFormatOptions extends com.aspose.email.system.Enum {
    /**
     * * No advanced formatting is performed.
     */
    public final static int None = 0;

    /**
     * Writes the header to the mhtml output file
     */
    public final static int WriteHeader = 1;

    /**
     * Writes the Outline attachments information.
     */
    public final static int WriteOutlineAttachments = 2;

    /**
     * Writes the Email Address of a sender in the format, displayname &lt;address&gt;.
     */
    public final static int WriteCompleteEmailAddress = 4;

    /**
     * Do not encode a special character.
     */
    public final static int NoEncodeCharacters = 8;

    /**
     * Hides the extra print header.
     */
    public final static int HideExtraPrintHeader = 16;

    /**
     * Writes the complete MailAddress for the To recipient.
     */
    public final static int WriteCompleteToEmailAddress = 32;

    /**
     * Writes the complete MailAddress for the From recipient.
     */
    public final static int WriteCompleteFromEmailAddress = 64;

    /**
     * Writes the complete MailAddress for the CC recipient.
     */
    public final static int WriteCompleteCcEmailAddress = 128;

    /**
     * Writes the complete MailAddress for the Bcc recipient.
     */
    public final static int WriteCompleteBccEmailAddress = 256;

    /**
     * Renders calendar event.
     */
    public final static int RenderCalendarEvent = 512;

    /**
     * Skips the byte order mark in the body.
     */
    public final static int SkipByteOrderMarkInBody = 1024;

    /**
     * Renders VCard info.
     */
    public final static int RenderVCardInfo = 2048;

    /**
     * Write Mail Message with Attachments similar to Outlook.
     */
    public final static int DisplayAsOutlook = 4096;

    /**
     * Renders Task fields.
     */
    public final static int RenderTaskFields = 8192;
    
    private MhtFormatOptions() {

    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MhtFormatOptions.class, Integer.class) {
            {
                addConstant(StringDecoder.decodeString(new byte[]{}), None);
                addConstant(StringDecoder.decodeString(new byte[]{}), WriteHeader);
                addConstant(StringDecoder.decodeString(new byte[]{}), WriteOutlineAttachments);
                addConstant(StringDecoder.decodeString(new byte[]{}), WriteCompleteEmailAddress);
                addConstant(StringDecoder.decodeString(new byte[]{}), NoEncodeCharacters);
                addConstant(StringDecoder.decodeString(new byte[]{}), HideExtraPrintHeader);
                addConstant(StringDecoder.decodeString(new byte[]{}), WriteCompleteToEmailAddress);
                addConstant(StringDecoder.decodeString(new byte[]{}), WriteCompleteFromEmailAddress);
                addConstant(StringDecoder.decodeString(new byte[]{}), WriteCompleteCcEmailAddress);
                addConstant(StringDecoder.decodeString(new byte[]{}), WriteCompleteBccEmailAddress);
                addConstant(StringDecoder.decodeString(new byte[]{}), RenderCalendarEvent);
                addConstant(StringDecoder.decodeString(new byte[]{}), SkipByteOrderMarkInBody);
                addConstant(StringDecoder.decodeString(new byte[]{}), RenderVCardInfo);
                addConstant(StringDecoder.decodeString(new byte[]{}), DisplayAsOutlook);
                addConstant(StringDecoder.decodeString(new byte[]{}), RenderTaskFields);
            }});
    }
}
