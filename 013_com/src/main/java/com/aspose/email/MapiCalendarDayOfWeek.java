package com.aspose.email;

/**
 * 
 Specifies the days of the week.
 
*/
public final class MapiCalendarDayOfWeek extends com.aspose.email.system.Enum
{
    /**
     * 
     The recurrence occurs on a Saturday.
     
    */
    public static final int Saturday = 64;
    /**
     * 
     The recurrence occurs on a Friday.
     
    */
    public static final int Friday = 32;
    /**
     * 
     The recurrence occurs on a Thursday.
     
    */
    public static final int Thursday = 16;
    /**
     * 
     The recurrence occurs on a Wednesday.
     
    */
    public static final int Wednesday = 8;
    /**
     * 
     The recurrence occurs on a Tuesday.
     
    */
    public static final int Tuesday = 4;
    /**
     * 
     The recurrence occurs on a Monday.
     
    */
    public static final int Monday = 2;
    /**
     * 
     The recurrence occurs on a Sunday.
     
    */
    public static final int Sunday = 1;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiCalendarDayOfWeek.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 64L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 32L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 16L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 8L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
            }
        });
    }

    private MapiCalendarDayOfWeek()
    {
        super();
    }
}
