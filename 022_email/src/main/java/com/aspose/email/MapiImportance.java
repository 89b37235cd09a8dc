package com.aspose.email;

/** 
 Provides predefined constants changing the Importance property of a Mime message 
 if saved in MSG format.
*/
public final class MapiImportance extends com.aspose.email.system.Enum
{
	/** 
	 Low importance 
	*/
	public static final int Low = 0;
	/** 
	 Normal Importance
	*/
	public static final int Normal = 1;
	/** 
	 High Importance
	*/
	public static final int High = 2;

	private MapiImportance()
	{

		// this simple constructor for numbered enum.

	}

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiImportance.class, java.lang.Integer.class)
		{{
			addConstant(ByteStringDecoder.decode(new byte[]{}), (long)Low);
			addConstant(ByteStringDecoder.decode(new byte[]{}), (long)Normal);
			addConstant(ByteStringDecoder.decode(new byte[]{}), (long)High);
		}});
	}
}
