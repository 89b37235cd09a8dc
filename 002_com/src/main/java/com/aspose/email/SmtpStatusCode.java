package com.aspose.email;

/**
 * Specifies the Simple Mail Transfer Protocol (SMTP) return codes.
 * This enumeration is for internal use only.
 **/
public final class SmtpStatusCode extends com.aspose.email.system.Enum {
    /**
     * An error code is not defined in the Simple Mail Transfer Protocol (SMTP) specification.
     * This value is sent by a non-SMTP transport and should only be used when it is not possible to use one of the SMTP values.
     **/
    public static final int NotDefined = 0;
    /**
     * A general failure.
     **/
    public static final int GeneralFailure = -1;
    /**
     * A system status returned in response to a request for system status.
     **/
    public static final int SystemStatus = 211;
    /**
     * A help message returned in response to a help request.
     **/
    public static final int HelpMessage = 214;
    /**
     * The e-mail server is ready.
     **/
    public static final int ServiceReady = 220;
    /**
     * The e-mail server is closing the connection.
     **/
    public static final int ServiceClosingTransmissionChannel = 221;
    /**
     * The e-mail server has authenticated the user.
     **/
    public static final int AuthenticationSucceeded = 235;
    /**
     * The e-mail command operation completed successfully.
     **/
    public static final int Ok = 250;
    /**
     * The user is not local; the e-mail server will forward the e-mail.
     **/
    public static final int UserNotLocalWillForward = 251;
    /**
     * The e-mail server cannot verify the user but will attempt delivery.
     **/
    public static final int CannotVerifyUserWillAttemptDelivery = 252;
    /**
     * The e-mail server returned a Base64-encoded response.
     **/
    public static final int Base64Response = 334;
    /**
     * The e-mail server is awaiting the start of e-mail input.
     **/
    public static final int StartMailInput = 354;
    /**
     * The e-mail server cannot accept e-mail at this time.
     **/
    public static final int ServiceNotAvailable = 421;
    /**
     * A password transition is needed.
     **/
    public static final int PasswordTransitionNeeded = 432;
    /**
     * The mailbox specified in the e-mail command is busy.
     **/
    public static final int MailboxBusy = 450;
    /**
     * The e-mail server encountered an error that prevented the completion of the request.
     **/
    public static final int LocalErrorInProcessing = 451;
    /**
     * E-mail server was unable to store the data.
     **/
    public static final int InsufficientStorage = 452;
    /**
     * The identity of the client is not valid.
     **/
    public static final int ClientNotPermitted = 454;
    /**
     * The e-mail command name is unrecognized or not implemented.
     **/
    public static final int CommandUnrecognized = 500;
    /**
     * The e-mail command name syntax is incorrect.
     **/
    public static final int SyntaxError = 501;
    /**
     * The e-mail command name is not implemented.
     **/
    public static final int CommandNotImplemented = 502;
    /**
     * The sequence of commands was not correct.
     **/
    public static final int CommandNotPermitted = 503;
    /**
     * The authentication type is not recognized.
     **/
    public static final int UnrecognizedAuthenticationType = 504;
    /**
     * The e-mail server refused to perform the request because a client must be authenticated at this time.
     **/
    public static final int AuthenticationRequired = 530;
    /**
     * The e-mail server refused to perform the request because the authentication mechanism is too weak.
     **/
    public static final int AuthenticationMechanismIsToWeak = 534;
    /**
     * The e-mail server refused to perform the request because the credentials are not valid.
     **/
    public static final int CredentialsInvalid = 535;
    /**
     * The e-mail server refused to perform the request because it is configured to enforce protected sessions.
     **/
    public static final int EncryptionRequiredRequestedMechanism = 538;
    /**
     * The e-mail command operation did not perform the requested action because the mailbox was not found, or was unavailable.
     **/
    public static final int MailboxUnavailable = 550;
    /**
     * The e-mail server address is incorrect. You can try the e-mail to a different e-mail server.
     **/
    public static final int UserNotLocalTryAlternatePath = 551;
    /**
     * The mailbox specified in the e-mail command exceeds the storage allocation for the user.
     **/
    public static final int ExceededStorageAllocation = 552;
    /**
     * The mailbox name is not allowed.
     **/
    public static final int MailboxNameNotAllowed = 553;
    /**
     * The transaction failed.
     **/
    public static final int TransactionFailed = 554;

    private SmtpStatusCode() {
    }

    static {
        register(new SmtpStatusCodeEnumInfo(SmtpStatusCode.class, Integer.class));
    }
}
