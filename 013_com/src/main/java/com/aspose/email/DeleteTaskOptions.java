/*
 * Holds the integer options for deleting a task as constants only, and registers both values with
 * the shared Enum registry when the class loads.
 */
package com.aspose.email;

/**
 * Specifies options when deleting task.
 */
@Deprecated
public final class DeleteTaskOptions extends com.aspose.email.system.Enum {
    /**
     * None.
     */
    public static final int None = 0;

    /**
     * Task shall be deleted permanently.
     */
    public static final int DeletePermanently = 1;

    static {
        // Uses FlaggedEnum rather than the SimpleEnum used for plain value sets, so these values
        // are registered as flags.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(DeleteTaskOptions.class, Integer.class) {{
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
            }});
    }

    private DeleteTaskOptions() {
    }
}
