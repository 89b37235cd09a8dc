package com.aspose.email;

/** 
 Specifies the supported MAPI recipient types.
*/
public final class MapiRecipientType
{
	/** 
	 Unknown recipient type
	 
	*/
	public static final int UNKNOWN = -1;
	/** 
	 Original recipient type
	 MAPI Internal
	*/
	public static final int MAPI_ORIG = 0;
	
	/** 
	 TO recipient type
	*/
	public static final int MAPI_TO = 1;
	
	/** 
	 CC recipient type
	*/
	public static final int MAPI_CC = 2;
	
	/** 
	 BCC recipient type
	*/
	public static final int MAPI_BCC = 3;
	
	/** 
	 P1 recipient type
	*/
	public static final int MAPI_P_1 = 0x10000000;
	
	/**
	  The recipient was already submitted in an earlier message.
	 
	*/
	public static final int MAPI_SUBMITTED = 0x80000000;

	/**
	 * MAPI_P_1 and MAPI_SUBMITTED are single high bits. 0x80000000 is negative as an int, so
	 * compare it with ==, not by order.
	 */
	private MapiRecipientType()
	{
	}
}
