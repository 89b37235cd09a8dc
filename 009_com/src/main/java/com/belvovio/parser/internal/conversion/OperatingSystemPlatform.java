/*
 * Enum-like set of platform ids that registers names for the values 0 through 6 with EnumBase when
 * the class loads. Its private constructor means it has no instances.
 */
package com.belvovio.parser.internal.conversion;

import com.belvovio.parser.internal.core.platform.dotnet.system.EnumBase;

public final class OperatingSystemPlatform
        extends EnumBase {

    private OperatingSystemPlatform() {
    }

    static {
        // The anonymous descriptor adds each name and long value in its instance initializer.
        // Registration happens once, from this static block.
        register(new EnumBase.EnumDescriptor(OperatingSystemPlatform.class, Integer.class) {
            {
                addConstant("Win32S", 0L);
                addConstant("Win32Windows", 1L);
                addConstant("Win32NT", 2L);
                addConstant("WinCE", 3L);
                addConstant("Unix", 4L);
                addConstant("Xbox", 5L);
                addConstant("MacOSX", 6L);
            }
        });
    }
}
