/*
 * Integer constants for the client pipelining choice: Auto defers to server support, while Enabled
 * and Disabled force the outcome, as PipeliningStatus.to_Boolean reads them.
 */
package com.aspose.email;

public final class PipeliningMode extends com.aspose.email.system.Enum {
    public static final int Auto =0;
    public static final int Enabled =1;
    public static final int Disabled =2;
    static {
            com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PipeliningMode.class, Integer.class) {
                {
                    addConstant(StringDecoder.decode(new byte[]{}), 0L);
                    addConstant(StringDecoder.decode(new byte[]{}), 1L);
                    addConstant(StringDecoder.decode(new byte[]{}), 2L);
                }
            });
}
    private PipeliningMode() {

}
}
