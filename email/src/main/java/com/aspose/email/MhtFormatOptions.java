package com.aspose.email;

/**
 * This enumeration keeps different options for Mht format
 * 
 */
public final class MhtFormatOptions extends com.aspose.email.system.Enum
{
    /**
     * No options.
     */
    public static final int None = 0;
    /**
     * Renders message with header information.  This is more suitable for
     * normal Mht file.
     */
    public static final int WriteHeader = 1;
    /**
     * Renders message with attachments in-lined as outline text. Indentation is
     * used to show outline structure.
     */
    public static final int WriteOutlineAttachments = 2;
    /**
     * Writes Complete from, to, CC and BCC addresses rather name only. This
     * option has no effect if WriteHeader is not specified.
     */
    public static final int WriteCompleteEmailAddress = 4;
    /**
     * Suppresses encoding of special symbols (such as &lt;, &gt; and so on) in
     * the rendered header.
     */
    public static final int NoEncodeCharacters = 8;
    /**
     * Hides the extra print header.
     */
    public static final int HideExtraPrintHeader = 16;
    /**
     * Writes Complete TO addresses rather name only. This option has no effect if
     * WriteHeader is not specified.
     */
    public static final int WriteCompleteToEmailAddress = 32;
    /**
     * Writes Complete FROM addresses rather name only. This option has no effect
     * if WriteHeader is not specified.
     */
    public static final int WriteCompleteFromEmailAddress = 64;
    /**
     * Writes Complete CC addresses rather name only. This option has no effect if
     * WriteHeader is not specified.
     */
    public static final int WriteCompleteCcEmailAddress = 128;
    /**
     * Writes Complete BCC addresses rather name only. This option has no effect
     * if WriteHeader is not specified.
     */
    public static final int WriteCompleteBccEmailAddress = 256;
    /**
     * Renders message in calendar format.
     */
    public static final int RenderCalendarEvent = 512;
    /**
     * Skips the Byte Order Mark (BOM) in the body of Text and HTML alternate
     * views.
     */
    public static final int SkipByteOrderMarkInBody = 1024;
    /**
     * Embed VCard details Into HTML body If any VCard attachment is present.
     */
    public static final int RenderVCardInfo = 2048;
    /**
     * Shows differences in style of HTML printed file and preserves email elements (For
     * example: Cc, Bcc), which can be lost  for some messages.
     */
    public static final int DisplayAsOutlook = 4096;
    /**
     * Forces to save task fields including checklist.
     */
    public static final int RenderTaskFields = 8192;
    
    static
    {
        register(new FlaggedEnum(MhtFormatOptions.class, Integer.class)
        {
            {
                                        addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
                                        addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
                                        addConstant(XorStringDecoder.decode(new byte[]{}), 2L);
                                        addConstant(XorStringDecoder.decode(new byte[]{}), 4L);
                                        addConstant(XorStringDecoder.decode(new byte[]{}), 8L);
                    addConstant(XorStringDecoder.decode(new byte[]{}), 16L);
                                        addConstant(XorStringDecoder.decode(new byte[]{}), 32L);
                                        addConstant(XorStringDecoder.decode(new byte[]{}), 64L);
                                        addConstant(XorStringDecoder.decode(new byte[]{}), 128L);
                                        addConstant(XorStringDecoder.decode(new byte[]{}), 256L);
                                        addConstant(XorStringDecoder.decode(new byte[]{}), 512L);
                                        addConstant(XorStringDecoder.decode(new byte[]{}), 1024L);
                                        addConstant(XorStringDecoder.decode(new byte[]{}), 2048L);
                                        addConstant(XorStringDecoder.decode(new byte[]{}), 4096L);
                                        addConstant(XorStringDecoder.decode(new byte[]{}), 8192L);
            }
        });
    }

    private MhtFormatOptions()
    {
    }
}
