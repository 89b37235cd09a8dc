package com.aspose.email;

/**
 * SMTP status codes.
 */
public final class SmtpStatusCode extends com.aspose.email.system.Enum
{
	/**
	 * No response code.
	 */
	public static final int NotDefined = 0;
	/**
	 * The requested action has not been taken.
	 */
	public static final int GeneralFailure = -1;
	/**
	 * System status.
	 */
	public static final int SystemStatus = 211;
	/**
	 * Help.
	 */
	public static final int HelpMessage = 214;
	/**
	 * The service is ready.
	 */
	public static final int ServiceReady = 220;
	/**
	 * The service is closing the transmission channel.
	 */
	public static final int ServiceClosingTransmissionChannel = 221;
	/**
	 * The authentication was successful.
	 */
	public static final int AuthenticationSucceeded = 235;
	/**
	 * The request was completed.
	 */
	public static final int Ok = 250;
	/**
	 * The user is not on this local host. The message will be forwarded.
	 */
	public static final int UserNotLocalWillForward = 251;
	/**
	 * The server cannot verify the destination mailbox.
	 */
	public static final int CannotVerifyUserWillAttemptDelivery = 252;
	/**
	 * A Base64 string that is the authentication challenge.
	 */
	public static final int Base64Response = 334;
	/**
	 * Start mail input; end with &lt;CRLF&gt;.&lt;CRLF&gt;.
	 */
	public static final int StartMailInput = 354;
	/**
	 * The service is not available; the transmission channel is closing.
	 */
	public static final int ServiceNotAvailable = 421;
	/**
	 * The password transition needed.
	 */
	public static final int PasswordTransitionNeeded = 432;
	/**
	 * The mailbox is unavailable or it is being used by another SMTP session.
	 */
	public static final int MailboxBusy = 450;
	/**
	 * The requested action was aborted because of a local processing error.
	 */
	public static final int LocalErrorInProcessing = 451;
	/**
	 * The requested action cannot be performed because the server has insufficient system storage.
	 */
	public static final int InsufficientStorage = 452;
	/**
	 * Cannot create a security context.
	 */
	public static final int ClientNotPermitted = 454;
	/**
	 * The server does not recognize the command.
	 */
	public static final int CommandUnrecognized = 500;
	/**
	 * A syntax error occurred, or the command line was too long.
	 */
	public static final int SyntaxError = 501;
	/**
	 * The command is not supported.
	 */
	public static final int CommandNotImplemented = 502;
	/**
	 * A required command is missing or it was sent in wrong context.
	 */
	public static final int CommandNotPermitted = 503;
	/**
	 * The command parameter is not implemented.
	 */
	public static final int UnrecognizedAuthenticationType = 504;
	/**
	 * The authentication is required.
	 */
	public static final int AuthenticationRequired = 530;
	/**
	 * The authentication mechanism is too weak.
	 */
	public static final int AuthenticationMechanismIsToWeak = 534;
	/**
	 * The authentication credentials are invalid.
	 */
	public static final int CredentialsInvalid = 535;
	/**
	 * The encryption is required.
	 */
	public static final int EncryptionRequiredRequestedMechanism = 538;
	/**
	 * The mailbox is unavailable.
	 */
	public static final int MailboxUnavailable = 550;
	/**
	 * The user is not local.
	 */
	public static final int UserNotLocalTryAlternatePath = 551;
	/**
	 * The storage allocation is exceeded.
	 */
	public static final int ExceededStorageAllocation = 552;
	/**
	 * The mailbox name is not allowed.
	 */
	public static final int MailboxNameNotAllowed = 553;
	/**
	 * The transaction failed.
	 */
	public static final int TransactionFailed = 554;

	/**
	 * Private constructor.
	 */
	private SmtpStatusCode() {
	}

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SmtpStatusCode.class, Integer.class)
		{
			{
				addConstant(zbfb.a(new byte[]{}), NotDefined);
				addConstant(zbfb.a(new byte[]{}), GeneralFailure);
				addConstant(zbfb.a(new byte[]{}), SystemStatus);
				addConstant(zbfb.a(new byte[]{}), HelpMessage);
				addConstant(zbfb.a(new byte[]{}), ServiceReady);
				addConstant(zbfb.a(new byte[]{}), ServiceClosingTransmissionChannel);
				addConstant(zbfb.a(new byte[]{}), AuthenticationSucceeded);
				addConstant("", Ok);
				addConstant(zbfb.a(new byte[]{}), UserNotLocalWillForward);
				addConstant(zbfb.a(new byte[]{}), CannotVerifyUserWillAttemptDelivery);
				addConstant(zbfb.a(new byte[]{}), Base64Response);
				addConstant(zbfb.a(new byte[]{}), StartMailInput);
				addConstant(zbfb.a(new byte[]{}), ServiceNotAvailable);
				addConstant(zbfb.a(new byte[]{}), PasswordTransitionNeeded);
				addConstant(zbfb.a(new byte[]{}), MailboxBusy);
				addConstant(zbfb.a(new byte[]{}), LocalErrorInProcessing);
				addConstant(zbfb.a(new byte[]{}), InsufficientStorage);
				addConstant(zbfb.a(new byte[]{}), ClientNotPermitted);
				addConstant(zbfb.a(new byte[]{}), CommandUnrecognized);
				addConstant(zbfb.a(new byte[]{}), SyntaxError);
				addConstant(zbfb.a(new byte[]{}), CommandNotImplemented);
				addConstant(zbfb.a(new byte[]{}), CommandNotPermitted);
				addConstant(zbfb.a(new byte[]{}), UnrecognizedAuthenticationType);
				addConstant(zbfb.a(new byte[]{}), AuthenticationRequired);
				addConstant(zbfb.a(new byte[]{}), AuthenticationMechanismIsToWeak);
				addConstant(zbfb.a(new byte[]{}), CredentialsInvalid);
				addConstant(zbfb.a(new byte[]{}), EncryptionRequiredRequestedMechanism);
				addConstant(zbfb.a(new byte[]{}), MailboxUnavailable);
				addConstant(zbfb.a(new byte[]{}), UserNotLocalTryAlternatePath);
				addConstant(zbfb.a(new byte[]{}), ExceededStorageAllocation);
				addConstant(zbfb.a(new byte[]{}), MailboxNameNotAllowed);
				addConstant(zbfb.a(new byte[]{}), TransactionFailed);
			}
		});
	}
}
