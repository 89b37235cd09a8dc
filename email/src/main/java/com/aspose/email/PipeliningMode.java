package com.aspose.email;

public final class PipeliningMode extends com.aspose.email.system.Enum {
    /// <summary>
    /// The client will automatically detect the server's pipelining support.  This is the default behaviour.
    /// </summary>
    public static final int Auto = 0;  //Auto-detect pipelining support.
    /// <summary>
    /// The client will always enable pipelining.
    /// </summary>
    public static final int Enabled = 1;  //Always enable pipelining.
    /// <summary>
    /// The client will never enable pipelining.
    /// </summary>
    public static final int Disabled = 2;  //Always disable pipelining.

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PipeliningMode.class, Integer.class) {
            {
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }

    private PipeliningMode() {
    }
}
