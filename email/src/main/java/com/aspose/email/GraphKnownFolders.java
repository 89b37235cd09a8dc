package com.aspose.email;

/** 
 Well known distinguished folder names.
*/
public class GraphKnownFolders
{
	/**
	 Gets the ItemIdentifier of the TodoTasks folder.
	*/
	public static final String TodoTasks = ItemIdentifier.encodeOrNull(new ItemIdentifier(2, null, null, ResourceStringReader.decodeString(new byte[] {}), 0, null));
	/**
	 Gets the ItemIdentifier of the Calendars folder.
	*/
	public static final String Calendars = ItemIdentifier.encodeOrNull(new ItemIdentifier(6, null, null, ResourceStringReader.decodeString(new byte[] {}), 0, null));
	/**
	 Gets the ItemIdentifier of the Contacts folder.
	*/
	public static final String Contacts = ItemIdentifier.encodeOrNull(new ItemIdentifier(3, null, null, ResourceStringReader.decodeString(new byte[] {}), 0, null));
	/**
	 Gets the ItemIdentifier of the ContactFolders folder.
	*/
	public static final String ContactFolders = ItemIdentifier.encodeOrNull(new ItemIdentifier(3, null, null, ResourceStringReader.decodeString(new byte[] {}), 0, null));
	/**
	 Gets the ItemIdentifier of the MailFolders folder.
	*/
	public static final String MailFolders = ItemIdentifier.encodeOrNull(new ItemIdentifier(3, null, null, ResourceStringReader.decodeString(new byte[] {}), 0, null));
	/**
	 Gets the ItemIdentifier of the Archive folder.
	*/
	public static final String Archive = ItemIdentifier.encodeOrNull(new ItemIdentifier(3, null, null, ResourceStringReader.decodeString(new byte[] {}), 0, null));
	/**
	 Gets the ItemIdentifier of the Clutter folder.
	*/
	public static final String Clutter = ItemIdentifier.encodeOrNull(new ItemIdentifier(3, null, null, ResourceStringReader.decodeString(new byte[] {}), 0, null));
	/**
	 Gets the ItemIdentifier of the Conflicts folder.
	*/
	public static final String Conflicts = ItemIdentifier.encodeOrNull(new ItemIdentifier(3, null, null, ResourceStringReader.decodeString(new byte[] {}), 0, null));
	/**
	 Gets the ItemIdentifier of the ConversationHistory folder.
	*/
	public static final String ConversationHistory = ItemIdentifier.encodeOrNull(new ItemIdentifier(3, null, null, ResourceStringReader.decodeString(new byte[] {}), 0, null));
	/**
	 Gets the ItemIdentifier of the DeletedItems folder.
	*/
	public static final String DeletedItems = ItemIdentifier.encodeOrNull(new ItemIdentifier(3, null, null, ResourceStringReader.decodeString(new byte[] {}), 0, null));
	/**
	 Gets the ItemIdentifier of the Drafts folder.
	*/
	public static final String Drafts = ItemIdentifier.encodeOrNull(new ItemIdentifier(3, null, null, ResourceStringReader.decodeString(new byte[] {}), 0, null));
	/**
	 Gets the ItemIdentifier of the Inbox folder.
	*/
	public static final String Inbox = ItemIdentifier.encodeOrNull(new ItemIdentifier(3, null, null, ResourceStringReader.decodeString(new byte[] {}), 0, null));
	/**
	 Gets the ItemIdentifier of the Junkemail folder.
	*/
	public static final String Junkemail = ItemIdentifier.encodeOrNull(new ItemIdentifier(3, null, null, ResourceStringReader.decodeString(new byte[] {}), 0, null));
	/**
	 Gets the ItemIdentifier of the LocalFailures folder.
	*/
	public static final String LocalFailures = ItemIdentifier.encodeOrNull(new ItemIdentifier(3, null, null, ResourceStringReader.decodeString(new byte[] {}), 0, null));
	/**
	 Gets the ItemIdentifier of the MsgFolderRoot folder.
	*/
	public static final String MsgFolderRoot = ItemIdentifier.encodeOrNull(new ItemIdentifier(3, null, null, ResourceStringReader.decodeString(new byte[] {}), 0, null));

	/**
	 Gets the ItemIdentifier of the Outbox folder.
	*/
	public static final String Outbox = ItemIdentifier.encodeOrNull(new ItemIdentifier(3, null, null, ResourceStringReader.decodeString(new byte[] {}), 0, null));
	/**
	 Gets the ItemIdentifier of the RecoverableItemsDeletions folder.
	*/
	public static final String RecoverableItemsDeletions = ItemIdentifier.encodeOrNull(new ItemIdentifier(3, null, null, ResourceStringReader.decodeString(new byte[] {}), 0, null));
	/**
	 Gets the ItemIdentifier of the Scheduled folder.
	*/
	public static final String Scheduled = ItemIdentifier.encodeOrNull(new ItemIdentifier(3, null, null, ResourceStringReader.decodeString(new byte[] {}), 0, null));
	/**
	 Gets the ItemIdentifier of the SearchFolders folder.
	*/
	public static final String SearchFolders = ItemIdentifier.encodeOrNull(new ItemIdentifier(3, null, null, ResourceStringReader.decodeString(new byte[] {}), 0, null));
	/**
	 Gets the ItemIdentifier of the SentItems folder.
	*/
	public static final String SentItems = ItemIdentifier.encodeOrNull(new ItemIdentifier(3, null, null, ResourceStringReader.decodeString(new byte[] {}), 0, null));
	/**
	 Gets the ItemIdentifier of the ServerFailures folder.
	*/
	public static final String ServerFailures = ItemIdentifier.encodeOrNull(new ItemIdentifier(3, null, null, ResourceStringReader.decodeString(new byte[] {}), 0, null));
	/**
	 Gets the ItemIdentifier of the SyncIssues folder.
	*/
	public static final String SyncIssues = ItemIdentifier.encodeOrNull(new ItemIdentifier(3, null, null, ResourceStringReader.decodeString(new byte[] {}), 0, null));
}
