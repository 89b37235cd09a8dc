package com.aspose.email;

/**
 * This enumeration contains the values of contact gender.
 */
public final class MapiContactGender extends com.aspose.email.system.Enum
{
	/**
	 * The gender is not specified.
	 */
	public final static int Unspecified = 0;
	public final static int Female = 1;
	public final static int Male = 2;
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiContactGender.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[]{}), 0L);
			addConstant(StringDecoder.decode(new byte[]{}), 1L);
			addConstant(StringDecoder.decode(new byte[]{}), 2L);
		}});
	}

	private MapiContactGender()
	{
	}
}
