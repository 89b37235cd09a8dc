/*
 * Bit flags that control how a message is rendered to MHTML. Each constant after None is a
 * distinct power of two from 1 to 8192, so options combine with bitwise OR and are tested with
 * AND. For example, WriteHeader | WriteOutlineAttachments is 3; 3 & WriteOutlineAttachments is
 * nonzero, while 3 & NoEncodeCharacters is 0.
 */
package com.aspose.email;

public final class MhtFormatOptions extends com.aspose.email.system.Enum
{
    private MhtFormatOptions() { }

    /**
     * Zero sets no bits, so it means no option is chosen and cannot be detected by an AND test.
     */
    public static final int None = 0;

    public static final int WriteHeader = 1;

    public static final int WriteOutlineAttachments = 2;

    public static final int WriteCompleteEmailAddress = 4;

    public static final int NoEncodeCharacters = 8;

    public static final int HideExtraPrintHeader = 16;

    public static final int WriteCompleteToEmailAddress = 32;

    public static final int WriteCompleteFromEmailAddress = 64;

    public static final int WriteCompleteCcEmailAddress = 128;

    public static final int WriteCompleteBccEmailAddress = 256;

    public static final int RenderCalendarEvent = 512;

    public static final int SkipByteOrderMarkInBody = 1024;

    public static final int RenderVCardInfo = 2048;

    public static final int DisplayAsOutlook = 4096;

    /**
     * The constants are registered as a flagged enum, so combined values such as 3 count as valid.
     * Every constant value is registered here, so a new constant must be added in both places.
     */
    public static final int RenderTaskFields = 8192;static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MhtFormatOptions.class, Integer.class) { {
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 0);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 1);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 2);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 4);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 8);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 16);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 32);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 64);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 128);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 256);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 512);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 1024);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 2048);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 4096);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 8192);
                }});
    }
}
