package com.aspose.email;

/** 
 Specifies possible types of MAPI objects that embedded into large messages.
*/
public final class MapiObjectType extends com.aspose.email.system.Enum
{
	/** 
	 Not initialized.
	*/
	public static final int None = 0;

	/** 
	 MAPI store.
	*/
	public static final int MAPI_STORE = 1;

	/** 
	 Adress book.
	*/
	public static final int MAPI_ADDRBOOK = 2;

	/** 
	 Folder in MAPI store.
	*/
	public static final int MAPI_FOLDER = 3;

	/** 
	 Address book container.
	*/
	public static final int MAPI_ABCONT = 4;

	/** 
	 Message.
	*/
	public static final int MAPI_MESSAGE = 5;

	/** 
	 Mail user.
	*/
	public static final int MAPI_MAILUSER = 6;

	/** 
	 Attachment.
	*/
	public static final int MAPI_ATTACH = 7;

	/** 
	 Distribution list.
	*/
	public static final int MAPI_DISTLIST = 8;

	/** 
	 Profile section.
	*/
	public static final int MAPI_PROFSECT = 9;

	/** 
	 Status.
	*/
	public static final int MAPI_STATUS = 10;

	/** 
	 Session
	*/
	public static final int MAPI_SESSION = 11;

	/** 
	 Form info.
	*/
	public static final int MAPI_FORMINFO = 12;

	private MapiObjectType()
	{
	}

	static
	{
		com.aspose.email.system.Enum.register(new MapiObjectTypeEnum(MapiObjectType.class, Integer.class));
	}
}
