/*
 * Integer codes for the outcome of an IMAP command, from 0 (Undetermined) to 4
 * (ContinuationRequest).
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * IMAP command result.
 */
public final class ImapCommandResult extends Enum {
    public static final int Undetermined = 0;
    public static final int Success = 1;
    public static final int Failure = 2;
    public static final int Error = 3;
    public static final int ContinuationRequest = 4;

    static {
        // Runs once at class load, registering these constants through ImapStatusCodeEnum keyed by
        // Integer.
        register(new ImapStatusCodeEnum(ImapCommandResult.class, Integer.class));
    }

    private ImapCommandResult() {
    }
}
