/*
 * Names the two storage formats, Pst as 0 and Ost as 1, and registers both with the shared Enum
 * registry at class load. The class has no instances.
 */
package com.aspose.email;

public final class FileFormat extends com.aspose.email.system.Enum
{
    public final static int Pst = 0;
    public final static int Ost = 1;

    static
    {
        com.aspose.email.system.Enum.register(new SimpleEnum(FileFormat.class,
            Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
            }
        });
    }

    private FileFormat()
    {
    }
}
