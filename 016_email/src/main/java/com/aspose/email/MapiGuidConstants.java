/*
 * Two shared property-set identifiers, each built once from the library Guid type and converted to
 * java.util.UUID.
 */
package com.aspose.email;

import java.util.UUID;

public class MapiGuidConstants {
    public static UUID PS_MAPI = new com.aspose.email.internal.util.Guid("").toUUID();

    public static UUID PS_PUBLIC_STRINGS = new com.aspose.email.internal.util.Guid("").toUUID();
}
