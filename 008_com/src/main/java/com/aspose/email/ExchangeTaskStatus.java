/*
 * Declares the integer codes for an Exchange task's state. When the class loads, it registers each
 * code from 0 to 4 with a name in the shared enum registry, so codes can be mapped to names.
 */
package com.aspose.email;

public final class ExchangeTaskStatus extends com.aspose.email.system.Enum
{
    private ExchangeTaskStatus() {}

    public static final int NotStarted = 0;

    public static final int Completed = 1;

    public static final int Deferred = 2;

    public static final int InProgress = 3;

    public static final int WaitingOnOthers = 4;
    static
    {
        // Each addConstant pairs one name with one of the codes declared above, so a new constant
        // needs its own line here.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeTaskStatus.class, Integer.class) {
        {
        addConstant(StringDecoder.decode(new byte[] {} ), 0L);
        addConstant(StringDecoder.decode(new byte[] {} ), 1L);
        addConstant(StringDecoder.decode(new byte[] {} ), 2L);
        addConstant(StringDecoder.decode(new byte[] {} ), 3L);
        addConstant(StringDecoder.decode(new byte[] {} ), 4L);
        } });
    }
}
