/*
 * Deprecated integer constants for well-known folder kinds, numbered 0 to 11. The numbers line up
 * one-for-one with KnownFolders, except that 0 is named Unknown here. A static block registers the
 * names and values with the base Enum, and the private constructor means the class only carries
 * constants.
 */
package com.aspose.email;

/**
 * @deprecated Use the {@link KnownFolders} enum.
 */
@Deprecated
public final class KnownFolderTypes extends com.aspose.email.system.Enum {
    public static final int Unknown = 0;
    public static final int Root = 1;
    public static final int Calendar = 2;
    public static final int Contacts = 3;
    public static final int DeletedItems = 4;
    public static final int Drafts = 5;
    public static final int Inbox = 6;
    public static final int Journal = 7;
    public static final int Notes = 8;
    public static final int Outbox = 9;
    public static final int SentItems = 10;
    public static final int Tasks = 11;

    static {
        // Each registered value equals the matching field's number, in the same order, so name
        // lookups and the int fields agree.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(KnownFolderTypes.class, Integer.class) {{
            addConstant(StringDecoder.decode(new byte[]{}), 0L);
            addConstant(StringDecoder.decode(new byte[]{}), 1L);
            addConstant(StringDecoder.decode(new byte[]{}), 2L);
            addConstant(StringDecoder.decode(new byte[]{}), 3L);
            addConstant(StringDecoder.decode(new byte[]{}), 4L);
            addConstant(StringDecoder.decode(new byte[]{}), 5L);
            addConstant(StringDecoder.decode(new byte[]{}), 6L);
            addConstant(StringDecoder.decode(new byte[]{}), 7L);
            addConstant(StringDecoder.decode(new byte[]{}), 8L);
            addConstant(StringDecoder.decode(new byte[]{}), 9L);
            addConstant(StringDecoder.decode(new byte[]{}), 10L);
            addConstant(StringDecoder.decode(new byte[]{}), 11L);
        }});
    }

    /**
     * Private constructor so the type is used only through its static int fields.
     */
    private KnownFolderTypes() {
    }
}
