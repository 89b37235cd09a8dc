package com.aspose.email;

/** 
 The Outlook message property types.
*/
public final class MapiPropertyType
{
	/** 
	 16-bit integer.
	*/
	public static final int PT_SHORT = 2;
	/**
	* 	32-bit integer.
	 
	*/
	public static final int PT_LONG = 3;
	
	/** 
	 Error value.
	*/
	public static final int PT_ERROR = 10;
	
	/**
	* 	16-bit boolean.	Consists of any nonzero value is implicitly equal to TRUE.
	 
	*/
	public static final int PT_BOOLEAN = 11;
	
	// Embedded object.
	public static final int PT_OBJECT = 13;
	
	/** 
	 64-bit integer. Value is signed.
	*/
	public static final int PT_LONGLONG = 20;
	
	/** 
	 Null terminated character string.
	*/
	public static final int PT_STRING_8 = 30;
	
	/** 
	 Null terminated UNICODE character string.
	*/
	public static final int PT_UNICODE = 31;
	
	/** 
	 64-bit date and time value.
	*/
	public static final int PT_SYSTIME = 64;
	
	/**
	* 	A true OLE globally unique identifier.
	 
	*/
	public static final int PT_CLSID = 72;
	
	// 	 A restriction to be applied to a message table
	public static final int PT_SRESTRICTION = 253;

	// 	 Rule actions.
	public static final int PT_ACTIONS = 254;

	// 	 Variable length binary property.
	public static final int PT_BINARY = 258;

	// 	 Multi-value flag.
	public static final int PT_MV_XXX = 4096;

	/** 
	 Multi-value, null-terminated ANSI character string.
	*/
	public static final int PT_MV_STRING_8 = 4126;
	
	/** 
	 Multi-value, null-terminated UNICODE character string.
	*/
	public static final int PT_MV_UNICODE = 4127;

	/**
	 * Constants only. A multi-value type is the base type plus PT_MV_XXX (0x1000): 4096 + 30 gives
	 * PT_MV_STRING_8 (4126) and 4096 + 31 gives PT_MV_UNICODE (4127). PT_STRING_8 and PT_UNICODE
	 * differ by 1.
	 */
	private MapiPropertyType()
	{
	}
}
