package com.aspose.email;

/** 
 Mapi Property Flags 
 0x00000001 - PROPATTR_MANDATORY
 0x00000002 - PROPATTR_READABLE
 0x00000004 - PROPATTR_WRITABLE
*/
public final class MapiPropertyFlags extends com.aspose.email.system.Enum
{
	private MapiPropertyFlags() {}

	static 
	{
		register(new ReadWriteFlags(MapiPropertyFlags.class, Integer.class));
	}

	/** 
	 Mandatory property.
	*/
	public final static int PROPATTR_MANDATORY = 0x00000001;
	/** 
	 Readable property.
	*/
	public final static int PROPATTR_READABLE = 0x00000002;
	/** 
	 Writable property.
	*/
	public final static int PROPATTR_WRITABLE = 0x00000004;
}
