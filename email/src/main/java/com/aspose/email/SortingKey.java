package com.aspose.email;

/** 
 Specifies the message sorting order criteria.
*/
public final class SortingKey extends com.aspose.email.system.Enum
{
	/** 
	 Sort by arrival time.
	*/
	public static final int Arrival = 1;
	
	/** 
	 Sort by cc field.
	*/
	public static final int Cc = 2;
	
	/** 
	 Sort by date.
	*/
	public static final int Date = 4;
	
	/** 
	 Sort by from field.
	*/
	public static final int From = 8;
	
	/** 
	 Sort by message size.
	*/
	public static final int Size = 16;
	
	/** 
	 Sort by subject.
	*/
	public static final int Subject = 32;
	
	/** 
	 Sort by To field.
	*/
	public static final int To = 64;
	
	private SortingKey()
	{}
	
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(SortingKey.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
				addConstant("", 2L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 8L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 16L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 32L);
				addConstant("", 64L);
			}
		});
	}
}
