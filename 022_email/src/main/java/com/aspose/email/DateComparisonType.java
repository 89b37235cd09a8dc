/*
 * Integer constants that pick how DateComparisonField formats a date for a query, registered with
 * the shared Enum registry under values 0 and 1.
 */
package com.aspose.email;

public final class DateComparisonType extends com.aspose.email.system.Enum {
    /**
     * Compare date only without time.
     */
    public static final int ByDate = 0;
    /**
     * Any mode other than ByDate, this one included, takes the second formatting branch in
     * DateComparisonField.
     */
    public static final int ByDateTime = 1;

    private DateComparisonType() {
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(DateComparisonType.class, Integer.class) {
            {
                addConstant(zbny.a(new byte[]{}), 0L);
                addConstant(zbny.a(new byte[]{}), 1L);
            }
        });
    }
}
