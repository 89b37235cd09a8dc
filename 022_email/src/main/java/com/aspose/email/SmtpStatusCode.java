package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Contains constants which are possible smtp server response status codes.
 */
public final class SmtpStatusCode extends Enum {

	/**
	 * Not defined
	 */
	public static final int NotDefined = 0;

	/**
	 * A network error occurred. No status is available.
	 */
	public static final int GeneralFailure = -1;

	/**
	 * System status, or help reply in response to a SmtpStatusCode.Help command.
	 */
	public static final int SystemStatus = 211;

	/**
	 * The help message that is returned in response to a SmtpStatusCode.Help command.
	 */
	public static final int HelpMessage = 214;

	/**
	 * The server is ready.
	 */
	public static final int ServiceReady = 220;

	/**
	 * The server is closing the transmission channel.
	 */
	public static final int ServiceClosingTransmissionChannel = 221;

	/**
	 * Authentication succeded
	 */
	public static final int AuthenticationSucceeded = 235;

	/**
	 * The requested mail action completed successfully.
	 */
	public static final int Ok = 250;

	/**
	 * The user mailbox is not located on the server, the mail will be forwarded.
	 */
	public static final int UserNotLocalWillForward = 251;

	/**
	 * User is not local, specifies that the system cannot verify a user name as local, but which will deliver a message to the user and forward it to another host.
	 */
	public static final int CannotVerifyUserWillAttemptDelivery = 252;

	/**
	 * Server Challenge.
	 */
	public static final int Base64Response = 334;

	/**
	 * Start mail input
	 */
	public static final int StartMailInput = 354;

	/**
	 * The server is not available. The transmission channel will close.
	 */
	public static final int ServiceNotAvailable = 421;

	/**
	 * Password transition needed.
	 */
	public static final int PasswordTransitionNeeded = 432;

	/**
	 * The mail could not be sent.
	 */
	public static final int MailboxBusy = 450;

	/**
	 * The command could not be processed because of a local error.
	 */
	public static final int LocalErrorInProcessing = 451;

	/**
	 * The server could not process the command because of a system error.
	 */
	public static final int InsufficientStorage = 452;

	/**
	 * Client was not authenticated or to send anonymous mail to a server that does not support anonymous mail.
	 */
	public static final int ClientNotPermitted = 454;

	/**
	 * Command unrecognized
	 */
	public static final int CommandUnrecognized = 500;

	/**
	 * Syntax error
	 */
	public static final int SyntaxError = 501;

	/**
	 * The command is not implemented.
	 */
	public static final int CommandNotImplemented = 502;

	/**
	 * Bad sequence of commands.
	 */
	public static final int CommandNotPermitted = 503;

	/**
	 * The specified authentication type is not recognized.
	 */
	public static final int UnrecognizedAuthenticationType = 504;

	/** Authentication required. */
	public static final int AuthenticationRequired = 530;

	/**
	 * Authentication mechanism is to weak
	 */
	public static final int AuthenticationMechanismIsToWeak = 534;

	/**
	 * Invalid credentials.
	 */
	public static final int CredentialsInvalid = 535;

	/**
	 * Encryption required requested mechanism.
	 */
	public static final int EncryptionRequiredRequestedMechanism = 538;

	/**
	 * The mailbox name could not be found, or the mailbox could not be accessed.
	 */
	public static final int MailboxUnavailable = 550;

	/**
	 * The user mailbox is not located on this server.
	 */
	public static final int UserNotLocalTryAlternatePath = 551;

	/**
	 * The message exceeds the storage allocation.
	 */
	public static final int ExceededStorageAllocation = 552;

	/**
	 * The mailbox name is not allowed.
	 */
	public static final int MailboxNameNotAllowed = 553;

	/**
	 * The transaction has failed.
	 */
	public static final int TransactionFailed = 554;

	static {
		register(new SimpleEnum(SmtpStatusCode.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), NotDefined);
				addConstant(StringDecoder.decode(new byte[]{}), GeneralFailure);
				addConstant(StringDecoder.decode(new byte[]{}), SystemStatus);
				addConstant(StringDecoder.decode(new byte[]{}), HelpMessage);
				addConstant(StringDecoder.decode(new byte[]{}), ServiceReady);
				addConstant(StringDecoder.decode(new byte[]{}), ServiceClosingTransmissionChannel);
				addConstant(StringDecoder.decode(new byte[]{}), AuthenticationSucceeded);
				addConstant("", Ok);
				addConstant(StringDecoder.decode(new byte[]{}), UserNotLocalWillForward);
				addConstant(StringDecoder.decode(new byte[]{}), CannotVerifyUserWillAttemptDelivery);
				addConstant(StringDecoder.decode(new byte[]{}), Base64Response);
				addConstant(StringDecoder.decode(new byte[]{}), StartMailInput);
				addConstant(StringDecoder.decode(new byte[]{}), ServiceNotAvailable);
				addConstant(StringDecoder.decode(new byte[]{}), PasswordTransitionNeeded);
				addConstant(StringDecoder.decode(new byte[]{}), MailboxBusy);
				addConstant(StringDecoder.decode(new byte[]{}), LocalErrorInProcessing);
				addConstant(StringDecoder.decode(new byte[]{}), InsufficientStorage);
				addConstant(StringDecoder.decode(new byte[]{}), ClientNotPermitted);
				addConstant(StringDecoder.decode(new byte[]{}), CommandUnrecognized);
				addConstant(StringDecoder.decode(new byte[]{}), SyntaxError);
				addConstant(StringDecoder.decode(new byte[]{}), CommandNotImplemented);
				addConstant(StringDecoder.decode(new byte[]{}), CommandNotPermitted);
				addConstant(StringDecoder.decode(new byte[]{}), UnrecognizedAuthenticationType);
				addConstant(StringDecoder.decode(new byte[]{}), AuthenticationRequired);
				addConstant(StringDecoder.decode(new byte[]{}), AuthenticationMechanismIsToWeak);
				addConstant(StringDecoder.decode(new byte[]{}), CredentialsInvalid);
				addConstant(StringDecoder.decode(new byte[]{}), EncryptionRequiredRequestedMechanism);
				addConstant(StringDecoder.decode(new byte[]{}), MailboxUnavailable);
				addConstant(StringDecoder.decode(new byte[]{}), UserNotLocalTryAlternatePath);
				addConstant(StringDecoder.decode(new byte[]{}), ExceededStorageAllocation);
				addConstant(StringDecoder.decode(new byte[]{}), MailboxNameNotAllowed);
				addConstant(StringDecoder.decode(new byte[]{}), TransactionFailed);
			}
		});
	}

}
