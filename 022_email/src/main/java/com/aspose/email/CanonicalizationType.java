/*
 * Registers two integer constants, Simple (0) and Relaxed (1), with the shared enum registry so
 * these values can be mapped to and from their registered names.
 */
package com.aspose.email;

public final class CanonicalizationType extends com.aspose.email.system.Enum
{
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(CanonicalizationType.class, Integer.class) {{
            addConstant(StringDecoder.decode(new byte[]{}), 0L);
            addConstant(StringDecoder.decode(new byte[]{}), 1L);
        }});
    }
    private CanonicalizationType() { }

    public static final int Simple = 0;
    public static final int Relaxed = 1;
}
