package com.aspose.email;

/**
 Options related to pst params updating.
 */
public final class UpdateTaskOptions extends com.aspose.email.system.Enum {

    /**
     Update only those params that has no value set.
     */
    public static final int None = 0;

    /**
     Update all the params of PST folder.
     */
    public static final int ForceRewrite = 1;

    static {
        register(new FlaggedEnum(UpdateTaskOptions.class, Integer.class) {
            {
                addConstant(EncodedStrings.decode(new byte[]{}), 0L);
                addConstant(EncodedStrings.decode(new byte[]{}), 1L);
            }
        });
    }

    private UpdateTaskOptions() {
    };
}
