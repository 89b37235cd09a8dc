package com.aspose.email;

/** 
 A set of load formats used for loading MessageObject.
*/
public final class MessageObjectLoadFormat
{
	/**
	 * Holds only constants and cannot be instantiated. MSG is the only value load accepts.
	 */
	private MessageObjectLoadFormat()
	{
	}

	/**
	 The file is in Msg format.
	*/
	public static final int MSG = 0;


}
