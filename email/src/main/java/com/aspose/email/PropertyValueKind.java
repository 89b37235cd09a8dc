/*
 * Enumeration-like type with four constants valued 0 to 3, registered once in a static initializer
 * with Integer as the underlying type. The private constructor blocks instantiation, and the
 * constant names come from ResourceStringDecoder.
 */
package com.aspose.email;

final class PropertyValueKind
        extends com.aspose.email.system.Enum
{
    private PropertyValueKind()
    {
    }

    static
    {
        register(new com.aspose.email.system.Enum.SimpleEnum(PropertyValueKind.class, Integer.class)
        {
            {
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 2L);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 3L);
            }
        });
    }

}
