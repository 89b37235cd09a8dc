/*
 * Defines integer codes 0 through 11 for the kinds of items a search folder holds, as constants on
 * a class that cannot be instantiated from outside. A static block registers each code with the
 * shared Enum registry, paired with a name string, when the class is first initialised.
 */
package com.aspose.email;

/** Items in a search folder. */
public final class SearchItemType extends com.aspose.email.system.Enum
{
	/** Contacts. */
	public static final int Contacts = 0x00000000;
	/** Documents. */
	public static final int Docs = 0x00000001;
	/** Mail messages. */
	public static final int Email = 0x00000002; 
	/** Faxes. */
	public static final int Faxes = 0x00000003; 
	/** Instant messages. */
	public static final int Im = 0x00000004; 
	/** Journal. */
	public static final int Journals = 0x00000005;
	/** Meetings. */
	public static final int Meetings = 0x00000006;
	/** Notes. */
	public static final int Notes = 0x00000007;
	/** Posts. */
	public static final int Posts = 0x00000008;
	/** RSS feeds. */
	public static final int RssFeeds = 0x00000009;
	/** Task list. */
	public static final int Tasks = 0x0000000A;
	/** Voice recording. */
	public static final int Voicemail = 0x0000000B;

	static
	{
		// The codes are registered as a SimpleEnum, not a FlaggedEnum, so they are consecutive
		// values and not bits to be combined; for example, Voicemail is 0x0B, which is 11.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SearchItemType.class, Integer.class)
		{
			{
				addConstant(zblm.a(new byte[]{}), Contacts);
				addConstant(zblm.a(new byte[]{}), Docs);
				addConstant(zblm.a(new byte[]{}), Email);
				addConstant(zblm.a(new byte[]{}), Faxes);
				addConstant("", Im);
				addConstant(zblm.a(new byte[]{}), Journals);
				addConstant(zblm.a(new byte[]{}), Meetings);
				addConstant(zblm.a(new byte[]{}), Notes);
				addConstant(zblm.a(new byte[]{}), Posts);
				addConstant(zblm.a(new byte[]{}), RssFeeds);
				addConstant(zblm.a(new byte[]{}), Tasks);
				addConstant(zblm.a(new byte[]{}), Voicemail);
			}
		});
	}

	/**
	 * The constructor is private because the type only carries static constants.
	 */
	private SearchItemType()
	{

	}
}
