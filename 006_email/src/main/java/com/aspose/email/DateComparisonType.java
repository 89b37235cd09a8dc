/*
 * Defines the integer constants ByDate and ByDateTime and registers the class with the shared Enum
 * registry when it loads.
 */
package com.aspose.email;

public final class DateComparisonType extends com.aspose.email.system.Enum
{
    public static final int ByDate = 0;
    public static final int ByDateTime = 1;
    
    private DateComparisonType() {}
    
    static
    {
        com.aspose.email.system.Enum.register(new EnumB(DateComparisonType.class, Integer.class));
    }
}
