package com.aspose.email;

/**
 * This enum spests possible classes of exchange folder.
 *
 */
public final class ExchangeFolderType extends com.aspose.email.system.Enum {
    /**
     * Folder type is undefined
     */
    public static final int Undefined = 0x0;
    /**
     * The folder is a Notes folder
     */
    public static final int Note = 0x1;
    /**
     * The folder is an RSS Feeds folder
     */
    public static final int RSSFeeds = 0x2;
    /**
     * The folder is an Appointment folder
     */
    public static final int Appointment = 0x3;
    /**
     * The folder is a Contacts folder
     */
    public static final int Contact = 0x4;
    /**
     * The folder is a Quick Contacts folder
     */
    public static final int QuickContacts = 0x5;
    /**
     * The folder is an Instant Messaging Contacts List folder
     */
    public static final int ImContactsList = 0x6;
    /**
     * The folder is a library that stores documents of a particular type
     */
    public static final int DocumentLibraries = 0x7;
    /**
     * The folder is a Journal folder
     */
    public static final int Journal = 0x8;
    /**
     * The folder is a StickyNote folder
     */
    public static final int StickyNote = 0x9;
    /**
     * The folder is a Task folder
     */
    public static final int Task = 0xa;
    /**
     * The folder is a IMAP folder
     */
    public static final int Imap = 0xb;
    /**
     * The folder class is Unknown
     */
    public static final int Unknown = 0xc;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeFolderType.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), Undefined);
                addConstant(StringDecoder.decode(new byte[]{}), Note);
                addConstant(StringDecoder.decode(new byte[]{}), RSSFeeds);
                addConstant(StringDecoder.decode(new byte[]{}), Appointment);
                addConstant(StringDecoder.decode(new byte[]{}), Contact);
                addConstant(StringDecoder.decode(new byte[]{}), QuickContacts);
                addConstant(StringDecoder.decode(new byte[]{}), ImContactsList);
                addConstant(StringDecoder.decode(new byte[]{}), DocumentLibraries);
                addConstant(StringDecoder.decode(new byte[]{}), Journal);
                addConstant(StringDecoder.decode(new byte[]{}), StickyNote);
                addConstant(StringDecoder.decode(new byte[]{}), Task);
                addConstant(StringDecoder.decode(new byte[]{}), Imap);
                addConstant(StringDecoder.decode(new byte[]{}), Unknown);
            }
        });
    }

    private ExchangeFolderType() {
    }
}
