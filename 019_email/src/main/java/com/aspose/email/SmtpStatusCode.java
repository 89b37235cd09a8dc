package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * An enumeration of SMTP status codes.
 *
 *
 */
public final class SmtpStatusCode extends Enum {
    private SmtpStatusCode() {
    }

    static {
        register(new Enum.SimpleEnum(SmtpStatusCode.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[] {}), 0L);
                addConstant(StringDecoder.decode(new byte[] {}), -1L);
                addConstant(StringDecoder.decode(new byte[] {}), 211L);
                addConstant(StringDecoder.decode(new byte[] {}), 214L);
                addConstant(StringDecoder.decode(new byte[] {}), 220L);
                addConstant(StringDecoder.decode(new byte[] {}), 221L);
                addConstant(StringDecoder.decode(new byte[] {}), 235L);
                addConstant("", 250L);
                addConstant(StringDecoder.decode(new byte[] {}), 251L);
                addConstant(StringDecoder.decode(new byte[] {}), 252L);
                addConstant(StringDecoder.decode(new byte[] {}), 334L);
                addConstant(StringDecoder.decode(new byte[] {}), 354L);
                addConstant(StringDecoder.decode(new byte[] {}), 421L);
                addConstant(StringDecoder.decode(new byte[] {}), 432L);
                addConstant(StringDecoder.decode(new byte[] {}), 450L);
                addConstant(StringDecoder.decode(new byte[] {}), 451L);
                addConstant(StringDecoder.decode(new byte[] {}), 452L);
                addConstant(StringDecoder.decode(new byte[] {}), 454L);
                addConstant(StringDecoder.decode(new byte[] {}), 500L);
                addConstant(StringDecoder.decode(new byte[] {}), 501L);
                addConstant(StringDecoder.decode(new byte[] {}), 502L);
                addConstant(StringDecoder.decode(new byte[] {}), 503L);
                addConstant(StringDecoder.decode(new byte[] {}), 504L);
                addConstant(StringDecoder.decode(new byte[] {}), 530L);
                addConstant(StringDecoder.decode(new byte[] {}), 534L);
                addConstant(StringDecoder.decode(new byte[] {}), 535L);
                addConstant(StringDecoder.decode(new byte[] {}), 538L);
                addConstant(StringDecoder.decode(new byte[] {}), 550L);
                addConstant(StringDecoder.decode(new byte[] {}), 551L);
                addConstant(StringDecoder.decode(new byte[] {}), 552L);
                addConstant(StringDecoder.decode(new byte[] {}), 553L);
                addConstant(StringDecoder.decode(new byte[] {}), 554L);
            }
        });
    }

    /**
     * The SMTP Status Code was not defined.
     */
    public static final int NotDefined = 0;
    /**
     * General failure.
     */
    public static final int GeneralFailure = -1;
    /**
     * System status, or system help reply.
     */
    public static final int SystemStatus = 211;
    /**
     * Help message.
     */
    public static final int HelpMessage = 214;
    /**
     * Service ready.
     */
    public static final int ServiceReady = 220;
    /**
     * Service closing transmission channel.
     */
    public static final int ServiceClosingTransmissionChannel = 221;
    /**
     * Successful authentication response.
     */
    public static final int AuthenticationSucceeded = 235;
    /**
     * Requested mail action ok, completed.
     */
    public static final int Ok = 250;
    /**
     * User not local; will forward to the specified address.
     */
    public static final int UserNotLocalWillForward = 251;
    /**
     * Cannot verify the user, but it will accept message and attempt to deliver it.
     */
    public static final int CannotVerifyUserWillAttemptDelivery = 252;
    /**
     * A Base64 encoded response.
     */
    public static final int Base64Response = 334;
    /**
     * Start mail input.
     */
    public static final int StartMailInput = 354;
    /**
     * Service not available, closing transmission channel.
     */
    public static final int ServiceNotAvailable = 421;
    /**
     * The password expires in a number of days.
     */
    public static final int PasswordTransitionNeeded = 432;
    /**
     * Requested mail action not taken: mailbox unavailable.
     */
    public static final int MailboxBusy = 450;
    /**
     * Requested action not taken: local error in processing.
     */
    public static final int LocalErrorInProcessing = 451;
    /**
     * Insufficient storage space.
     */
    public static final int InsufficientStorage = 452;
    /**
     * The SMTP client does not have permission to submit mail to this address.
     */
    public static final int ClientNotPermitted = 454;
    /**
     * Syntax error, command unrecognized.
     */
    public static final int CommandUnrecognized = 500;
    /**
     * Syntax error in parameters or arguments.
     */
    public static final int SyntaxError = 501;
    /**
     * Command not implemented.
     */
    public static final int CommandNotImplemented = 502;
    /**
     * Bad sequence of commands.
     */
    public static final int CommandNotPermitted = 503;
    /**
     * Unrecognized authentication type.
     */
    public static final int UnrecognizedAuthenticationType = 504;
    /**
     * The SMTP server requires a secure connection or the client was not authenticated.
     */
    public static final int AuthenticationRequired = 530;
    /**
     * Specified authentication mechanism does not support encryption.
     */
    public static final int AuthenticationMechanismIsToWeak = 534;
    /**
     * The SMTP server rejection of the supplied credentials.
     */
    public static final int CredentialsInvalid = 535;
    /**
     * Mechanism doesn't support strong per-message encryption.
     */
    public static final int EncryptionRequiredRequestedMechanism = 538;
    /**
     * Requested action not taken: mailbox unavailable.
     */
    public static final int MailboxUnavailable = 550;
    /**
     * User not local; please try the specified address.
     */
    public static final int UserNotLocalTryAlternatePath = 551;
    /**
     * Requested mail action aborted: exceeded storage allocation.
     */
    public static final int ExceededStorageAllocation = 552;
    /**
     * Requested action not taken: mailbox name not allowed.
     */
    public static final int MailboxNameNotAllowed = 553;
    /**
     * Transaction failed.
     */
    public static final int TransactionFailed = 554;
}
