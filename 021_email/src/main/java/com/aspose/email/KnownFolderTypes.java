/*
 * Defines twelve folder-type codes, 0 through 11, as int constants and registers their names in
 * the Enum registry when the class loads.
 */
package com.aspose.email;

/**
 * Enumertor of known Folder type
*/
@SuppressWarnings("unused")
public final class KnownFolderTypes extends com.aspose.email.system.Enum {
	public static final int Unknown = 0;
	public static final int Root = 1;
	/**
	 * Calendar Known Type
	*/
	public static final int Calendar = 2;
	/**
	 * Contacts Known Type
	*/
	public static final int Contacts = 3;

	public static final int DeletedItems = 4;
	public static final int Drafts = 5;
	/**
	 * Inbox Known Type
	*/
	public static final int Inbox = 6;
	public static final int Journal = 7;
	public static final int Notes = 8;
	public static final int Outbox = 9;
	public static final int SentItems = 10;
	public static final int Tasks = 11;

	/**
	 * The private constructor keeps the class a holder of constants; nothing here creates an
	 * instance.
	 */
	private KnownFolderTypes() {
	}

	static {
		// Registered as a FlaggedEnum; each name is paired with the same number as its field
		// above, e.g. Inbox with 6, so a new folder type needs both a field and a matching
		// addConstant line.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(KnownFolderTypes.class, Integer.class) {
			{
				addConstant("Unknown", 0L);
				addConstant("Root", 1L);
				addConstant("Calendar", 2L);
				addConstant("Contacts", 3L);
				addConstant("DeletedItems", 4L);
				addConstant("Drafts", 5L);
				addConstant("Inbox", 6L);
				addConstant("Journal", 7L);
				addConstant("Notes", 8L);
				addConstant("Outbox", 9L);
				addConstant("SentItems", 10L);
				addConstant("Tasks", 11L);
			}
		});
	}
}
