package com.aspose.email;

/**
 * Specifies the position of a day within a recurrence period.
 */
public final class DayPosition extends com.aspose.email.system.Enum {
    /**
     * None.
     */
    public static final int None = 0;

    /**
     * Indicates first occurrence.
     */
    public static final int First = 1;

    /**
     * Indicates second occurrence.
     */
    public static final int Second = 2;

    /**
     * Indicates third occurrence.
     */
    public static final int Third = 3;

    /**
     * Indicates fourth occurrence.
     */
    public static final int Fourth = 4;

    /**
     * Indicates last occurrence.
     */
    public static final int Last = 5;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(DayPosition.class, Integer.class) {{
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
                addConstant(StringDecoder.decode(new byte[]{}), 5L);
            }});
    }

    private DayPosition() {
    }
}
