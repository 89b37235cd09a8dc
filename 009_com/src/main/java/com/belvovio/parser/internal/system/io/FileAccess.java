package com.belvovio.parser.internal.system.io;

import com.belvovio.parser.internal.compat.platform.emulation.system.EnumBase;

/**
 * Defines constants for read, write, or read/write access to a file. This class cannot be inherited.
 */
public final class FileAccess extends EnumBase {

    static {
        // A flags type, so ReadWrite (3) is Read (1) and Write (2) combined.
        register(new FlagsType(FileAccess.class, Integer.class) {{
            addConstant("Read", 1L);
            addConstant("Write", 2L);
            addConstant("ReadWrite", 3L);
        }});
    }
}
