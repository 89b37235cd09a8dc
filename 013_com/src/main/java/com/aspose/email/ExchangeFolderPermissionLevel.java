/*
 * Registers ten folder permission levels as a simple enum; each addConstant value is the decimal
 * form of the hex constant below, for example 983 = 0x3D7 for Owner.
 */
package com.aspose.email;

public final class ExchangeFolderPermissionLevel extends com.aspose.email.system.Enum
{
    private ExchangeFolderPermissionLevel() {}
    static
    {
        com.aspose.email.system.Enum.register(new SimpleEnum(ExchangeFolderPermissionLevel.class, Integer.class)
        {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 983L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 215L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 87L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 175L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 47L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 15L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 5L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1073741824L);
        }
    });
    }
    /**
     * The hex values nest bitwise: NoneditingAuthor 0xF contains both Reviewer 0x3 and Contributor
     * 0x5, Author 0x2F is 0xF plus 0x20, PublishingAuthor 0xAF is Author plus 0x80,
     * PublishingEditor 0xD7 is Editor 0x57 plus 0x80, and Owner 0x3D7 is PublishingEditor plus
     * 0x300. Custom 0x40000000 shares no bit with any of the others.
     */
    public static final int None = 0x0;
    public static final int Owner = 0x3D7;
    public static final int PublishingEditor = 0xD7;
    public static final int Editor = 0x57;
    public static final int PublishingAuthor = 0xAF;
    public static final int Author = 0x2F;
    public static final int NoneditingAuthor = 0xF;
    public static final int Reviewer = 0x3;
    public static final int Contributor = 0x5;
    public static final int Custom = 0x40000000;
}
