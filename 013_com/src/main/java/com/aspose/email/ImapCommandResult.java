package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 Indicates the result for an IMAP command.
 */
public final class ImapCommandResult extends Enum {
    /**
     The operation status is undetermined.
     */
    public static final int Undetermined = 0;
    /**
     The operation was successful.
     */
    public static final int Success = 1;
    /**
     The operation has failed.
     */
    public static final int Failure = 2;
    /**
     There was an error performing the operation.
     */
    public static final int Error = 3;

    /**
     A response from the IMAP server is needed to continue.
     */
    public static final int ContinuationRequest = 4;

    static {
        Enum.register(new Enum.SimpleEnum(ImapCommandResult.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
            }
        });
    }

    private ImapCommandResult() {

    }
}
