/*
 * Declares the task-update options None (0) and ForceRewrite (1) as int constants and registers
 * them with the enum helper as a flagged enum.
 */
package com.aspose.email;

public final class UpdateTaskOptions extends com.aspose.email.system.Enum
{
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(UpdateTaskOptions.class, Integer.class)
        {
            {
                this.addConstant(StringDecoder.decode(new byte[]{}), 0L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 1L);
            }
        });
    }

    private UpdateTaskOptions()
    {

    }

    public static final int None = 0;
    public static final int ForceRewrite = 1;
}
