package com.aspose.email;

/**
 * <p>
 * Flags of Mapi properties.
 * </p>
*/
public final class MapiPropertyFlags extends com.aspose.email.system.Enum
{
	/**
	 * <p>
	 * The property is mandatory
	 * </p>
	*/
	public static final int PROPATTR_MANDATORY = 1;
	/**
	 * <p>
	 * The property has data
	 * </p>
	*/
	public static final int PROPATTR_READABLE = 2;
	/**
	 * <p>
	 * The property can be assigned a value. 
	 * </p>
	*/
	public static final int PROPATTR_WRITABLE = 4;
	
	static
	{
		com.aspose.email.system.Enum.<MapiPropertyFlags, Integer>register(new com.aspose.email.system.Enum.FlaggedEnum(MapiPropertyFlags.class, Integer.class)
		{{
			addConstant(StringDecoder.decodeString(new byte[]{}), 1);
			addConstant(StringDecoder.decodeString(new byte[]{}), 2);
			addConstant(StringDecoder.decodeString(new byte[]{}), 4);
		}});
	}
	
	private MapiPropertyFlags()
	{
	}
}
