package com.aspose.email;

/**
 * Represents options that may effect update task execution.
 */
public final class UpdateTaskOptions extends com.aspose.email.system.Enum {
    /**
     * Options are not defined
     */
    public static final int None = 0;

    /**
     * Forces a rewrite.
     */
    public static final int ForceRewrite = 1;

    static {
        com.aspose.email.system.Enum.register(new FlaggedEnum(UpdateTaskOptions.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), None);
                addConstant(StringDecoder.decode(new byte[]{}), ForceRewrite);
            }
        });
    }

    private UpdateTaskOptions() {
    }
}
