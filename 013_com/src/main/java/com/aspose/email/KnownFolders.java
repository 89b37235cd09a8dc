/*
 * Lists default mailbox folder kinds as int constants from 0 to 11 and registers them with names
 * in the enum registry, so the registry holds a name for each value.
 */
package com.aspose.email;

/**
 * Specifies a list of default Exchange folders.
 */
public final class KnownFolders extends com.aspose.email.system.Enum

{
	/** Not defined. */
	public static final int NotDefined = 0;
	/** Root folder. */
	public static final int Root = 1;
	/** Calendar. */
	public static final int Calendar = 2;
	/** Contacts. */
	public static final int Contacts = 3;
	/** Deleted items folder. */
	public static final int DeletedItems = 4;
	/** Drafts. */
	public static final int Drafts = 5;
	/** Inbox folder. */
	public static final int Inbox = 6;
	/** Journal folder. */
	public static final int Journal = 7;
	/** Notes folder. */
	public static final int Notes = 8;
	/** Outbox folder. */
	public static final int Outbox = 9;
	/** Sent Items folder. */
	public static final int SentItems = 10;
	/** Task folder. */
	public static final int Tasks = 11;

	/**
	 * Runs once on class initialization. Registration uses FlaggedEnum, and each addConstant value
	 * matches the field in the same position, from 0L for NotDefined through 11L for Tasks.
	 */
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(KnownFolders.class, Integer.class)
				{
					{
						// These values must stay in step with the int fields above, so adding a
						// folder means adding both a field and a constant here.
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 5L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 6L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 7L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 8L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 9L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 10L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 11L);
					}
				});
	}

	/**
	 * Private constructor: the class is never instantiated and only supplies constants.
	 */
	private KnownFolders()
	{
	}
}
