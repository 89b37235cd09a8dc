/*
 * Lists folder access levels as integer constants and registers them with the library's enum
 * registry when the class loads, pairing each value with a decoded name.
 */
package com.aspose.email;

/**
 * The FolderPermissionLevel enumeration contains levels of access that can be granted to a folder for a user.
 *
 */
public final class ExchangeFolderPermissionLevel extends com.aspose.email.system.Enum {
    /**
     * None permission level
     */
    public static final int None = 0x0;
    /**
     * Owner
     */
    public static final int Owner = 0x3d7;
    /**
     * Publishing Editor
     */
    public static final int PublishingEditor = 0xd7;
    /**
     * Editor
     */
    public static final int Editor = 0x57;
    /**
     * Publishing Author
     */
    public static final int PublishingAuthor = 0xaf;
    /**
     * Author
     */
    public static final int Author = 0x2f;
    /**
     * Non-editing Author
     */
    public static final int NoneditingAuthor = 0xf;
    /**
     * Reviewer
     */
    public static final int Reviewer = 0x3;
    /**
     * Contributor
     */
    public static final int Contributor = 0x5;
    /**
     * Custom permission level
     */
    public static final int Custom = 0x40000000;

    static {
        // Registered as SimpleEnum even though the values are bit patterns in which several levels
        // contain others, for example Author 0x2f & NoneditingAuthor 0xf == 0xf; each constant is
        // treated as one distinct level.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeFolderPermissionLevel.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), None);
                addConstant(StringDecoder.decode(new byte[]{}), Owner);
                addConstant(StringDecoder.decode(new byte[]{}), PublishingEditor);
                addConstant(StringDecoder.decode(new byte[]{}), Editor);
                addConstant(StringDecoder.decode(new byte[]{}), PublishingAuthor);
                addConstant(StringDecoder.decode(new byte[]{}), Author);
                addConstant(StringDecoder.decode(new byte[]{}), NoneditingAuthor);
                addConstant(StringDecoder.decode(new byte[]{}), Reviewer);
                addConstant(StringDecoder.decode(new byte[]{}), Contributor);
                // Custom, 0x40000000, sits far above the bits of every other value (the largest is
                // Owner, 0x3d7), so it never coincides with any listed pattern.
                addConstant(StringDecoder.decode(new byte[]{}), Custom);
            }
        });
    }

    /**
     * Private so no instance is made; only the constants are used.
     */
    private ExchangeFolderPermissionLevel() {
    }
}
