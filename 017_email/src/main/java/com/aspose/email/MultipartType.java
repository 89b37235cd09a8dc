/*
 * Registers the multipart subtype names and their integer values with the library's enum support.
 */
package com.aspose.email;

final class MultipartType
{

    /**
     * setSubtype accepts 0 to 3 and rejects Unknown.
     */
    static
    {
        com.aspose.email.system.Enum.register( new com.aspose.email.system.Enum.SimpleEnum(MultipartType.class, Integer.class)
        {{
            addConstant("Alternative", 1L);
            addConstant("Mixed", 0L);
            addConstant("Parallel", 2L);
            addConstant("Related", 3L);
            addConstant("Unknown", -1L);
        }});
    }

    public MultipartType()
    {
    }

}
