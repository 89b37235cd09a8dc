/*
 * Registers twelve integer constants, 0 through 11, with the shared Enum registry, and exposes
 * each as a public static int field of the same value. The class cannot be instantiated, so
 * callers pass these plain ints wherever an entity type to search is expected.
 */
package com.aspose.email;

/**
 * Gets or sets entities to include in the query.
 * 
 * 
 */
public final class SearchItemType extends com.aspose.email.system.Enum
{
	/**
	 * The registration runs when the class is initialized. Reading one of the int fields below
	 * does not initialize the class, because they are compile-time constants that get inlined.
	 */
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SearchItemType.class, Integer.class) {
		{
			// The numbers passed here follow the fields below in order, Contacts through
			// Voicemail, so a new member needs a matching addConstant call with the same value.
			addConstant(ResourceStringReader.decodeString(new byte[]{}),0);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),1);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),2);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),3);
			addConstant("",4);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),5);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),6);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),7);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),8);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),9);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),10);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),11);
		}});
	}
	
	/**
	 * The private constructor means no instances exist.
	 */
	private SearchItemType()
	{
	}
	
	/**
	*
	 Contacts.
	*

	*/
	final public static int Contacts = 0;

	/**
	*
	 Docs.
	*

	*/
	final public static int Docs = 1;

	/**
	*
	 Email.
	*

	*/
	final public static int Email = 2;

	/**
	*
	 Faxes.
	*

	*/
	final public static int Faxes = 3;

	/**
	*
	 Im.
	*

	*/
	final public static int Im = 4;

	/**
	*
	 Journals.
	*

	*/
	final public static int Journals = 5;

	/**
	*
	 Meetings.
	*

	*/
	final public static int Meetings = 6;

	/**
	*
	 Notes.
	*

	*/
	final public static int Notes = 7;

	/**
	*
	 Posts.
	*

	*/
	final public static int Posts = 8;

	/**
	*
	 RSS Feed.
	*

	*/
	final public static int RssFeeds = 9;

	/**
	*
	 Tasks.
	*

	*/
	final public static int Tasks = 10;

	/**
	*
	 Voice Mail.
	*

	*/
	final public static int Voicemail = 11;


}
