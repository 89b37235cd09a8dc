package com.aspose.email;

/**
 IMAP folder type.
*/
public final class ImapSpecialFolderTypes extends com.aspose.email.system.Enum
{
	/**
	 Not a special folder
	*/
	public static final int NotSpecified = 0;
	/**
	 Not a special folder
	*/
	public static final int Regular = 0;
	/**
	 All messages folder
	*/
	public static final int All = 1;
	/**
	 Archive messages folder
	*/
	public static final int Archive = 2;
	/**
	 Draft messages folder
	*/
	public static final int Drafts = 3;
	/**
	 Flagged folder
	*/
	public static final int Flagged = 4;
	/**
	 Junk folder
	*/
	public static final int Junk = 5;
	/**
	 Sent messages folder
	*/
	public static final int Sent = 6;
	/**
	 Trash folder
	*/
	public static final int Trash = 7;
	/**
	 Important folder
	*/
	public static final int Important = 8;

	static
	{
		register(new ImapSimpleEnum(ImapSpecialFolderTypes.class, Integer.class));
	}

	private ImapSpecialFolderTypes()
	{
	}
}
