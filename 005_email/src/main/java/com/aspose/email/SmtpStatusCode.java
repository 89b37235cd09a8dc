package com.aspose.email;

/**
 * Contains the SMTP reply status codes.
 */
public final class SmtpStatusCode extends com.aspose.email.system.Enum {
    /**
     * The status code has not yet been set.
     */
    public static final int NotDefined = 0;

    /**
     * The server returned a non-standard status code.
     */
    public static final int GeneralFailure = -1;

    /**
     * A system status, or system status reply.
     */
    public static final int SystemStatus = (int) 0xd3;

    /**
     * A help message.
     */
    public static final int HelpMessage = (int) 0xd6;

    /**
     * The server is ready.
     */
    public static final int ServiceReady = (int) 0xdc;

    /**
     * The server is closing the connection.
     */
    public static final int ServiceClosingTransmissionChannel = (int) 0xdd;

    /**
     * The authentication was successful.
     */
    public static final int AuthenticationSucceeded = (int) 0xeb;

    /**
     * The requested mail action took place.
     */
    public static final int Ok = (int) 0xfa;

    /**
     * The addressed user was not local, but the server is willing to send the messages to the other server.
     */
    public static final int UserNotLocalWillForward = (int) 0xfb;

    /**
     * The addressed user was not verified, but the server is willing to receive the messages and will attempt the
     * delivery.
     */
    public static final int CannotVerifyUserWillAttemptDelivery = (int) 0xfc;

    /**
     * The server is requesting credentials.
     */
    public static final int Base64Response = (int) 0x14e;

    /**
     * The server will accept the message data.
     */
    public static final int StartMailInput = (int) 0x162;

    /**
     * The service is not available, and the server is closing the transmission channel.
     */
    public static final int ServiceNotAvailable = (int) 0x1a5;

    /**
     * A password is about to expire.
     */
    public static final int PasswordTransitionNeeded = (int) 0x1b0;

    /**
     * The mailbox is not accessible.
     */
    public static final int MailboxBusy = (int) 0x1c2;

    /**
     * The requested action has terminated due to an error.
     */
    public static final int LocalErrorInProcessing = (int) 0x1c3;

    /**
     * The server has insufficient storage.
     */
    public static final int InsufficientStorage = (int) 0x1c4;

    /**
     * The client does not have permission to connect to the server.
     */
    public static final int ClientNotPermitted = (int) 0x1c6;

    /**
     * The server could not recognize the command that was issued.
     */
    public static final int CommandUnrecognized = (int) 0x1f4;

    /**
     * The command was incorrect.
     */
    public static final int SyntaxError = (int) 0x1f5;

    /**
     * The command is not implemented.
     */
    public static final int CommandNotImplemented = (int) 0x1f6;

    /**
     * The command sequence was incorrect.
     */
    public static final int CommandNotPermitted = (int) 0x1f7;

    /**
     * The authentication mechanism is not supported.
     */
    public static final int UnrecognizedAuthenticationType = (int) 0x1f8;

    /**
     * Authentication is required.
     */
    public static final int AuthenticationRequired = (int) 0x212;

    /**
     * The authentication mechanism is weak.
     */
    public static final int AuthenticationMechanismIsToWeak = (int) 0x216;

    /**
     * The client credentials are incorrect.
     */
    public static final int CredentialsInvalid = (int) 0x217;

    /**
     * Encryption is required for the requested authentication mechanism.
     */
    public static final int EncryptionRequiredRequestedMechanism = (int) 0x21a;

    /**
     * The mailbox is not available.
     */
    public static final int MailboxUnavailable = (int) 0x226;

    /**
     * The user is not local; please try a different path.
     */
    public static final int UserNotLocalTryAlternatePath = (int) 0x227;

    /**
     * The size of the message exceeds what is allowed.
     */
    public static final int ExceededStorageAllocation = (int) 0x228;

    /**
     * The mailbox name is not allowed.
     */
    public static final int MailboxNameNotAllowed = (int) 0x229;

    /**
     * The transaction failed.
     */
    public static final int TransactionFailed = (int) 0x22a;

    static {
        register(new SimpleEnum(SmtpStatusCode.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 0);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), -1);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 211);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 214);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 220);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 221);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 235);
                addConstant("", 250);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 251);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 252);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 334);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 354);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 421);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 432);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 450);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 451);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 452);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 454);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 500);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 501);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 502);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 503);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 504);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 530);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 534);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 535);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 538);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 550);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 551);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 552);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 553);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 554);
            }
        });
    }

    private SmtpStatusCode() {
    }
}
