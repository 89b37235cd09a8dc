package com.aspose.email;

public final class DayPosition extends com.aspose.email.system.Enum {
    /**
     *  Indicates all occuerences of the day
     */
    public static final int None = 0;
    /**
     * Indicates the first occurence of the day
     */
    public static final int First = 1;
    /**
     * Indicates the second occurence of the day
     */
    public static final int Second = 2;
    /**
     * Indicates the third occurence of the day
     */
    public static final int Third = 3;
    /**
     * Indicates the fourth occurence of the day
     */
    public static final int Fourth = 4;
    /**
     * Indicates the last occurence of the day
     */
    public static final int Last = 5;

    private DayPosition() {
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(DayPosition.class, Integer.class) {
            {
                addConstant(zbny.a(new byte[]{}), 0L);
                addConstant(zbny.a(new byte[]{}), 1L);
                addConstant(zbny.a(new byte[]{}), 2L);
                addConstant(zbny.a(new byte[]{}), 3L);
                addConstant(zbny.a(new byte[]{}), 4L);
                addConstant(zbny.a(new byte[]{}), 5L);
            }
        });
    }
}
