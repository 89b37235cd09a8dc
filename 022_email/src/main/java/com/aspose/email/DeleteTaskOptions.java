package com.aspose.email;

/**
 * Combination of options for deleting Task
 */
@Deprecated
public final class DeleteTaskOptions extends com.aspose.email.system.Enum {
    /**
     * Task should be removed to RemovedItems folder.
     */
    public static final int None = 0;
    /**
     * Task should be removed permanently.
     */
    public static final int DeletePermanently = 0x1;

    private DeleteTaskOptions() {
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(DeleteTaskOptions.class, Integer.class) {
            {
                addConstant(zbny.a(new byte[]{}), 0L);
                addConstant(zbny.a(new byte[]{}), 1L);
            }
        });
    }
}
