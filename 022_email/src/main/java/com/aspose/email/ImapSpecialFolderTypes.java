package com.aspose.email;

/**
 * Specifies system folders that can have recognized purpose.
 */
public final class ImapSpecialFolderTypes extends com.aspose.email.system.Enum
{
    private ImapSpecialFolderTypes() {}

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImapSpecialFolderTypes.class, Integer.class)
            {
                { addConstant(zbny.a(new byte[]{}), 0 /* NotSpecified */); }
                { addConstant(zbny.a(new byte[]{}), 1 /* All */); }
                { addConstant(zbny.a(new byte[]{}), 2 /* Archive */); }
                { addConstant(zbny.a(new byte[]{}), 3 /* Drafts */); }
                { addConstant(zbny.a(new byte[]{}), 4 /* Flagged */); }
                { addConstant(zbny.a(new byte[]{}), 5 /* Junk */); }
                { addConstant(zbny.a(new byte[]{}), 6 /* Sent */); }
                { addConstant(zbny.a(new byte[]{}), 7 /* Trash */); }
                { addConstant(zbny.a(new byte[]{}), 8 /* Important */); }
            });
    }

    /**
     * Not specified.
     */
    public static final int NotSpecified = 0;
    /**
     * Contains all messages.
     */
    public static final int All = 1;
    /**
     * Used to archive messages no longer needed in the current folder.
     */
    public static final int Archive = 2;
    /**
     * Used to store messages not sent yet or not completed.
     */
    public static final int Drafts = 3;
    /**
     * Used to store flagged messages, often shows as \Starred.
     */
    public static final int Flagged = 4;
    /**
     * Used for messages marked as junk (spam).
     */
    public static final int Junk = 5;
    /**
     * Used to store sent messages.
     */
    public static final int Sent = 6;
    /**
     * Used to hold deleted messages.
     */
    public static final int Trash = 7;
    /**
     * Holds messages that are considered important.
     */
    public static final int Important = 8;
}
