/*
 * Registers a set of named address-family codes with EnumBase when the class is initialized, with
 * Integer as the underlying value type even though each value is passed as a long literal. The
 * class holds no fields and cannot be instantiated, so the names and values exist only in that
 * registered definition.
 */
package com.belvovio.parser.internal.c.a.e.i.socket;

import com.belvovio.parser.internal.core.shared.runtime.system.EnumBase;

public final class AddressFamily extends EnumBase {
    static {
        EnumBase.register(new EnumBase.Definition(AddressFamily.class, Integer.class) {
            {
                // Unknown is the only negative value in the set.
                this.addConstant("Unknown", -1L);
                this.addConstant("Unspecified", 0L);
                this.addConstant("Unix", 1L);
                this.addConstant("InterNetwork", 2L);
                this.addConstant("ImpLink", 3L);
                this.addConstant("Pup", 4L);
                this.addConstant("Chaos", 5L);
                this.addConstant("Ipx", 6L);
                // NS shares 6 with Ipx, and Osi below shares 7 with Iso, so each of those values
                // carries two names.
                this.addConstant("NS", 6L);
                this.addConstant("Iso", 7L);
                this.addConstant("Osi", 7L);
                this.addConstant("Ecma", 8L);
                this.addConstant("DataKit", 9L);
                this.addConstant("Ccitt", 10L);
                this.addConstant("Sna", 11L);
                this.addConstant("DecNet", 12L);
                this.addConstant("DataLink", 13L);
                this.addConstant("Lat", 14L);
                this.addConstant("HyperChannel", 15L);
                this.addConstant("AppleTalk", 16L);
                this.addConstant("NetBios", 17L);
                this.addConstant("VoiceView", 18L);
                this.addConstant("FireFox", 19L);
                // No constant here uses 20 or 27.
                this.addConstant("Banyan", 21L);
                this.addConstant("Atm", 22L);
                this.addConstant("InterNetworkV6", 23L);
                this.addConstant("Cluster", 24L);
                this.addConstant("Ieee12844", 25L);
                this.addConstant("Irda", 26L);
                this.addConstant("NetworkDesigners", 28L);
                this.addConstant("Max", 29L);
            }
        });
    }

    private AddressFamily() {
        // do nothing
    }
}
