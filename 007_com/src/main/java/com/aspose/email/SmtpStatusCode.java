package com.aspose.email;

/** 
 Describes the type of codes returned by a remote SMTP server.
*/
public final class SmtpStatusCode extends com.aspose.email.system.Enum
{

	/** 
	 No status code defined.
	*/
	public static final int NotDefined = 0;
	/** 
	 An aggregate status code type for errors that are not associated with SMTP failure codes.
	 Generally indicates an unexpected response from the server.
	*/
	public static final int GeneralFailure = -1;
	/** 
	 System status message was received, indicating that the server is returning a response to a
	 STAT command.
	*/
	public static final int SystemStatus = 211;
	/** 
	 Help message was returned, indication that the message contains only information intended for
	 the human user.
	*/
	public static final int HelpMessage = 214;
	/** 
	 Service is ready.
	*/
	public static final int ServiceReady = 220;
	/** 
	 Service is closing the connection.
	*/
	public static final int ServiceClosingTransmissionChannel = 221;
	/** 
	 Authentication credentials were accepted, and the certified user is now logged onto the server.
	*/
	public static final int AuthenticationSucceeded = 235;
	/** 
	 Remote mail server replied "Requested mail action OK".
	*/
	public static final int Ok = 250;
	/** 
	 The user specified in the recipient address is not a local user, but the mail server has accepted
	 the message and forwarded it to another mail server.
	*/
	public static final int UserNotLocalWillForward = 251;
	/** 
	 The user specified in the recipient address is unknown to the mail server, but the mail server
	 has accepted the message and forwarded it to another mail server.
	*/
	public static final int CannotVerifyUserWillAttemptDelivery = 252;
	/** 
	 Server is waiting for a Base64 encoded string.
	*/
	public static final int Base64Response = 334;
	/** 
	 Mail server acknowledges receipt of the SEND, SOML, or SAML command, and indicates that the
	 mail server is waiting for the mail data.
	*/
	public static final int StartMailInput = 354;
	/** 
	 Remote server is not available.
	*/
	public static final int ServiceNotAvailable = 421;
	/** 
	 The authentication request was rejected because the password file must be converted to a hashed
	 password format.
	*/
	public static final int PasswordTransitionNeeded = 432;
	/** 
	 Mailbox is unavailable. Request not taken.
	*/
	public static final int MailboxBusy = 450;
	/** 
	 Mail server error. Request not taken.
	*/
	public static final int LocalErrorInProcessing = 451;
	/** 
	 Request not taken; mail server does not have sufficient storage space.
	*/
	public static final int InsufficientStorage = 452;
	/** 
	 Mail server cannot receive mail from the specified mail host.
	*/
	public static final int ClientNotPermitted = 454;
	/** 
	 Command unrecognized.
	*/
	public static final int CommandUnrecognized = 500;
	/** 
	 Syntax error in parameters or arguments.
	*/
	public static final int SyntaxError = 501;
	/** 
	 Command not implemented.
	*/
	public static final int CommandNotImplemented = 502;
	/** 
	 Bad sequence of commands.
	*/
	public static final int CommandNotPermitted = 503;
	/** 
	 Specified authentication type is not supported.
	*/
	public static final int UnrecognizedAuthenticationType = 504;
	/** 
	 Authentication required.
	*/
	public static final int AuthenticationRequired = 530;
	/** 
	 The requested authentication mechanism is too weak.
	*/
	public static final int AuthenticationMechanismIsToWeak = 534;
	/** 
	 Invalid credentials.
	*/
	public static final int CredentialsInvalid = 535;
	/** 
	 The encryption required for the requested authentication mechanism.
	*/
	public static final int EncryptionRequiredRequestedMechanism = 538;
	/** 
	 Mailbox is unavailable.
	*/
	public static final int MailboxUnavailable = 550;
	/** 
	 User is not a local user.
	*/
	public static final int UserNotLocalTryAlternatePath = 551;
	/** 
	 The mail message exceeds the storage allocation allowed by the server.
	*/
	public static final int ExceededStorageAllocation = 552;
	/** 
	 Mailbox name is not allowed.
	*/
	public static final int MailboxNameNotAllowed = 553;
	/** 
	 Transaction failed.
	*/
	public static final int TransactionFailed = 554;

	private SmtpStatusCode()
	{}

	static
	{
		register(new SmtpResponseCode(SmtpStatusCode.class, Integer.class));
	}
}
