/*
 * Declares two integer constants, Unicode 0 and ANSI 1, and registers them with names through
 * SimpleEnum when the class loads.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final public class FileFormatVersion extends Enum {
    public final static int Unicode = 0;
    public final static int ANSI = 1;

    static {
        Enum.register(new SimpleEnum(FileFormatVersion.class, Integer.class) {
            {
                addConstant(EncodedStrings.decode(new byte[]{}), Unicode);
                addConstant(EncodedStrings.decode(new byte[]{}), ANSI);
            }
        });
    }

    private FileFormatVersion() {
    }
}
