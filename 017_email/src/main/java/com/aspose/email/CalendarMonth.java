/*
 * Integer constants for months: 0 means no month and 1 to 12 run January through December. The
 * class cannot be instantiated and serves only as a holder of these values. A static block
 * registers them by name with the library's Enum registry.
 */
package com.aspose.email;

/**
 * 
 * Specifies month of the year.
 * 
 */
public final class CalendarMonth {
    /**
     * No month specified.
     * 
     */
    public static final int None = 0;


    /**
     * January
     * 
     */
    public static final int January = 1;


    /**
     * February
     * 
     */
    public static final int February = 2;


    /**
     * March
     * 
     */
    public static final int March = 3;


    /**
     * April
     * 
     */
    public static final int April = 4;


    /**
     * May
     * 
     */
    public static final int May = 5;


    /**
     * June
     * 
     */
    public static final int June = 6;


    /**
     * July
     * 
     */
    public static final int July = 7;


    /**
     * August
     * 
     */
    public static final int August = 8;


    /**
     * September
     * 
     */
    public static final int September = 9;


    /**
     * October
     * 
     */
    public static final int October = 10;


    /**
     * November
     * 
     */
    public static final int Novemeber = 11;


    /**
     * December
     * 
     */
    public static final int December = 12;

    
    static {
        // Each registered name and value must match its field exactly, including the spelling
        // "Novemeber" for 11. The field list and this registration are kept separately, so an
        // entry changed in one place must be changed in the other.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(CalendarMonth.class,
        Integer.class) {
            {
                addConstant("None", 0L);
                addConstant("January", 1L);
                addConstant("February", 2L);
                addConstant("March", 3L);
                addConstant("April", 4L);
                addConstant("May", 5L);
                addConstant("June", 6L);
                addConstant("July", 7L);
                addConstant("August", 8L);
                addConstant("September", 9L);
                addConstant("October", 10L);
                addConstant("Novemeber", 11L);
                addConstant("December", 12L);
            }
        });
    }

    private CalendarMonth() {
    }
}
