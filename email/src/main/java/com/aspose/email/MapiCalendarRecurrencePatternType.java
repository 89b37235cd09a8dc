package com.aspose.email;

/** 
 Specifies the type of recurrence pattern.
*/
public final class MapiCalendarRecurrencePatternType
{
	/** 
	 Indicates a daily recurrence.
	*/
	public static final int Day = 0x0000;
	/** 
	 Indicates that this is a weekly recurrence.
	*/
	public static final int Week = 0x0001;
	/** 
	 Indicates that this is a monthly recurrence.
	*/
	public static final int Month = 0x0002;
	/** 
	 Indicates that this is a monthly recurrence on a specific occurrence of a day (for example, the third TUE).
	
	 Indicates a monthly recurrence on the last day of the month.
	*/
	public static final int MonthNth = 0x0003; public static final int MonthEnd = 0x0004;
	/** 
	 Indicates that this is a hijri (Arabic lunar) monthly recurrence.
	*/
	public static final int HjMonth = 0x000a;
	/** 
	 Indicates that this is a hijri (Arabic lunar) monthly recurrence on a specific occurrence of a day (for example, the third TUE). This pattern type covers the same range of events as the regular monthly recurrence pattern type (which uses the Gregorian calendar). The difference is that with a hijri recurrence: 
	
	 The numbering of months (for example: 1, 2, 3,...) is different than in the Gregorian Calendar.
	
	 The length of months and years varies.
	*/
	public static final int HjMonthNth = 0x000b; public static final int HjMonthEnd = 0x000c;
    static
    {
        // MonthEnd is listed before MonthNth, so order here does not follow the numbers; only the
        // name and number pairs must match the fields.
        com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(MapiCalendarRecurrencePatternType.class,Integer.class) {{  
            addConstant("Day",0x0000L);   
            addConstant("Week",0x0001L);   
            addConstant("Month",0x0002L);   
            addConstant("MonthEnd",0x0004L);   
            addConstant("MonthNth",0x0003L);   
            addConstant("HjMonth",0x000aL);   
            addConstant("HjMonthNth",0x000bL);   
            addConstant("HjMonthEnd",0x000cL);   }  } );
    }
	private MapiCalendarRecurrencePatternType()
	{
	}
}
