/*
 * Registers the six file open modes as enum constants 1 through 6. FileStream checks modes against
 * this range and compares the raw numbers, so these values must stay unchanged.
 */
package com.belvovio.parser.internal.common.arrays.ms.System.IO;

import com.belvovio.parser.internal.common.arrays.ms.System.Enum;

/**
 * Specifies how the operating system should open a file.
 *
 */
public final class FileMode extends Enum {
    static {
        Enum.register(new Enum.EnumDescriptor(FileMode.class, Integer.class) {
            {
                addConstant("CreateNew", 1L);
                addConstant("Create", 2L);
                addConstant("Open", 3L);
                addConstant("OpenOrCreate", 4L);
                addConstant("Truncate", 5L);
                addConstant("Append", 6L);
            }
        });
    }
}
