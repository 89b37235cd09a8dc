/*
 * Declares option values 0 and 1 and registers them as a flagged enum, so values can be combined
 * bitwise, and None, with value 0, contributes no flag.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class UpdateTaskOptions extends Enum {

    public static final int None = 0;
    public static final int ForceRewrite = 1;

    private UpdateTaskOptions() {
    }

    static {
            Enum.register(new Enum.FlaggedEnum(UpdateTaskOptions.class, Integer.class) {
                {
                    this.addConstant(StringDecoder.decodeString(new byte[]{}), (long) 0);
                    this.addConstant(StringDecoder.decodeString(new byte[]{}), (long) 1);
                }
            });
    }

}
