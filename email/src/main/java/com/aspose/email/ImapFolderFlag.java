package com.aspose.email;

class ImapFolderFlag extends MessageFlag
{
    public final static ImapFolderFlag DEFAULT_FLAG = new ImapFolderFlag(1 << 28, ByteStringHelper.decode(new byte[] {}));

    /**
     * Initializes a new instance of the ImapFolderFlag class.
     * @param value the flag value
     * @param name the flag name
     */
    private ImapFolderFlag(long value, String name){
        super(value, name);
    }

    /**
     * Gets the name of the given ImapFolderFlag.
     * @param imapFolderFlag the flag
     * @return the flag name
     */
    public static String describe(ImapFolderFlag imapFolderFlag)
    {
        return imapFolderFlag.getName();
    }

    static {
        allFlags.addItem(DEFAULT_FLAG);
    }
}
