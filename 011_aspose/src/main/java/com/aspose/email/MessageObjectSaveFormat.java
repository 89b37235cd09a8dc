package com.aspose.email;

/**
 A set of save formats used for saving MessageObject.
*/
public final class MessageObjectSaveFormat
{
	/**
	 * Holds only constants and cannot be instantiated. MSG is the only value writeTo accepts.
	 */
	private MessageObjectSaveFormat()
	{
	}

	/**
	 The file is saved in Msg format.
	*/
	public static final int MSG = 0;
}
