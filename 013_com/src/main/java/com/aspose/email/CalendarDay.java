/*
 * Integer constants for calendar days: 0 is None, Monday through Sunday are 1 to 7, and Day,
 * WeekDay and WeekendDay follow as 8 to 10. The static block registers eleven names with the enum
 * registry under the values 0 to 10, which match the fields. The private constructor means the
 * class is used only through its constants.
 */
package com.aspose.email;

/**
The CalendarDay enum.
**/
public final class CalendarDay extends com.aspose.email.system.Enum
{public static final int None = 0;
public static final int Monday = 1;
public static final int Tuesday = 2;
public static final int Wednesday = 3;
public static final int Thursday = 4;
public static final int Friday = 5;
public static final int Saturday = 6;
public static final int Sunday = 7;
public static final int Day = 8;
public static final int WeekDay = 9;
public static final int WeekendDay = 10;
static 
{com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(CalendarDay.class,Integer.class) {{addConstant(zbpb.a(new byte[]{}), 0L);addConstant(zbpb.a(new byte[]{}), 1L);addConstant(zbpb.a(new byte[]{}), 2L);addConstant(zbpb.a(new byte[]{}), 3L);addConstant(zbpb.a(new byte[]{}), 4L);addConstant(zbpb.a(new byte[]{}), 5L);addConstant(zbpb.a(new byte[]{}), 6L);addConstant(zbpb.a(new byte[]{}), 7L);addConstant(zbpb.a(new byte[]{}), 8L);addConstant(zbpb.a(new byte[]{}), 9L);addConstant(zbpb.a(new byte[]{}), 10L);}});}

private CalendarDay() {}}
