package com.aspose.email;

/** 
 Specifies position of the occurrence.
*/ 
public final class DayPosition extends com.aspose.email.system.Enum
{
	/** 
	 Position of the occurrence is not important.
	*/ 
	public static final int None = 0;
	/** 
	 First occurrence.
	*/ 
	public static final int First = 1;
	/** 
	 Second occurrence.
	*/ 
	public static final int Second = 2;
	/** 
	 Third occurrence.
	*/ 
	public static final int Third = 3;
	/** 
	 Fourth occurrence.
	*/ 
	public static final int Fourth = 4;
	/** 
	 Last occurrence.
	*/ 
	public static final int Last = 5;
	static
	{
		register(new SimpleEnum(DayPosition.class, Integer.class) {
			{
				addConstant(EncodedStrings.decode(new byte[] {}), None);
				addConstant(EncodedStrings.decode(new byte[] {}), First);
				addConstant(EncodedStrings.decode(new byte[] {}), Second);
				addConstant(EncodedStrings.decode(new byte[] {}), Third);
				addConstant(EncodedStrings.decode(new byte[] {}), Fourth);
				addConstant(EncodedStrings.decode(new byte[] {}), Last);
			}
		});
	}
	
	private DayPosition()
	{
	}
}
