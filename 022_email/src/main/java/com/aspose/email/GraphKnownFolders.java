/*
 * Precomputed encoded folder identifiers for well-known Graph folders, built once when the class
 * initializes. Each constant puts a type code and a fixed string, in the change-key slot, into an
 * EntryId with no ID, no parent and flags 0, then encodes it with EntryId.toEncodedString.
 * GraphFolderInfo.fromResponse shows what that slot does: it falls back to the entry's change key
 * when none is given and tests it to choose a container class.
 */
package com.aspose.email;

/**
 Encoded identifiers of well-known folders.
*/
public class GraphKnownFolders
{
	public static final String TodoTasks = EntryId.toEncodedString(new EntryId(2, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	/**
	 * Calendars alone uses type code 6.
	 */
	public static final String Calendars = EntryId.toEncodedString(new EntryId(6, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	/**
	 * Contacts and every constant below it share type code 3, so whatever separates them comes
	 * only from the decoded string.
	 */
	public static final String Contacts = EntryId.toEncodedString(new EntryId(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	public static final String ContactFolders = EntryId.toEncodedString(new EntryId(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	public static final String MailFolders = EntryId.toEncodedString(new EntryId(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	public static final String Archive = EntryId.toEncodedString(new EntryId(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	public static final String Clutter = EntryId.toEncodedString(new EntryId(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	public static final String Conflicts = EntryId.toEncodedString(new EntryId(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	public static final String ConversationHistory = EntryId.toEncodedString(new EntryId(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	public static final String DeletedItems = EntryId.toEncodedString(new EntryId(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	public static final String Drafts = EntryId.toEncodedString(new EntryId(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	public static final String Inbox = EntryId.toEncodedString(new EntryId(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	public static final String Junkemail = EntryId.toEncodedString(new EntryId(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	public static final String LocalFailures = EntryId.toEncodedString(new EntryId(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	public static final String MsgFolderRoot = EntryId.toEncodedString(new EntryId(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	public static final String Outbox = EntryId.toEncodedString(new EntryId(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	public static final String RecoverableItemsDeletions = EntryId.toEncodedString(new EntryId(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	public static final String Scheduled = EntryId.toEncodedString(new EntryId(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	public static final String SearchFolders = EntryId.toEncodedString(new EntryId(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	public static final String SentItems = EntryId.toEncodedString(new EntryId(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	public static final String ServerFailures = EntryId.toEncodedString(new EntryId(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
	/**
	 * Because every value is built in a static initializer, a failure in StringDecoder or EntryId
	 * here surfaces as an error when the class first loads, not where a constant is used.
	 */
	public static final String SyncIssues = EntryId.toEncodedString(new EntryId(3, null, null, StringDecoder.decode(new byte[]{}), 0, null));
}
