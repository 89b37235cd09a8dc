/*
 * Registers a fixed set of named address-family constants with EnumHelper once, when the class is
 * initialized. The static block hands over a ValueEnumInfo whose instance initializer adds each
 * name and value in turn, and the private constructor prevents instances, so the type is used only
 * through its registered constants.
 */
package com.belvovio.parser.internal.ported.dotnet.common.system.sockets;

import com.belvovio.parser.internal.runtime.EnumHelper;

/**
 * Specifies the addressing scheme that an Socket2 instance can use.
 */
public final class AddressFamily extends EnumHelper {
    static {
        // Integer is given as the value type although every constant is written as a long literal.
        register(new ValueEnumInfo(AddressFamily.class, Integer.class) {
            {
                addConstant("Unknown", -1L);
                addConstant("Unspecified", 0L);
                addConstant("Unix", 1L);
                addConstant("InterNetwork", 2L);
                addConstant("ImpLink", 3L);
                addConstant("Pup", 4L);
                addConstant("Chaos", 5L);
                addConstant("Ipx", 6L);
                // NS repeats Ipx's value 6, as Osi repeats Iso's 7, so those two values carry two
                // names each.
                addConstant("NS", 6L);
                addConstant("Iso", 7L);
                addConstant("Osi", 7L);
                addConstant("Ecma", 8L);
                addConstant("DataKit", 9L);
                addConstant("Ccitt", 10L);
                addConstant("Sna", 11L);
                addConstant("DecNet", 12L);
                addConstant("DataLink", 13L);
                addConstant("Lat", 14L);
                addConstant("HyperChannel", 15L);
                addConstant("AppleTalk", 16L);
                addConstant("NetBios", 17L);
                addConstant("VoiceView", 18L);
                addConstant("FireFox", 19L);
                // No constant uses 20 or 27.
                addConstant("Banyan", 21L);
                addConstant("Atm", 22L);
                addConstant("InterNetworkV6", 23L);
                addConstant("Cluster", 24L);
                addConstant("Ieee12844", 25L);
                addConstant("Irda", 26L);
                addConstant("NetworkDesigners", 28L);
                addConstant("Max", 29L);
            }
        });
    }

    private AddressFamily() {
    }
}
