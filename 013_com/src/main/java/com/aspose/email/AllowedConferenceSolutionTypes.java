/*
 * Defines integer constants for the allowed conference solution types and registers each, with a
 * name, in a FlaggedEnum in the static initializer so the Enum base can map between names and
 * values.
 */
package com.aspose.email;

/** Enumerates the allowed conference solution types. */
public final  class AllowedConferenceSolutionTypes	extends  com.aspose.email.system.Enum
{
	/**  Not defined.  */
	public static final int NotDefined = 0;
	/**  Hangouts.  */
	public static final int eventHangout = 1;
	/**  Named hangouts.  */
	public static final int eventNamedHangout = 2;
	/**  Meet hangouts.  */
	public static final int hangoutsMeet = 3;

	static
	{
        register(new FlaggedEnum(AllowedConferenceSolutionTypes.class,Integer.class) {{
            addConstant(ResourceStringDecoder.decode(new byte[]{}), NotDefined);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), eventHangout);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), eventNamedHangout);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), hangoutsMeet);
        }});
	}

    /**
     * Private so the class is never instantiated; callers use only the static int constants.
     */
    private AllowedConferenceSolutionTypes() {}
}
