/*
 * Declares four integer constants for the allowed conference solution types and registers them
 * with the shared enum registry as a FlaggedEnum when the class loads, under the values 0 through
 * 3.
 */
package com.aspose.email;

public final class AllowedConferenceSolutionTypes extends com.aspose.email.system.Enum
{
	public static final int NotDefined = 0;
	public static final int eventHangout = 1;
	public static final int eventNamedHangout = 2;
	public static final int hangoutsMeet = 3;

    static {
	        // Registration runs once, in the static initializer, so the constants are known to the
	        // registry before any code reads them through the Enum base type.
	        com.aspose.email.system.Enum.register(new FlaggedEnum(AllowedConferenceSolutionTypes.class, Integer.class) {{
            addConstant(ByteStringDecoder.decode(new byte[]{}), 0L);
            addConstant(ByteStringDecoder.decode(new byte[]{}), 1L);
            addConstant(ByteStringDecoder.decode(new byte[]{}), 2L);
            addConstant(ByteStringDecoder.decode(new byte[]{}), 3L);
        }
    });
    }

    /**
     * The private constructor blocks instantiation, so callers only use the static int constants.
     */
    private AllowedConferenceSolutionTypes()
    {
    }
}
