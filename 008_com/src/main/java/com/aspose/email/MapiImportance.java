package com.aspose.email;

/**
 Specifies how the mail client handles importance marking.
 */
public final class MapiImportance extends com.aspose.email.system.Enum
{
	/**
	 The message has low importance to the sender.
	 */
	public static final int Low=0;
	/**
	 The message has normal importance to the sender.
	 */
	public static final int Normal=1;
	/**
	 The message has high importance to the sender.
	 */
	public static final int High=2;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiImportance.class, Integer.class)
		{{
			addConstant(StringDecoder.decode(new byte[]{}), 0L);
			addConstant(StringDecoder.decode(new byte[]{}), 1L);
			addConstant(StringDecoder.decode(new byte[]{}), 2L);
		}});
	}
	
	private MapiImportance()
	{
	}
}
