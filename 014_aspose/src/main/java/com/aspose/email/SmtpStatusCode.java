/*
 * Integer constants for SMTP reply codes, plus two values that are not server codes: 0 for no code
 * and -1 for a general failure. Most are written in hex but equal the three-digit decimal codes,
 * e.g. 0xfa is 250 and 0x22a is 554. The leading digit keeps the usual SMTP meaning: 2 for
 * completion, 3 for an intermediate reply awaiting more input, 4 for a transient failure and 5 for
 * a permanent one. The static block registers the type as a simple, non-flag enum over Integer,
 * with one entry per field in declaration order and the values spelled in decimal.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * These values are used to indicate the status of the last Simple Mail Transfer Protocol (SMTP) transaction with the SMTP service.
 *
 */
public final class SmtpStatusCode extends Enum {
    /**
     * Zero is not an SMTP reply; it lies outside all four reply classes.
     */
    public static final int NotDefined = 0;
    /**
     * The same -1 that SmtpException keeps as its status code when no code is given.
     */
    public static final int GeneralFailure = -1;
    public static final int SystemStatus = 0xd3;
    public static final int HelpMessage = 0xd6;
    /**
     * 0xdc is 220, and 0xdd is 221.
     */
    public static final int ServiceReady = 0xdc;
    public static final int ServiceClosingTransmissionChannel = 0xdd;

    /**
     * The server replies with this in the event of successful authentication.
     */
    public static final int AuthenticationSucceeded = 0xeb;

    /**
     * 0xfa is 250, 0xfb is 251 and 0xfc is 252.
     */
    public static final int Ok = 0xfa;
    public static final int UserNotLocalWillForward = 0xfb;
    public static final int CannotVerifyUserWillAttemptDelivery = 0xfc;
    /**
     * 0x14e is 334, an intermediate reply, and 0x162 is 354.
     */
    public static final int Base64Response = 0x14e;
    public static final int StartMailInput = 0x162;
    /**
     * 0x1a5 is 421 and 0x1b0 is 432; from here down to 0x1c6 (454) the codes are in the transient
     * 4xx class.
     */
    public static final int ServiceNotAvailable = 0x1a5;
    public static final int PasswordTransitionNeeded = 0x1b0;
    public static final int MailboxBusy = 0x1c2;
    public static final int LocalErrorInProcessing = 0x1c3;
    public static final int InsufficientStorage = 0x1c4;
    public static final int ClientNotPermitted = 0x1c6;

    /**
     * Written in decimal, unlike its neighbours; 0x1f5 below is 501, continuing the permanent 5xx
     * class.
     */
    public static final int CommandUnrecognized = 500;

    public static final int SyntaxError = 0x1f5;
    public static final int CommandNotImplemented = 0x1f6;
    public static final int CommandNotPermitted = 0x1f7;
    public static final int UnrecognizedAuthenticationType = 0x1f8;
    public static final int AuthenticationRequired = 530;
    /**
     * 0x216 is 534; the two documented codes below are 0x217 (535) and 0x21a (538).
     */
    public static final int AuthenticationMechanismIsToWeak = 0x216;

    /**
     * The authentication credentials not valid.
     */
    public static final int CredentialsInvalid = 0x217;

    /**
     * Encryption is required for the requested authentication mechanism.
     */
    public static final int EncryptionRequiredRequestedMechanism = 0x21a;

    /**
     * 550 in decimal; 0x227 through 0x22a below are 551 to 554.
     */
    public static final int MailboxUnavailable = 550;
    public static final int UserNotLocalTryAlternatePath = 0x227;
    public static final int ExceededStorageAllocation = 0x228;
    public static final int MailboxNameNotAllowed = 0x229;
    public static final int TransactionFailed = 0x22a;

    static {
            // SimpleEnum rather than FlaggedEnum, because these values are alternatives, not bits.
            // For example, 250 | 4 would be 254, which is not a constant here.
            Enum.register(new SimpleEnum(SmtpStatusCode.class, Integer.class) {
                {
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 0L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), -1L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 211L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 214L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 220L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 221L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 235L);
                    addConstant("", 250L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 251L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 252L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 334L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 354L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 421L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 432L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 450L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 451L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 452L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 454L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 500L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 501L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 502L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 503L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 504L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 530L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 534L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 535L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 538L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 550L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 551L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 552L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 553L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 554L);
                }
            });
    }

    /**
     * Private so the class serves only as a holder of constants.
     */
    private SmtpStatusCode() {
    }
}
