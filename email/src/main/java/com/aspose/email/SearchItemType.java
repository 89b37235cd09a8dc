package com.aspose.email;

/**
 * Defines search items types.
 */
public final class SearchItemType extends com.aspose.email.system.Enum
{
	/// <summary>
	/// Defines contacts such as person,s vcard.</summary>    
	public static final int Contacts = 0;
	
	/// <summary>
	/// Defines documents such as Doc, Xls, Ppt.</summary>    
	public static final int Docs = 1;
	
	/// <summary>
	/// Defines emails.</summary>    
	public static final int Email = 2;
	
	/// <summary>
	/// Defines fax documents such as Fax Tiff.</summary>    
	public static final int Faxes = 3;
	
	/// <summary>
	/// Defines instant messages</summary>    
	public static final int Im = 4;
	
	/// <summary>
	/// Defines Outlook Journal item.</summary>    
	public static final int Journals = 5;
	
	/// <summary>
	/// Defines Outlook or meeting calendar item.</summary>    
	public static final int Meetings = 6;
	
	/// <summary>
	/// Defines Outlook Notes item.</summary>    
	public static final int Notes = 7;
	
	/// <summary>
	/// Defines posts to any public folder,</summary>    
	public static final int Posts = 8;
	
	/// <summary>
	/// Defines RSS feeds</summary>    
	public static final int RssFeeds = 9;
	
	/// <summary>
	/// Defines Outlook tasks item. </summary>    
	public static final int Tasks = 10;
	
	/// <summary>
	/// Defines Voicemail item</summary>    
	public static final int Voicemail = 11;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SearchItemType.class,
				Integer.class) {
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
				addConstant("", 4L);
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

	private SearchItemType() {}
}
