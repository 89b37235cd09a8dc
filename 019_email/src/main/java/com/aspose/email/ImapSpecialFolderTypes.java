package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Enumeration of standard IMAP folders.
 **/
public final class ImapSpecialFolderTypes extends Enum
{
    /**
     * Folder type is not specified.
     **/
    public static final int NotSpecified = 0;

    /**
     * A virtual folder that contains all messages.
     **/
    public static final int All = 1;

    /**
     * Folder should be used to archive messages.
     **/
    public static final int Archive = 2;

    /**
     * Contains drafts of messages that are being composed.
     **/
    public static final int Drafts = 3;

    /**
     * Folder with flagged messages.
     **/
    public static final int Flagged = 4;

    /**
     * Folder with junk messages.
     **/
    public static final int Junk = 5;

    /**
     * Folder with sent messages.
     **/
    public static final int Sent = 6;

    /**
     * Folder that is marked as Trash.
     **/
    public static final int Trash = 7;

    /**
     * Folder with important messages.
     **/
    public static final int Important = 8;

	static
	{
		SimpleEnum enumDef = new SimpleEnum(ImapSpecialFolderTypes.class, Integer.class)
		{
			{
				addConstant(XorStringDecoder.decode(new byte[] {}), ImapSpecialFolderTypes.NotSpecified);
				addConstant(XorStringDecoder.decode(new byte[] {}), ImapSpecialFolderTypes.All);
				addConstant(XorStringDecoder.decode(new byte[] {}), ImapSpecialFolderTypes.Archive);
				addConstant(XorStringDecoder.decode(new byte[] {}), ImapSpecialFolderTypes.Drafts);
				addConstant(XorStringDecoder.decode(new byte[] {}), ImapSpecialFolderTypes.Flagged);
				addConstant(XorStringDecoder.decode(new byte[] {}), ImapSpecialFolderTypes.Junk);
				addConstant(XorStringDecoder.decode(new byte[] {}), ImapSpecialFolderTypes.Sent);
				addConstant(XorStringDecoder.decode(new byte[] {}), ImapSpecialFolderTypes.Trash);
				addConstant(XorStringDecoder.decode(new byte[] {}), ImapSpecialFolderTypes.Important);
			}
		};
		Enum.register(enumDef);
	}

    /**
     * Prevents public instantiation of this class.
     **/
    private ImapSpecialFolderTypes()
    {
    }
}
