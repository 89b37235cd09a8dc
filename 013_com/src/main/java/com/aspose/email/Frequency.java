package com.aspose.email;

/** 
 <p>Represents the frequency with which an iCalendar component repeats.</p>
*/
public final class Frequency extends com.aspose.email.system.Enum
{
    /** 
     An iCalendar component occurs once.
    */
    public static final int None = 0;
    /** 
     An iCalendar component occurs every second or multiple seconds.
    */
    public static final int Secondly = 1;
    /** 
     An iCalendar component occurs every minute or multiple minutes.
    */
    public static final int Minutely = 2;
    /** 
     An iCalendar component occurs every hour or multiple hours.
    */
    public static final int Hourly = 3;
    /** 
     An iCalendar component occurs every day or multiple days.
    */
    public static final int Daily = 4;
    /** 
     An iCalendar component occurs every week or multiple weeks.
    */
    public static final int Weekly = 5;
    /** 
     An iCalendar component occurs every month or multiple months.
    */
    public static final int Monthly = 6;
    /** 
     An iCalendar component occurs every year or multiple years.
    */
    public static final int Yearly = 7;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(Frequency.class, Integer.class) {{
    	addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
    	addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
    	addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
    	addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
    	addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
    	addConstant(ResourceStringDecoder.decode(new byte[]{}), 5L);
    	addConstant(ResourceStringDecoder.decode(new byte[]{}), 6L);
    	addConstant(ResourceStringDecoder.decode(new byte[]{}), 7L);

    }});
    }

    private Frequency()
    {
    }
}
