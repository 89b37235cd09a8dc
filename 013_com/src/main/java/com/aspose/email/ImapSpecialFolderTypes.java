package com.aspose.email;

/**
 * Represents type of the mailbox that has special purpose.
 * 
 */
public final class ImapSpecialFolderTypes extends com.aspose.email.system.Enum
{
	private ImapSpecialFolderTypes() {}

	/**
	 * The default folder.
	 * 
	 */
	public static final int NotSpecified = 0;

	/**
	 * All mailboxes in current namespace.
	 * 
	 */
	public static final int All = 1;

	/**
	 * Archive mail folder.
	 * 
	 */
	public static final int Archive = 2;

	/**
	 * Folder to store draft emails.
	 * 
	 */
	public static final int Drafts = 3;

	/**
	 * Folder containing flagged emails.
	 * 
	 */
	public static final int Flagged = 4;

	/**
	 * Folder to store junk/spam emails.
	 * 
	 */
	public static final int Junk = 5;

	/**
	 * Folder to store sent emails.
	 * 
	 */
	public static final int Sent = 6;

	/**
	 * Folder to store deleted emails.
	 * 
	 */
	public static final int Trash = 7;

	/**
	 * Represents "Important" folder type.
	 */
	public static final int Important = 8;

	static 
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImapSpecialFolderTypes.class, Integer.class)
			{
				{
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 5L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 6L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 7L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 8L);
				}
			});	}
}
