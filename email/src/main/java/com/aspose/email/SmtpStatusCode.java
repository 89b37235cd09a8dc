package com.aspose.email;

public final class SmtpStatusCode extends com.aspose.email.system.Enum
{
    static {
        register(new SimpleEnum(SmtpStatusCode.class, 
                Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 
                		SmtpStatusCode.NotDefined);
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
                		SmtpStatusCode.GeneralFailure);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 
                		SmtpStatusCode.SystemStatus);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 
                		SmtpStatusCode.HelpMessage);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 
                		SmtpStatusCode.ServiceReady);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 
                		SmtpStatusCode.ServiceClosingTransmissionChannel);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 
                		SmtpStatusCode.AuthenticationSucceeded);
                addConstant("", 
                		SmtpStatusCode.Ok);
                addConstant (ResourceStringDecoder.decode(new byte[]{}),
                        SmtpStatusCode.UserNotLocalWillForward);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 
                		SmtpStatusCode.CannotVerifyUserWillAttemptDelivery);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 
                		SmtpStatusCode.Base64Response);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 
                		SmtpStatusCode.StartMailInput);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 
                		SmtpStatusCode.ServiceNotAvailable);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 
                		SmtpStatusCode.PasswordTransitionNeeded);
                addConstant (ResourceStringDecoder.decode(new byte[]{}),
                        SmtpStatusCode.MailboxBusy);
                addConstant (ResourceStringDecoder.decode(new byte[]{}),
                        SmtpStatusCode.LocalErrorInProcessing);
                addConstant (ResourceStringDecoder.decode(new byte[]{}),
                        SmtpStatusCode.InsufficientStorage);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 
                		SmtpStatusCode.ClientNotPermitted);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 
                		SmtpStatusCode.CommandUnrecognized);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 
                		SmtpStatusCode.SyntaxError);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 
                		SmtpStatusCode.CommandNotImplemented);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 
                		SmtpStatusCode.CommandNotPermitted);
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
                        SmtpStatusCode.UnrecognizedAuthenticationType);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 
                		SmtpStatusCode.AuthenticationRequired);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 
                		SmtpStatusCode.AuthenticationMechanismIsToWeak);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 
                		SmtpStatusCode.CredentialsInvalid);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 
                		SmtpStatusCode.EncryptionRequiredRequestedMechanism);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 
                		SmtpStatusCode.MailboxUnavailable);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 
                		SmtpStatusCode.UserNotLocalTryAlternatePath);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 
                		SmtpStatusCode.ExceededStorageAllocation);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 
                		SmtpStatusCode.MailboxNameNotAllowed);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 
                		SmtpStatusCode.TransactionFailed);
            }
        });
    }

    private SmtpStatusCode() {
    }

    /*
	 * No actual status code.
	 */
    public static final int NotDefined = 0;
    public static final int GeneralFailure = -1;

    /*
     * The system status, or the system help reply.
     */
    public static final int SystemStatus = 211;
    /*
     * 	Help with using the system or system status is being sent.
     */
    public static final int HelpMessage = 214;
    /*
     *	Service is ready.
     */
    public static final int ServiceReady = 220;
    /*
     *	 Service is closing the transmission channel.
     */
    public static final int ServiceClosingTransmissionChannel = 221;
    /*
     * 	Authentication has succeeded.
     */
    public static final int AuthenticationSucceeded = 235;
    /*
     * 	Requested mail action was completed successfully.
     */
    public static final int Ok = 250;
    /*
     * 	User mailbox is not located on this server. The mail will be forwarded to a forward path.
     */
    public static final int UserNotLocalWillForward = 251;
    /*
    * 	The user cannot be verified, but the server will attempt delivery.
    */
    public static final int CannotVerifyUserWillAttemptDelivery = 252;
    /*
     * 	Response to the SASL challenge sent by the server.
     */
    public static final int Base64Response = 334;
    /*
     * 	Start the mail input; end with CRLF.CRLF.
     */
    public static final int StartMailInput = 354;
    /*
     *	 The server cannot process the mail transfer request. The operation cannot be performed.
     */
    public static final int ServiceNotAvailable = 421;
    public static final int PasswordTransitionNeeded = 432;
    /*
    * Mailbox is busy.
    */
    public static final  int MailboxBusy = 450;
    /*
     * 	Requested action was not performed because the requested action was aborted due to a local error in processing.
     */
    public static final int LocalErrorInProcessing = 451;
    /*
     * 	Requested action was not performed. The server does not have enough free space to perform the requested action.
     */
    public static final int InsufficientStorage = 452;
    /*
     * 	The client does not have permission to submit mail to this server.
     */
    public static final int ClientNotPermitted = 454;
    /*
     * 	Syntax error, command unrecognized.
     */
    public static final int CommandUnrecognized = 500;
    /*
     * 	Syntax error in parameters or arguments.
     */
    public static final int SyntaxError = 501;
    /*
     * 	The command is not implemented.
     */
    public static final int CommandNotImplemented = 502;
    /*
     * 	The commands were given in the wrong order.
     */
    public static final int CommandNotPermitted = 503;
    /*
     * 	The authentication mechanism is not recognized.
     */
    public static final int UnrecognizedAuthenticationType = 504;
    /*
     * 	The SMTP server requires a secure connection or the client was not authenticated.
     */
    public static final int AuthenticationRequired = 530;
    /*
    * 	The authentication mechanism is too weak.
    */
    public static final int AuthenticationMechanismIsToWeak = 534;
    /*
     * 	Specified credentials are invalid.
     */
    public static final int  CredentialsInvalid = 535;
    /*
    * 	Encryption is required for the requested authentication mechanism.
    */
    public static final int EncryptionRequiredRequestedMechanism = 538;
    /*
     * 	Mailbox is unavailable.
     */
    public static final int MailboxUnavailable = 550;
    /*
    * 	User mailbox is not located on this server.
    */
    public static final int UserNotLocalTryAlternatePath = 551;
    /*
     * 	Exceeded storage allocation.
     */
    public static final int ExceededStorageAllocation = 552;
    /*
     *		Mailbox name is not allowed.
     */
    public static final int MailboxNameNotAllowed = 553;
    /*
     *	The transaction failed.
     */
    public static final int TransactionFailed = 554;
}
