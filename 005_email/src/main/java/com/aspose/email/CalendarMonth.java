/*
 * Defines integer codes for months: 0 is None and 1 to 12 run from January to December in calendar
 * order. The static block registers each value with the Enum registry so it can be named.
 */
package com.aspose.email;

public final class CalendarMonth extends com.aspose.email.system.Enum {
    public static final int None = 0;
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

    /**
     * Private, so the class only supplies int constants and is never instantiated.
     */
    private CalendarMonth() {
    }

    static {
    	// Registers the values 0 to 12 in the same order as the fields. A constant added above
    	// without a matching addConstant call would have no registered name.
    	com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(CalendarMonth.class, Integer.class) {
		    {
		      addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
		      addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
		      addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
		      addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
		      addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
		      addConstant(ResourceStringDecoder.decode(new byte[]{}), 5L);
		      addConstant(ResourceStringDecoder.decode(new byte[]{}), 6L);
		      addConstant(ResourceStringDecoder.decode(new byte[]{}), 7L);
		      addConstant(ResourceStringDecoder.decode(new byte[]{}), 8L);
		      addConstant(ResourceStringDecoder.decode(new byte[]{}), 9L);
		      addConstant(ResourceStringDecoder.decode(new byte[]{}), 10L);
		      addConstant(ResourceStringDecoder.decode(new byte[]{}), 11L);
		      addConstant(ResourceStringDecoder.decode(new byte[]{}), 12L);
		    }
    	});
    }
}
