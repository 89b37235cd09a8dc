/*
 * Registers thirteen folder-type values with the Enum registry as a simple enum, numbered 0 to 12
 * in the same order as the int constants below.
 */
package com.aspose.email;

public final class ExchangeFolderType extends com.aspose.email.system.Enum
{
    private ExchangeFolderType() {}
    static
    {
        com.aspose.email.system.Enum.register(new SimpleEnum(ExchangeFolderType.class, Integer.class)
        {
            {
                // Each addConstant value must equal its constant's hex value, for example 10L for
                // Task 0xA and 12L for Unknown 0xC.
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 5L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 6L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 7L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 8L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 9L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 10L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 11L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 12L);
        }
    });
    }

    /**
     * Undefined (0) and Unknown (12) are separate values at the two ends of the range; a new type
     * needs both an addConstant call and a constant with the same number to keep the two in step.
     */
    public static final int Undefined = 0x0;
    public static final int Note = 0x1;
    public static final int RSSFeeds = 0x2;
    public static final int Appointment = 0x3;
    public static final int Contact = 0x4;
    public static final int QuickContacts = 0x5;
    public static final int ImContactsList = 0x6;
    public static final int DocumentLibraries = 0x7;
    public static final int Journal = 0x8;
    public static final int StickyNote = 0x9;
    public static final int Task = 0xA;
    public static final int Imap = 0xB;
    public static final int Unknown = 0xC;
}
