package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 <summary>
 Specifies permission level of eddited calendar.
 </summary>
*/
public final class ExchangeCalendarPermissionLevel extends Enum
{
	/** 
	 <summary>
	 No access for anyone.
	 </summary>
	*/
	public static final int None = 0;

	/** 
	 <summary>
	 Full access rights include the ability to read, create, edit, and delete all items. Other rights include creating subfolders and modifying permissions on the folder.
	 </summary>
	*/
	public static final int Owner = 983;

	/** 
	 <summary>
	 Author with the privileges to create and read items, and edit all items including delete items. These users cannot create subfolders.
	 </summary>
	*/
	public static final int PublishingEditor = 215;

	/** 
	 <summary>
	 Editor with the privileges to create and read items, and edit all items.
	 </summary>
	*/
	public static final int Editor = 87;

	/** 
	 <summary>
	 Author with the ability to create and read items, including delete items. These users cannot transfer items for storage to the delete folder.
	 </summary>
	*/
	public static final int PublishingAuthor = 175;

	/** 
	 <summary>
	 Author with the ability to create and read items.
	 </summary>
	*/
	public static final int Author = 47;

	/** 
	 <summary>
	 Nonediting author with the ability to create and read items. Only look at items in the folder.
	 </summary>
	*/
	public static final int NoneditingAuthor = 15;

	/** 
	 <summary>
	 Reviewer with the ability to read items that have been created.
	 </summary>
	*/
	public static final int Reviewer = 3;

	/** 
	 <summary>
	 Contributor with the ability to create items but not read them.
	 </summary>
	*/
	public static final int Contributor = 5;

	/** 
	 <summary>
	 Free/busy time only.
	 </summary>
	*/
	public static final int FreeBusyTimeOnly = 1024;

	/** 
	 <summary>
	 Free/busy time, subject and location.
	 </summary>
	*/
	public static final int FreeBusyTimeAndSubjectAndLocation = 2048;

	/** 
	 <summary>
	 Custom access rights include the ability to read, create, edit, and delete all items. Other rights include creating subfolders and modifying permissions on the folder.
	 </summary>
	*/
	public static final int Custom = 0x40000000;

	private ExchangeCalendarPermissionLevel()
	{
	}
	static
	{
		Enum.register(new SimpleEnum(ExchangeCalendarPermissionLevel.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 983L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 215L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 87L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 175L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 47L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 15L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 3L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 5L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 1024L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 2048L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0x40000000L);
			}
		});

	}
}
