package com.aspose.email;

/** 
 Indicates the sensitivity of a message.
*/
public final class MapiSensitivity
{
	//The sensitivity of the message has not been set.

	public static final int NONE = 0x00;
	/** 
	 The message is personal.
	*/
	public static final int PERSONAL = 0x01;
	
	/** 
	 The message is private.
	*/
	public static final int PRIVATE = 0x02;
	
	/** 
	 The message is company confidential.
	*/
	public static final int COMPANY_CONFIDENTIAL = 0x03;

	/**
	 * Constants only, from 0 (NONE) to 3 (COMPANY_CONFIDENTIAL).
	 */
	private MapiSensitivity()
	{
	}
}
