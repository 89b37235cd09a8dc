/*
 * Holds the MAPI object type codes as int constants numbered 0 to 12, with None as 0; the private
 * constructor means no instance is ever created outside this class.
 */
package com.aspose.email;

/** Represents a MapiObjectType value. 
 */
public final class MapiObjectType extends com.aspose.email.system.Enum
{
	public static final int None = 0;
	public static final int MAPI_STORE = 1;
	public static final int MAPI_ADDRBOOK = 2;
	public static final int MAPI_FOLDER = 3;
	public static final int MAPI_ABCONT = 4;
	public static final int MAPI_MESSAGE = 5;
	public static final int MAPI_MAILUSER = 6;
	public static final int MAPI_ATTACH = 7;
	public static final int MAPI_DISTLIST = 8;
	public static final int MAPI_PROFSECT = 9;
	public static final int MAPI_STATUS = 10;
	public static final int MAPI_SESSION = 11;
	public static final int MAPI_FORMINFO = 12;

	static
	{
		// Runs once when the class loads, registering these constants with the Enum base through
		// an ObjectTypeEnum over Integer values.
		register(new ObjectTypeEnum(MapiObjectType.class, Integer.class));
	}

	private MapiObjectType()
	{
	}
}
