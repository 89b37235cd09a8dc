package com.aspose.email;

/** 
 Indicates the current busy status.
 
*/
public final class ExchangeUserBusyness extends com.aspose.email.system.Enum
{
	/** 
	 Indicates that the user is busy.
	 
	*/
	public static final int Busy = 0;
	/** 
	 Indicates that the user is free.
	 
	*/
	public static final int Free = 1;
	/** 
	 Indicates that no data is available for the specified interval.
	 
	*/
	public static final int NoData = 2;
	/** 
	 Indicates that the user is out of office.
	 
	*/
	public static final int OOF = 3;
	/** 
	 Indicates that the user is tentative.
	 
	*/
	public static final int Tentative = 4;
	/** 
	 Indicates that the user is working elsewhere.
	 
	*/
	public static final int WorkingElsewhere = 5;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeUserBusyness.class, Integer.class)
		{{
			addConstant(StringDecoder.decode(new byte[] {}), Busy);
			addConstant(StringDecoder.decode(new byte[] {}), Free);
			addConstant(StringDecoder.decode(new byte[] {}), NoData);
			addConstant(StringDecoder.decode(new byte[] {}), OOF);
			addConstant(StringDecoder.decode(new byte[] {}), Tentative);
			addConstant(StringDecoder.decode(new byte[] {}), WorkingElsewhere);
		}});
	}

	private ExchangeUserBusyness()
	{
	}
}
