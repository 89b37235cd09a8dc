/*
 * Registers six named integer constants, 0 to 4 and -1, with the enum framework, so that
 * setMultipartType can turn a kind value into its name.
 */
package com.aspose.email;

final class MultipartKind extends com.aspose.email.system.Enum
{
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MultipartKind.class, Integer.class) {
            {
                addConstant(zblm.a(new byte[]{}), 1L);
                addConstant(zblm.a(new byte[]{}), 0L);
                addConstant(zblm.a(new byte[]{}), 2L);
                addConstant(zblm.a(new byte[]{}), 3L);
                addConstant(zblm.a(new byte[]{}), 4L);
                addConstant(zblm.a(new byte[]{}), -1L);
            }
        });
    }
    public MultipartKind()
    {
    }
}
