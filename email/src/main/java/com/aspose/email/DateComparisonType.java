package com.aspose.email;

/**
 * Specify whether shall consider whether time of the comparing.
 */
public final class DateComparisonType extends com.aspose.email.system.Enum {
    /**
     * Compare by date only, ignoring time.
     */
    public static final int ByDate = 0;

    /**
     * Compare by date and time.
     */
    public static final int ByDateTime = 1;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(DateComparisonType.class, Integer.class) {{
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
            }});
    }

    private DateComparisonType() {
    }
}
