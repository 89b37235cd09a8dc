/*
 * Lists the accepted platform create version numbers, 1, 2 and 4, as int constants that
 * PstHeader.setPlatformCreate checks incoming bytes against.
 */
package com.aspose.email;

public final class PstHeader$PlatformCreateVersion extends com.aspose.email.system.Enum
{
    static
    {
        com.aspose.email.system.Enum.register(new TransferEncodingKind(PstHeader$PlatformCreateVersion.class, Integer.class));
    }

    private PstHeader$PlatformCreateVersion()
    {
    }

    public final static int NdbPlatformNt = 1;

    public final static int NdbPlatformChi = 2;

    public final static int NdbPlatformNew = 4;
}
