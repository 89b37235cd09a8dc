package com.aspose.email;

/**
 * Represents the conference solution types that a user can create on an
 * appointment.
 */
public final class AllowedConferenceSolutionTypes extends com.aspose.email.system.Enum {

    private AllowedConferenceSolutionTypes() {
    }

    /**
     * Not defined conference solution type
     */
    public static final int NotDefined = 0;
    /**
     * Represents the eventHangout conference solution type.
     */
    public static final int eventHangout = 1;
    /**
     * Represents the eventNamedHangout conference solution type
     */
    public static final int eventNamedHangout = 2;
    /**
     * Represents the hangoutsMeet conference solution type.
     */
    public static final int hangoutsMeet = 3;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(AllowedConferenceSolutionTypes.class, Integer.class) {
            {
                addConstant(ResourceStringReader.decode(new byte[]{}), 0L);
                addConstant(ResourceStringReader.decode(new byte[]{}), 1L);
                addConstant(ResourceStringReader.decode(new byte[]{}), 2L);
                addConstant(ResourceStringReader.decode(new byte[]{}), 3L);
            }
        });
    }

}
