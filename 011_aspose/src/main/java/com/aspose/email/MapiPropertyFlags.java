package com.aspose.email;

/** 
 The MAPI property flags.
*/
public final class MapiPropertyFlags
{
	// Fields
	/** 
	 The property is mandatory.
	*/
	public static final int PROPATTR_MANDATORY = 0x00000001;
	
	/** 
	 The value is readable by the client.
	*/
	public static final int PROPATTR_READABLE = 0x00000002;
	
	/** 
	 The value is writable by the client.
	*/
	public static final int PROPATTR_WRITABLE = 0x00000004;

	/**
	 * Holds bit flags only. They combine with |, so PROPATTR_READABLE | PROPATTR_WRITABLE gives 6.
	 */
	private MapiPropertyFlags()
	{
	}
}
