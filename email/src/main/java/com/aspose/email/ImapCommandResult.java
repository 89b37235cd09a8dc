package com.aspose.email;

/**
 * Represents IMAP client server response to command result.
 */
public final class ImapCommandResult extends com.aspose.email.system.Enum {
    /**
     * Server response is not received.
     */
    public static final int Undetermined = 0;
    
    /**
     * Corresponds to Ok server completion status response.
     */
    public static final int Success = 1;
    
    /**
     * Corresponds to No server completion status response.
     */
    public static final int Failure = 2;
    
    /**
     * Corresponds to Bad server completion status response.
     */
    public static final int Error = 3;
    
    /**
     * Corresponds to a continuation request response.
     */
    public static final int ContinuationRequest = 4;
    
    private ImapCommandResult() { 
    }
    
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImapCommandResult.class, Integer.class) {
            {
                addConstant(zbfb.a(new byte[]{}),
                        Undetermined);
                addConstant(zbfb.a(new byte[]{}),
                        Success);
                addConstant(zbfb.a(new byte[]{}),
                        Failure);
                addConstant(zbfb.a(new byte[]{}),
                        Error);
                addConstant(zbfb.a(new byte[]{}),
                        ContinuationRequest);
            }
        });
    }
}
