package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

/**
 * The exception that is thrown when the SmpClient fails.
 */
public class SmtpException extends AsposeException {

	private static final long serialVersionUID = 1L;

    /**
     * The status that is returned when the SmpClient fails.
     */
    private int statusCode = SmtpStatusCode.GeneralFailure;

    private static String composeMessage(int statusCode, String serverMessage) {
        return StringUtil.concat(
                new String[]{
                        describeStatus(statusCode),
                        " ",
                        StringUtil.format("The server response: {0}", new Object[]{serverMessage})});
    }
    
    static String describeStatus(int statusCode) {
        switch (statusCode) {
            case SmtpStatusCode.EncryptionRequiredRequestedMechanism:
            default:
            case SmtpStatusCode.AuthenticationMechanismIsToWeak:
            case SmtpStatusCode.CommandUnrecognized:
            case SmtpStatusCode.PasswordTransitionNeeded:
                return "Syntax error, command unrecognized.";
            case SmtpStatusCode.SyntaxError:
                return "Syntax error in parameters or arguments.";
            case SmtpStatusCode.CommandNotImplemented:
                return "Command not implemented.";
            case SmtpStatusCode.CommandNotPermitted:
                return "Bad sequence of commands.";
            case SmtpStatusCode.AuthenticationRequired:
                return "The SMTP server requires a secure connection or the client was not authenticated.";
            case SmtpStatusCode.ClientNotPermitted:
                return "Client does not have permission to submit mail to this server.";
            case SmtpStatusCode.ExceededStorageAllocation:
                return "Exceeded storage allocation.";
            case SmtpStatusCode.HelpMessage:
                return "Help message.";
            case SmtpStatusCode.InsufficientStorage:
                return "Insufficient system storage.";
            case SmtpStatusCode.LocalErrorInProcessing:
                return "Error in processing.";
            case SmtpStatusCode.MailboxBusy:
                return "Mailbox unavailable.";
            case SmtpStatusCode.MailboxNameNotAllowed:
                return "Mailbox name not allowed.";
            case SmtpStatusCode.MailboxUnavailable:
                return "Mailbox unavailable.";
            case SmtpStatusCode.Ok:
                return "Completed.";
            case SmtpStatusCode.ServiceClosingTransmissionChannel:
                return "Service closing transmission channel.";
            case SmtpStatusCode.ServiceNotAvailable:
                return "Service not available, closing transmission channel.";
            case SmtpStatusCode.ServiceReady:
                return "Service ready.";
            case SmtpStatusCode.StartMailInput:
                return "";
            case SmtpStatusCode.SystemStatus:
                return "System status, or system help reply.";
            case SmtpStatusCode.TransactionFailed:
                return "Transaction failed.";
            case SmtpStatusCode.UserNotLocalTryAlternatePath:
                return "User not local; please try a different path.";
            case SmtpStatusCode.UserNotLocalWillForward:
                return "User not local; will forward to specified path.";
            case SmtpStatusCode.UnrecognizedAuthenticationType:
                return "Unrecognized authentication type.";
        }
    }
    
    /**
     * Initializes a new instance of the SmtpException class with a SmtpStatusCode value that indicates the error that occurred.
     *
     * @param statusCode A SmtpStatusCode value.
     */
    public SmtpException(int statusCode) {
        super(describeStatus(statusCode));
        this.statusCode = statusCode;
    }

    /**
     * Initializes a new instance of the SmtpException class with a SmtpStatusCode value that indicates the error that occurred and an additional message string.
     *
     * @param statusCode A SmtpStatusCode value that indicates the error that occurred.
     * @param message    A message string.
     */
    public SmtpException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    /**
     * Initializes a new instance of the SmtpException class.
     */
    public SmtpException() {
        this(SmtpStatusCode.GeneralFailure);
    }

    /**
     * Initializes a new instance of the SmtpException class with a specified error message.
     *
     * @param message A message string.
     */
    public SmtpException(String message) {
        super(message);
    }

    private static String appendFailedRecipients(String message, SendMessagesResult operationDetails) {
        if (operationDetails == null) {
            return message;
        }

        String recipients = "";
        for (Throwable failure : operationDetails.getFailed().getValues()) {
            recipients = recipients
            		+ StringDecoder.decode(new byte[]{(byte)-110,(byte)-78}) + failure.getMessage();
        }

        return message + recipients;
    }

    /**
     * Initializes a new instance of the SmtpException class with a specified error message and failed recipients.
     *
     * @param message           A message string.
     * @param operationDetails  Information about the operation.
     */
    public SmtpException(String message, SendMessagesResult operationDetails)
    {
        super(appendFailedRecipients(message, operationDetails));
        this.operationDetails.merge(operationDetails);
    }

    private final SendMessagesResult operationDetails = new SendMessagesResult();

    /**
     * Initializes a new instance of the SmtpException class with a specified error message and a reference to the inner exception that is the cause of this exception.
     *
     * @param message        A message string.
     * @param innerException A reference to the inner exception that is the cause of this exception.
     */
    public SmtpException(String message,
                         Throwable innerException) {
        super(message, innerException);
    }

    /**
     * Initializes a new instance of the SmtpException class with a specified error message and a reference to the inner exception that is the cause of this exception.
     *
     * @param message        A message string.
     * @param innerException A reference to the inner exception that is the cause of this exception.
     * @param failedMessage message which fails to delivery.
     */
    public SmtpException(String message,
                         Throwable innerException,
                         MailMessage failedMessage) {
        super(message, innerException);
        operationDetails.getFailed().addItem(failedMessage, this);
    }
    /**
     * Initializes a new instance of the SmtpException class with a specified error message and the message that failed to be delivered.
     *
     * @param message        A message string.
     * @param failedMessage message which fails to delivery.
     */    
    public SmtpException(String message,
                         MailMessage failedMessage) {
        super(message);
        operationDetails.getFailed().addItem(failedMessage, this);
    }
    /**
     * init SmtpException
     *
     * @param statusCode    smtp error code
     * @param message       server response text, appended after the default error description
     * @param notUserMessage   not used
     */
    SmtpException(int statusCode, String message, boolean notUserMessage)
    {
    	super(composeMessage(statusCode,message));
    	this.statusCode = statusCode;
    }

    SmtpException(String message, String serverMessage)
    {
        super(StringUtil.concat(
                new String[]{
                        message,
                        " ",
                        StringUtil.format("The server response: {0}", new Object[]{serverMessage})}));
    }

    /**
     * Gets a SmtpStatusCode value, indicating the error that occurred.
     *
     * @return A SmtpStatusCode value.
     */
    public final int getStatusCode() {
        return this.statusCode;
    }

    /**
     * Sets a SmtpStatusCode value, indicating the error that occurred.
     *
     * @param value A SmtpStatusCode value.
     */
    public final void setStatusCode(int value) {
        this.statusCode = value;
    }

    /**
     * @return Information about the operation.
     */
    public final SendMessagesResult getOperationDetails() {
        return this.operationDetails;
    }
}
