package com.aspose.email;

// <summary>
// Represents the allowed online Meeting provider types.
// </summary>
public final class AllowedConferenceSolutionTypes extends com.aspose.email.system.Enum {
    private AllowedConferenceSolutionTypes() {
    }

    /**
     * Indicates that allowed Meeting provider is not defined.
     */
    public final static int NotDefined = 0;
    /**
     * Indicates that allowed Meeting provider type is eventHangout.
     */
    public final static int eventHangout = 1;
    /**
     * Indicates that allowed Meeting provider type is eventNamedHangout.
     */
    public final static int eventNamedHangout = 2;
    /**
     * Indicates that allowed Meeting provider type is hangoutsMeet.
     */
    public final static int hangoutsMeet = 3;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(AllowedConferenceSolutionTypes.class, Integer.class) {
            {
                addConstant(zbfi.a(new byte[]{}), 0L);
                addConstant(zbfi.a(new byte[]{}), 1L);
                addConstant(zbfi.a(new byte[]{}), 2L);
                addConstant(zbfi.a(new byte[]{}), 3L);
            }
        });
    }
}
