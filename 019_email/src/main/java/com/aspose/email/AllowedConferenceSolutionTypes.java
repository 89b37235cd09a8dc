package com.aspose.email;

/**
 * Specifies the allowed solution types for creating a conference.
 */
public final class AllowedConferenceSolutionTypes extends com.aspose.email.system.Enum {

    /**
     * Value is not defined or not valid for this collection.
     */
    public static final int NotDefined = 0;
    public static final int eventHangout = 1;
    public static final int eventNamedHangout = 2;
    public static final int hangoutsMeet = 3;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(AllowedConferenceSolutionTypes.class, Integer.class) {
            {
                addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
                addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
                addConstant(XorStringDecoder.decode(new byte[]{}), 2L);
                addConstant(XorStringDecoder.decode(new byte[]{}), 3L);
            }
        });
    }

    private AllowedConferenceSolutionTypes() {
    }
}
