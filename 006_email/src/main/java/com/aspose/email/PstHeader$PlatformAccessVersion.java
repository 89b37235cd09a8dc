/*
 * Lists the accepted platform access version numbers as int constants; PstHeader.setPlatformAccess
 * rejects a byte whose low 16 bits match none of 1, 2, 3 or 5.
 */
package com.aspose.email;

public final class PstHeader$PlatformAccessVersion extends com.aspose.email.system.Enum
{
    static
    {
        com.aspose.email.system.Enum.register(new ContentTypeCode(PstHeader$PlatformAccessVersion.class, Integer.class));
    }

    private PstHeader$PlatformAccessVersion()
    {
    }

    public final static int NdbPlatformNt = 1;

    public final static int NdbPlatformChi = 2;

    public final static int NdbPlatformNt1 = 3;

    public final static int NdbPlatformNew = 5;

}
