/*
 * Integer constants for the days of the week, numbered from Sunday as 0 through Saturday as 6. The
 * static block registers seven names with the shared Enum registry using the same values in the
 * same order.
 */
package com.aspose.email;

public final class DayOfWeek extends com.aspose.email.system.Enum {
    /**
     * The week starts at 0 with Sunday, so Saturday is 6 and there are seven values in all.
     */
    public static final int Sunday = 0;
    public static final int Monday = 1;
    public static final int Tuesday = 2;
    public static final int Wednesday = 3;
    public static final int Thursday = 4;
    public static final int Friday = 5;
    public static final int Saturday = 6;

    private DayOfWeek() {
    }

    static {
        // Each addConstant value must equal the field of the same day; values 0 to 6 are added in
        // order.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(DayOfWeek.class, Integer.class) {
            {
                addConstant(zbny.a(new byte[]{}), 0L);
                addConstant(zbny.a(new byte[]{}), 1L);
                addConstant(zbny.a(new byte[]{}), 2L);
                addConstant(zbny.a(new byte[]{}), 3L);
                addConstant(zbny.a(new byte[]{}), 4L);
                addConstant(zbny.a(new byte[]{}), 5L);
                addConstant(zbny.a(new byte[]{}), 6L);
            }
        });
    }
}
