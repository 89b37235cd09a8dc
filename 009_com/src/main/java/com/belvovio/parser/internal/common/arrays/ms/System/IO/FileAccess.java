package com.belvovio.parser.internal.common.arrays.ms.System.IO;

import com.belvovio.parser.internal.common.arrays.ms.System.Enum;

/**
 * Specifies whether the file can be accessed for reading, writing, or both.
 *
 */
public final class FileAccess extends Enum {
    static {
        // FileStream checks these raw values directly: 1 read only, 2 write only, 3 both.
        Enum.register(new Enum.ConstantEnumDescriptor(FileAccess.class, Integer.class) {
            {
                addConstant("Read", 1L);
                addConstant("Write", 2L);
                addConstant("ReadWrite", 3L);
            }
        });
    }
}
