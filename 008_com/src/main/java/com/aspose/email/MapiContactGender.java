package com.aspose.email;

/** 
 The class represents gender in <see cref=" MapiContact" />.
*/
public final class MapiContactGender extends com.aspose.email.system.Enum
{
	/** 
	 Indicating that the gender is not specified.
	*/
	public static final int Unspecified = 0;
	/** 
	 Gender of contact is Female.
	*/
	public static final int Female = 1;
	/** 
	 Gender of contact is Male.
	*/
	public static final int Male = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiContactGender.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
			}
		});
	}

	private MapiContactGender()
	{
	}
}
