package com.aspose.email;

/**
 * Represents permissible types of conference solutions. The conference solution represents how to conduct conferences for a given event (i.e. Hangout, Skype).
 */
public final class AllowedConferenceSolutionTypes extends com.aspose.email.system.Enum {

    public final static int NotDefined = 0; // Not defined.
        /**
     * Represents Hangouts (legacy, i.e. meet.google.com should be used for regular meets).
     */
    public final static int eventHangout = 1; // Represents Hangouts (legacy, i.e. meet.google.com should be used for regular meets).
        /**
     * Represents conference with custom identifier
     */
    public final static int eventNamedHangout = 2; // Represents conference with custom identifier
        /**
     * Represents conference with meet.google.com identifier
     */
    public final static int hangoutsMeet = 3; // Represents conference with meet.google.com identifier

    /** Hide default constructor.*/
    private AllowedConferenceSolutionTypes() {
    }

    static {
        com.aspose.email.system.Enum.register(new zw(AllowedConferenceSolutionTypes.class, Integer.class));
    }
}
