package com.aspose.email;

/**
 * Values that specify the end type of a recurring appointment.
 */
public final class MapiCalendarRecurrenceEndType extends com.aspose.email.system.Enum {

    /**
     * No end type is specified.
     */
    public static final int None = 0;

    /**
     * End After Date
     */
    public static final int EndAfterDate = 8225;

    /**
     * End After N Occurrences
     */
    public static final int EndAfterNOccurrences = 8226;

    /**
     * Never End
     */
    public static final int NeverEnd = 8227;

    private MapiCalendarRecurrenceEndType() {
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarRecurrenceEndType.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 8225L);
                addConstant(StringDecoder.decode(new byte[]{}), 8226L);
                addConstant(StringDecoder.decode(new byte[]{}), 8227L);
            }
        });
    }
}
