package com.aspose.email;

/**
	Represents default folders for several widely used email clients. 
*/
public final class KnownFolders  extends com.aspose.email.system.Enum
{
	/**
		Folder is not defined

	*/
	public static final int NotDefined = 0;
	/**
		Root directory

	*/
	public static final int Root = 1;
	/**
		An email folder for calendar properties

	*/
	public static final int Calendar = 2;
	/**
		An email folder for Contacts properties

	*/
	public static final int Contacts = 3;
	/**
		An email folder for Erased Emails

	*/
	public static final int DeletedItems = 4;
	/**
		An email folder for drafts

	*/
	public static final int Drafts = 5;
	/**
		An email folder for incoming Emails

	*/
	public static final int Inbox = 6;
	/**
		An email folder for Journal

	*/
	public static final int Journal = 7;
	/**
		An email folder for Notes

	*/
	public static final int Notes = 8;
	/**
		An email folder for Emails ready for sending

	*/
	public static final int Outbox = 9;
	/**
		An email folder for Sent Emails

	*/
	public static final int SentItems = 10;
	/**
		An email folder for Tasks

	*/
	public static final int Tasks = 11;

	static { com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum (KnownFolders .class, Integer .class) {{ addConstant(zbny.a(new byte[]{}), 0L);addConstant(zbny.a(new byte[]{}), 1L);addConstant(zbny.a(new byte[]{}), 2L);addConstant(zbny.a(new byte[]{}), 3L);addConstant(zbny.a(new byte[]{}), 4L);addConstant(zbny.a(new byte[]{}), 5L);addConstant(zbny.a(new byte[]{}), 6L);addConstant(zbny.a(new byte[]{}), 7L);addConstant(zbny.a(new byte[]{}), 8L);addConstant(zbny.a(new byte[]{}), 9L);addConstant(zbny.a(new byte[]{}), 10L);addConstant(zbny.a(new byte[]{}), 11L);  }}); }

	private KnownFolders ()
	{}
}
