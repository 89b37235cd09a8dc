package com.aspose.email;

/**
 * Specifies the status of ExchangeTask.
 */
public final class ExchangeTaskStatus extends com.aspose.email.system.Enum {
    /**
     * Represents the not started status of ExchangeTask.
     */
    public static final int NotStarted = 0;
    /**
     * Represents the in progress status of ExchangeTask.
     */
    public static final int InProgress = 1;
    /**
     * Represents the completed status of ExchangeTask.
     */
    public static final int Completed = 2;
    /**
     * Represents the waiting on others status of ExchangeTask.
     */
    public static final int WaitingOnOthers = 3;
    /**
     * Represents the deferred status of ExchangeTask.
     */
    public static final int Deferred = 4;


    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeTaskStatus.class,
                Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
            }
        });
    }

    private ExchangeTaskStatus() {
    }
}
