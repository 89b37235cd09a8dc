/*
 * An enum-style class whose three constants, valued 0, 1 and 2 with Integer as the value type, are
 * registered once in its static initializer. The private constructor prevents instances.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ImapResultKind extends Enum
{
    static
    {
        register(new SimpleEnum(ImapResultKind.class, Integer.class)
        {
            {
                addConstant(EncodedStrings.decode(new byte[] { }), 0L);
                addConstant(EncodedStrings.decode(new byte[] { }), 1L);
                addConstant(EncodedStrings.decode(new byte[] { }), 2L);
            }
        });
    }

    private ImapResultKind()
    {
    }
}
