/*
 * Registers the six file-opening modes, numbered 1 to 6, that FileStream's constructor validates
 * and branches on.
 */
package com.belvovio.parser.internal.system.io;

import com.belvovio.parser.internal.compat.platform.emulation.system.EnumBase;

/**
 * Specifies how the operating system should open a file.
 */
public final class FileMode extends EnumBase {

    static {
        EnumBase.register(new EnumType(FileMode.class, Integer.class) {{
            addConstant("CreateNew", 1L);
            addConstant("Create", 2L);
            addConstant("Open", 3L);
            addConstant("OpenOrCreate", 4L);
            addConstant("Truncate", 5L);
            // FileStream defaults Append to write-only access and rejects it with any other
            // access.
            addConstant("Append", 6L);
        }});
    }
}
