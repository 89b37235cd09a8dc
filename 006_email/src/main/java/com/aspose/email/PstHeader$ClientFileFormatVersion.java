/*
 * Lists the accepted client file format version numbers as int constants, registered with the
 * library Enum type when the class loads; PstHeader validates against them.
 */
package com.aspose.email;

public final class PstHeader$ClientFileFormatVersion extends com.aspose.email.system.Enum
{
    static
    {
        com.aspose.email.system.Enum.register(new ResponseCode(PstHeader$ClientFileFormatVersion.class, Integer.class));
    }

    private PstHeader$ClientFileFormatVersion()
    {
    }

    public final static int OstVersion55 = 11;

    public final static int OstVersion = 12;

    public final static int PstVersion = 19;
}
