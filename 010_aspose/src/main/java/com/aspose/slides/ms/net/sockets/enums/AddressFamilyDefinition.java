/*
 * Builds the name-to-value table for AddressFamily. The constructor hands the enum and value types
 * to EnumInfo, then adds each constant name with its number widened to long. AddressFamily's
 * static initialiser creates it, and every entry must match a field there or the registered names
 * and the int constants disagree.
 */
package com.aspose.slides.ms.net.sockets.enums;

import com.aspose.slides.ms.system.EnumInfo;

final class AddressFamilyDefinition extends EnumInfo 
{
    AddressFamilyDefinition(Class enumType, Class valueType)
    {
        super(enumType, valueType);
        
        // Entries follow the field order of AddressFamily, and -1 stays -1 when widened to long.
        addConstant("Unknown", -1L);
        addConstant("Unspecified", 0L);
        addConstant("Unix", 1L);
        addConstant("InterNetwork", 2L);
        addConstant("ImpLink", 3L);
        addConstant("Pup", 4L);
        addConstant("Chaos", 5L);
        // NS and Ipx are both added with 6, as are Iso and Osi with 7, mirroring the shared field
        // values.
        addConstant("NS", 6L);
        addConstant("Ipx", 6L);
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
        addConstant("Banyan", 21L);
        addConstant("Atm", 22L);
        addConstant("InterNetworkV6", 23L);
        addConstant("Cluster", 24L);
        addConstant("Ieee12844", 25L);
        addConstant("Irda", 26L);
        addConstant("NetworkDesigners", 28L);
        addConstant("Max", 29L);
    } 
}
