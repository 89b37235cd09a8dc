package com.aspose.email;

public final class ImapCommandResult extends com.aspose.email.system.Enum {
    /**
     The command has not been completed yet.
     */
    public static final int Undetermined = 0;

    /**
     The command has been successfully completed.
     */
    public static final int Success =
            1;

    /**
     The command has not been successfully completed.
     */
    public static final int Failure =
            2;

    /**
     The command caused an error on a server side.
     */
    public static final int Error =
            3;

    /**
     The command has not been completed due to the request which provides feedback on the status of a currently executing command.
     */
    public static final int ContinuationRequest =
            4;

    private ImapCommandResult() {
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImapCommandResult.class, Integer.class) {
            {
                addConstant(EncodedStrings.decode(new byte[]{}), (long) Undetermined);
                addConstant(EncodedStrings.decode(new byte[]{}), (long) Success);
                addConstant(EncodedStrings.decode(new byte[]{}), (long) Failure);
                addConstant(EncodedStrings.decode(new byte[]{}), (long) Error);
                addConstant(EncodedStrings.decode(new byte[]{}), (long) ContinuationRequest);
            }
        });
    }
}
