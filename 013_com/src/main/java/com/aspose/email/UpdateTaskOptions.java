/*
 * Integer option constants for task updates, where None is 0 and ForceRewrite is 1. They are
 * registered through FlaggedEnum rather than SimpleEnum, and each value is paired with a decoded
 * name.
 */
package com.aspose.email;

/**
 * Enumerates update task options.
 *
 */
public final class UpdateTaskOptions extends com.aspose.email.system.Enum
{
    /**
     * Specify no options.
     */
    public final static int None = 0;
    /**
     * Force a rewrite.
     */
    public final static int ForceRewrite = 1;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(UpdateTaskOptions.class, Integer.class) {
                {
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 0);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 1);
                }
            });
    }

    private UpdateTaskOptions()
    {
    }
}
