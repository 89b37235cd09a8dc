package com.aspose.email;

/**
 Represents Date comparison options
 */
public final class DateComparisonType extends com.aspose.email.system.Enum
{
    static
    {
        register(new SimpleEnum(DateComparisonType.class, Integer.class) {
            {
                addConstant(zbpi.a(new byte[]{}), 0);
                addConstant(zbpi.a(new byte[]{}), 1);
            }
        });
    }

    private DateComparisonType()
    {
    }


    /**
     Date comparison will occur only by date
     */
    public static final int ByDate=0;


    /**
     Date with includes Time and date
     */
    public static final int ByDateTime=1;

}
