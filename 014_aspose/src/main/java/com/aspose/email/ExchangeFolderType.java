package com.aspose.email;

/*
 Represents a mail folder type.
*/
public final class ExchangeFolderType extends com.aspose.email.system.Enum {
	/*
	 Folder type is undefined.
	*/
	public static final int Undefined = 0;

	/*
	 Folder type is Note.
	*/
	public static final int Note = 1;

	/*
	 Folder type is RSS Feeds.
	*/
	public static final int RSSFeeds = 2;

	/*
	 Folder type is Appointment.
	*/
	public static final int Appointment = 3;

	/*
	 Folder type is Contact.
	*/
	public static final int Contact = 4;

	/*
	 Folder type is QuickContacts.
	*/
	public static final int QuickContacts = 5;

	/*
	 Folder type is ImContactsList.
	*/
	public static final int ImContactsList = 6;

	/*
	 Folder type is DocumentLibraries.
	*/
	public static final int DocumentLibraries = 7;

	/*
	 Folder type is Journal.
	*/
	public static final int Journal = 8;

	/*
	 Folder type is StickyNote.
	*/
	public static final int StickyNote = 9;

	/*
	 Folder type is Task.
	*/
	public static final int Task = 10;

	/*
	 Folder type is Imap.
	*/
	public static final int Imap = 11;

	/*
	 Folder type is unknown.
	*/
	public static final int Unknown = 12;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeFolderType.class, Integer.class) {
			{
				addConstant(zbpi.a(new byte[]{}), 0L);
				addConstant(zbpi.a(new byte[]{}), 1L);
				addConstant(zbpi.a(new byte[]{}), 2L);
				addConstant(zbpi.a(new byte[]{}), 3L);
				addConstant(zbpi.a(new byte[]{}), 4L);
				addConstant(zbpi.a(new byte[]{}), 5L);
				addConstant(zbpi.a(new byte[]{}), 6L);
				addConstant(zbpi.a(new byte[]{}), 7L);
				addConstant(zbpi.a(new byte[]{}), 8L);
				addConstant(zbpi.a(new byte[]{}), 9L);
				addConstant(zbpi.a(new byte[]{}), 10L);
				addConstant(zbpi.a(new byte[]{}), 11L);
				addConstant(zbpi.a(new byte[]{}), 12L);
			}
		});
	}

	private ExchangeFolderType() {

	}
}
