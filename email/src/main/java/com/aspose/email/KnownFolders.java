/*
 * Integer codes for well-known folder kinds, numbered 0 to 11, with 0 meaning no folder is
 * defined. A static initializer registers every code with the base Enum as a flagged enum, so the
 * framework can map names to numbers. The numbers match the deprecated KnownFolderTypes
 * one-for-one, so an int from either type means the same folder here.
 */
package com.aspose.email;

/**
 * The enum contains list of well-known folder types.
 */
public final class KnownFolders extends com.aspose.email.system.Enum {
    /**
     * Folder is not defined.
     */
    public static final int NotDefined = 0;
    /**
     * Root folder.
     */
    public static final int Root = 1;
    /**
     * Calendar folder.
     */
    public static final int Calendar = 2;
    /**
     * Contacts folder.
     */
    public static final int Contacts = 3;
    /**
     * DeletedItems folder.
     */
    public static final int DeletedItems = 4;
    /**
     * Drafts folder.
     */
    public static final int Drafts = 5;
    /**
     * Inbox folder.
     */
    public static final int Inbox = 6;
    /**
     * Journal folder.
     */
    public static final int Journal = 7;
    /**
     * Notes folder.
     */
    public static final int Notes = 8;
    /**
     * Outbox folder.
     */
    public static final int Outbox = 9;
    /**
     * SentItems folder.
     */
    public static final int SentItems = 10;
    /**
     * Tasks folder.
     */
    public static final int Tasks = 11;

    static {
        // Registration runs once, when the class is first initialized, and pairs each name with
        // the same number as its public field.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(KnownFolders.class, Integer.class) {{
            // Value 0 matches NotDefined; the rest follow the fields in order up to Tasks at 11.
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
     * Private constructor so no instances are created and the type is used only for its static int
     * fields.
     */
    private KnownFolders() {
    }
}
