/*
 * Defines int constants for namespace types. The private constructor prevents instances, and the
 * static block registers a name for each value 0, 1 and 2 with the Enum registry.
 */
package com.aspose.email;

/**
 * Represents namespace type.
 */

public final class ImapNamespaceType extends com.aspose.email.system.Enum
{
    private ImapNamespaceType()
    {
    }

    public static final int Personal = 0;

    public static final int OtherUsers = 1;

    public static final int Shared = 2;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImapNamespaceType.class,Integer.class) {
            {
                addConstant(StringDecoder.decodeString(new byte[]{}), 0L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 1L);
                addConstant(StringDecoder.decodeString(new byte[]{}), 2L);
            }
        });
    }
}
