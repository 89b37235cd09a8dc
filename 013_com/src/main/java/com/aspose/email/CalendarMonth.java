/*
 * Integer constants for months: None is 0 and January through December are 1 to 12, so a month's
 * number equals its calendar position, such as Novemeber = 11. The static block registers thirteen
 * names with the enum registry under the values 0 to 12, matching the fields. The private
 * constructor means callers use only the int constants and never an instance.
 */
package com.aspose.email;

/**
The CalendarMonth enum.
**/
public final class CalendarMonth extends com.aspose.email.system.Enum
{public static final int None = 0;
public static final int January = 1;
public static final int February = 2;
public static final int March = 3;
public static final int April = 4;
public static final int May = 5;
public static final int June = 6;
public static final int July = 7;
public static final int August = 8;
public static final int September = 9;
public static final int October = 10;
public static final int Novemeber = 11;
public static final int December = 12;
static 
{com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(CalendarMonth.class,Integer.class) {{addConstant(zbpb.a(new byte[]{}), 0L);addConstant(zbpb.a(new byte[]{}), 1L);addConstant(zbpb.a(new byte[]{}), 2L);addConstant(zbpb.a(new byte[]{}), 3L);addConstant(zbpb.a(new byte[]{}), 4L);addConstant(zbpb.a(new byte[]{}), 5L);addConstant(zbpb.a(new byte[]{}), 6L);addConstant(zbpb.a(new byte[]{}), 7L);addConstant(zbpb.a(new byte[]{}), 8L);addConstant(zbpb.a(new byte[]{}), 9L);addConstant(zbpb.a(new byte[]{}), 10L);addConstant(zbpb.a(new byte[]{}), 11L);addConstant(zbpb.a(new byte[]{}), 12L);}});}

private CalendarMonth() {}}
