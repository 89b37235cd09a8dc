package com.aspose.email;

public final class MapiCalendarRecurrenceFrequency extends com.aspose.email.system.Enum
{
	
	/** 
	 There is no recurrence interval.
	*/
	public final static int None = 0;
	/** 
	 The recurrence pattern is on a daily basis.
	*/
	public final static int Daily = 8202;
	/** 
	 The recurrence pattern is on a weekly basis.
	*/
	public final static int Weekly = 8203;
	/** 
	 The recurrence pattern is on a monthly basis.
	*/
	public final static int Monthly = 8204;
	/** 
	 The recurrence pattern is on a yearly basis.
	*/
	public final static int Yearly = 8205;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarRecurrenceFrequency.class, Integer.class)
		{{
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 0);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 8202);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 8203);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 8204);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), (long)(long) 8205);
		}});
	}
	private MapiCalendarRecurrenceFrequency()
	{
	}
}
