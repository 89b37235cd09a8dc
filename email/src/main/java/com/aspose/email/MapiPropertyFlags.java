package com.aspose.email;

import com.aspose.email.services.ews.attribute.Flags;
import com.aspose.email.ms.java.Enum;

/**
 * Property flag constants associated with MAPI Property tags.
 */
@Flags
public final class MapiPropertyFlags {
    /**
     * Mandatory property attributes is set when the property must have a value unless 
     * it is disallowed by another property attribute.
     */
    public static final int PROPATTR_MANDATORY = 0x00000001;
    /**
     * Readable property attributes is set when the value of the property is available for get requests.
     */
    public static final int PROPATTR_READABLE = 0x00000002;
    /**
     * Writable property attributes is set when the value of the property is available for set requests.
     */
    public static final int PROPATTR_WRITABLE = 0x00000004;

    static {
        // The registered names and values must match the constants above. As flags they combine,
        // e.g. READABLE|WRITABLE = 6.
        Enum.register(new Enum.FlagsEnum(MapiPropertyFlags.class, Integer.class) {
            {
                addConstant("PROPATTR_MANDATORY", 1L);
                addConstant("PROPATTR_READABLE", 2L);
                addConstant("PROPATTR_WRITABLE", 4L);
            }
        });
    }

    /**
     * Constants holder only; it is never instantiated.
     */
    private MapiPropertyFlags() {
    }
}
