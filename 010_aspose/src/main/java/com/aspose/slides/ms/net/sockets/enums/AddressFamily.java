/*
 * Declares address-family codes as int constants on a class that cannot be instantiated. When the
 * class initialises, it registers a name-to-value table built by AddressFamilyDefinition with
 * EnumBase. The fields here and the entries in that table are separate lists, so they have to be
 * kept in step by hand.
 */
package com.aspose.slides.ms.net.sockets.enums;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class AddressFamily extends EnumBase 
{
    public static final int Unknown = -1;
    public static final int Unspecified = 0;
    public static final int Unix = 1;
    public static final int InterNetwork = 2;
    public static final int ImpLink = 3;
    public static final int Pup = 4;
    public static final int Chaos = 5;
    public static final int NS = 6;
    /**
     * Ipx repeats NS's 6, and Osi below repeats Iso's 7, so a value of 6 or 7 alone does not tell
     * the two names apart.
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
     * Values 20 and 27 are skipped, so not every integer from Unspecified to Max has a name.
     */
    public static final int Banyan = 21;
    public static final int Atm = 22;
    public static final int InterNetworkV6 = 23;
    public static final int Cluster = 24;
    public static final int Ieee12844 = 25;
    public static final int Irda = 26;
    public static final int NetworkDesigners = 28;
    public static final int Max = 29;

    static 
    {
        // Runs once, on first use of the class; Integer.class is passed as the value type of these
        // int constants.
        register(new AddressFamilyDefinition(AddressFamily.class, Integer.class));
    }

    /**
     * The only constructor is private and never called here, so no instance exists; the class only
     * holds constants.
     */
    private AddressFamily() {}
}
