package com.aspose.email;

/** 
 <p>Specifies the importance of the MAPIMessage.</p>
*/
public final class MapiImportance extends com.aspose.email.system.Enum
{
	/** 
	 <p>The message is of low importance.</p>
	*/
	public static final int Low = 0x0;
	/** 
	 <p>The message is of normal importance.</p>
	*/
	public static final int Normal = 0x1;
	/** 
	 <p>The message is of high importance.</p>
	*/
	public static final int High = 0x2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiImportance.class, Integer.class)
		{
			{
				addConstant(ResourceStringReader.decodeString(new byte[]{}), Low);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), Normal);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), High);
			}
		});
	}

	/** 
	 This class can't be instantiated.
	*/
	private MapiImportance()
	{
	}
}
