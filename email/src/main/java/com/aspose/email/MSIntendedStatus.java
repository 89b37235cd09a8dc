package com.aspose.email;

/**
 * The intended status to display for an appointment or meeting in the Outlook Calendar.
 */
public final class MSIntendedStatus extends com.aspose.email.system.Enum {
    /**
     * Unspecified status.
     */
    public final static int NotDefined = -1;

    /**
     * A value that indicates the calendar item appears marked as available.
     */
    public final static int Free = 0;

    /**
     * A value that indicates the calendar item appears marked as performing other tasks.
     */
    public final static int Tentative = 1;

    /**
     * A value that indicates the calendar item appears marked as in a meeting, in training, on vacation, or working in another location.
     */
    public final static int Busy = 2;

    /**
     * A value that indicates the calendar item appears marked as away from work.
     */
    public final static int Oof = 3;

    /**
     * A value that indicates the calendar item appears marked as working in another location.
     */
    public final static int WorkingElsewhere = 4;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MSIntendedStatus.class, Integer.class) {
            {
                addConstant(ByteStringDecoder.decode(new byte []{}), -1L);

                addConstant(ByteStringDecoder.decode(new byte []{}), 0L);

                addConstant(ByteStringDecoder.decode(new byte []{}), 1L);

                addConstant(ByteStringDecoder.decode(new byte []{}), 2L);

                addConstant(ByteStringDecoder.decode(new byte []{}), 3L);

                addConstant(ByteStringDecoder.decode(new byte []{}), 4L);
            }
        });
    }

    private MSIntendedStatus() {
    }
}
