package com.aspose.email;

public final class ExchangeFolderType  extends com.aspose.email.system.Enum
{
	// / <summary>
	// / Folder type is undefined.
	// / </summary>
	public static final int Undefined = 0;
	
	// / <summary>
	// / Represents Notes folder.
	// / </summary>
	public static final int Note = 1;
	
	// / <summary>
	// / Represents RSS feeds folder
	// / </summary>
	public static final int RSSFeeds = 2;
	
	// / <summary>
	// / Represents Calendar folder.
	// / </summary>
	public static final int Appointment = 3;
	
	// / <summary>
	// / Represents Contacts folder.
	// / </summary>
	public static final int Contact = 4;
	
	// / <summary>
	// / Represents quick contacts folder
	// / </summary>
	public static final int QuickContacts = 5;
	
	// / <summary>
	// / represents Im Contacts folder
	// / </summary>
	public static final int ImContactsList = 6;
	
	// / <summary>
	// / represents Document Libraries folder
	// / </summary>
	public static final int DocumentLibraries = 7;
	
	// / <summary>
	// / Represents Journal folder.
	// / </summary>
	public static final int Journal = 8;
	
	// / <summary>
	// / Represents Sticky notes folder.
	// / </summary>
	public static final int StickyNote = 9;
	
	// / <summary>
	// / Represents Tasks folder.
	// / </summary>
	public static final int Task = 10;
	
	// / <summary>
	// / Mark the folder as IMAP folder
	// / </summary>
	public static final int Imap = 11;
	
	// / <summary>
	// / Represents any other folder, that library don't support.
	// / </summary>
	public static final int Unknown = 12;
	
	static
	{
		register(new ThirteenValueSimpleEnum (
			ExchangeFolderType.class,  Integer.class) );
	}
	
	private ExchangeFolderType()
	{}
}
