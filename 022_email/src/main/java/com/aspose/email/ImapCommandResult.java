package com.aspose.email;

/**
 * Specifies result of IMAP command execution.
 */
public final class ImapCommandResult extends com.aspose.email.system.Enum {
    /**
     * Response to command is not known.
     */
    public static final int Undetermined = 0;
    /**
     * Command was executed successfully.
     */
    public static final int Success = 1;
    /**
     * Command was failed.
     */
    public static final int Failure = 2;
    /**
     * Command was resulted in error.
     */
    public static final int Error = 3;
    /**
     * Continuation request.
     */
    public static final int ContinuationRequest = 4;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImapCommandResult.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
            }
        });
    }

    /**
     * Prevents a default instance of the ImapCommandResult class from being created.
     */
    private ImapCommandResult() {
    }
}
