/*
 * Integer constants naming address-family codes, with a static initializer that registers each
 * name and its value with the Enum registry when the class loads. Two pairs share a value: NS and
 * Ipx are both 6, and Iso and Osi are both 7. The codes run from -1 to 29, and no constant has the
 * value 20 or 27. The class is never instantiated and only its static members are used.
 */
package com.aspose.email.internal.enums;

import com.aspose.email.system.Enum;

/**
 * Address family of a socket address (the code held in the first two bytes of a
 * {@code com.aspose.email.internal.net.BinaryBuffer}).
 */
public final class BufferCode extends Enum {
    /**
     * -1 is the only negative code, outside the 0 to 29 range of the others.
     */
    public static final int Unknown = -1;
    public static final int Unspecified = 0;
    public static final int Unix = 1;
    public static final int InterNetwork = 2;
    public static final int ImpLink = 3;
    public static final int Pup = 4;
    public static final int Chaos = 5;
    public static final int NS = 6;
    /**
     * Same value as NS, so a switch over these constants cannot have both as case labels.
     */
    public static final int Ipx = 6;
    public static final int Iso = 7;
    public static final int Osi = 7;
    public static final int Ecma = 8;
    public static final int DataKit = 9;
    public static final int Ccitt = 10;
    public static final int Sna = 11;
    public static final int DecNet = 12;
    public static final int DataLink = 13;
    public static final int Lat = 14;
    public static final int HyperChannel = 15;
    public static final int AppleTalk = 16;
    public static final int NetBios = 17;
    public static final int VoiceView = 18;
    public static final int FireFox = 19;
    /**
     * Nothing is defined for 20, so that value has no registered name.
     */
    public static final int Banyan = 21;
    public static final int Atm = 22;
    public static final int InterNetworkV6 = 23;
    public static final int Cluster = 24;
    public static final int Ieee12844 = 25;
    public static final int Irda = 26;
    public static final int NetworkDesigners = 28;
    /**
     * One above the largest other code, NetworkDesigners at 28.
     */
    public static final int Max = 29;

    static {
        // Where two names share a code, the later one is the name reported for it.
        Enum.register(new Enum.SimpleEnum(BufferCode.class, Integer.class) {
            {
                // Values are given as long literals even though the enum is registered with
                // Integer as its base type.
                this.addConstant("Unknown", -1L);
                this.addConstant("Unspecified", 0L);
                this.addConstant("Unix", 1L);
                this.addConstant("InterNetwork", 2L);
                this.addConstant("ImpLink", 3L);
                this.addConstant("Pup", 4L);
                this.addConstant("Chaos", 5L);
                this.addConstant("NS", 6L);
                this.addConstant("Ipx", 6L);
                // Osi is added before Iso here, the reverse of the field order, so Iso is the
                // later name for 7.
                this.addConstant("Osi", 7L);
                this.addConstant("Iso", 7L);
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

    /**
     * Private, so no instance can be created outside the class.
     */
    private BufferCode() {
    }
}
