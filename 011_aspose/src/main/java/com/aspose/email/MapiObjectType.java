package com.aspose.email;

/** 
 Specifies the type of a MAPI object.*/
public final class MapiObjectType
{
	/** 
	 Mail store object type.*/
	public static final int MAPI_STORE = 1;
	/** 
	 Address book object type.*/
	public static final int MAPI_ADDRBOOK = 2;
	/** 
	 Folder object type.*/
	public static final int MAPI_FOLDER = 3;
	/** 
	 Address-book container object type.*/
	public static final int MAPI_ABCONT = 4;
	/** 
	 Message object type.*/
	public static final int MAPI_MESSAGE = 5;
	/** 
	 Messaging user object type.*/
	public static final int MAPI_MAILUSER = 6;
	/** 
	 Attachment object type.*/
	public static final int MAPI_ATTACH = 7;
	/** 
	 Distribution list object type.*/
	public static final int MAPI_DISTLIST = 8;
	/** 
	 Profile section object type.*/
	public static final int MAPI_PROFSECT = 9;
	/** 
	 Status object type.*/
	public static final int MAPI_STATUS = 10;
	/** 
	 Session object type.*/
	public static final int MAPI_SESSION = 11;
	/** 
	 Form information object type.*/
	public static final int MAPI_FORMINFO = 12;
	/** 
	 Unknown object type.*/
	public static final int UNKNOWN = -1;

	/**
	 * Only constants are exposed. UNKNOWN (-1) lies outside the 1..12 range of defined types.
	 */
	private MapiObjectType()
	{
	}
}
