package com.aspose.email;

/** 
 <p>Contains codes that define an SMTP response.</p>
*/
public final class SmtpStatusCode extends com.aspose.email.system.Enum
{
	/** 
	 <p>There is no response code.</p>
	*/
	public static final int NotDefined = 0;

	/** 
	 <p>There is no response code.</p>
	*/
	public static final int GeneralFailure = -1;

	/** 
	 <p>This code is not supported.</p>
	*/
	public static final int SystemStatus = 211;

	/** 
	 <p>Help message.</p>
	*/
	public static final int HelpMessage = 214;

	/** 
	 <p>The SMTP service is ready.</p>
	*/
	public static final int ServiceReady = 220;

	/** 
	 <p>The SMTP service is closing the transmission channel.</p>
	*/
	public static final int ServiceClosingTransmissionChannel = 221;

	/** 
	 <p>Authentication succeeded.</p>
	*/
	public static final int AuthenticationSucceeded = 235;

	/** 
	 <p>The request mail action was completed.</p>
	*/
	public static final int Ok = 250;

	/** 
	 <p>User is not a local account and the SMTP service will forward the message.</p>
	*/
	public static final int UserNotLocalWillForward = 251;

	/** 
	 <p>User was not found, but the server can accept messages for the user.</p>
	*/
	public static final int CannotVerifyUserWillAttemptDelivery = 252;

	/** 
	 <p>The response from the SMTP server is base64-encoded.</p>
	*/
	public static final int Base64Response = 334;

	/** 
	 <p>The body of the message should be input.</p>
	*/
	public static final int StartMailInput = 354;

	/** 
	 <p>The service is not availble.</p>
	*/
	public static final int ServiceNotAvailable = 421;

	/** 
	 <p>The password must be changed.</p>
	*/
	public static final int PasswordTransitionNeeded = 432;

	/** 
	 <p>The mailbox for the destination recipient is busy.</p>
	*/
	public static final int MailboxBusy = 450;

	/** 
	 <p>An error occurred while the SMTP service was processing the request.</p>
	*/
	public static final int LocalErrorInProcessing = 451;

	/** 
	 <p>There is not enough system storage.</p>
	*/
	public static final int InsufficientStorage = 452;

	/** 
	 <p>The client is not permitted.</p>
	*/
	public static final int ClientNotPermitted = 454;

	/** 
	 <p>The server does not recognize the command.</p>
	*/
	public static final int CommandUnrecognized = 500;

	/** 
	 <p>The command is invalid.</p>
	*/
	public static final int SyntaxError = 501;

	/** 
	 <p>The command is not implemented by the SMTP service.</p>
	*/
	public static final int CommandNotImplemented = 502;

	/** 
	 <p>The sequence of commands was wrong.</p>
	*/
	public static final int CommandNotPermitted = 503;

	/** 
	 <p>A command parameter is not implemented by the SMTP service.</p>
	*/
	public static final int UnrecognizedAuthenticationType = 504;

	/** 
	 <p>The action is not performed.  The mailbox is unavailable.</p>
	*/
	public static final int AuthenticationRequired = 530;

	/** 
	 <p>The action is not performed.  The mailbox is unavailable due to user authentifaction method is to modest.</p>
	*/
	public static final int AuthenticationMechanismIsToWeak = 534;

	/** 
	 <p>The credentials are invalid.</p>
	*/
	public static final int CredentialsInvalid = 535;

	/** 
	 <p>Encryption is required for the requested authentication mechanism.</p>
	*/
	public static final int EncryptionRequiredRequestedMechanism = 538;

	/** 
	 <p>The action is not performed.  The mailbox is unavailable.</p>
	*/
	public static final int MailboxUnavailable = 550;

	/** 
	 <p>The action is not performed.  The user is not a local account.</p>
	*/
	public static final int UserNotLocalTryAlternatePath = 551;

	/** 
	 <p>The action is not performed.  The mailbox has exceeded its storage limit.</p>
	*/
	public static final int ExceededStorageAllocation = 552;

	/** 
	 <p>The action is not performed.  The mailbox was not found.</p>
	*/
	public static final int MailboxNameNotAllowed = 553;

	/** 
	 <p>The transaction failed.</p>
	*/
	public static final int TransactionFailed = 554;

	static
	{
		com.aspose.email.system.Enum.register(new SmtpReplyCode(SmtpStatusCode.class, Integer.class));
	}

	private SmtpStatusCode()
	{
	}
}
