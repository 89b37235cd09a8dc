package com.belvovio.parser.internal.io2;

import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.runtime.EnumHelper;

/**
 * Specifies how the operating system should open a file. This class cannot be inherited.
 */
@Attribute2
public final class FileMode extends EnumHelper {
    static {
        // Registered as a plain value enum: the six modes are separate choices, not bits to
        // combine. FileStream range-checks them as 1 to 6.
        EnumHelper.register(new EnumHelper.ValueEnumInfo(FileMode.class, Integer.class) {{
            addConstant("CreateNew", (long) 1);
            addConstant("Create", (long) 2);
            addConstant("Open", (long) 3);
            addConstant("OpenOrCreate", (long) 4);
            addConstant("Truncate", (long) 5);
            addConstant("Append", (long) 6);
        }
        });
    }
}
