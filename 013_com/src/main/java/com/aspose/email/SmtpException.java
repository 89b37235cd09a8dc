package com.aspose.email;

import com.aspose.ms.System.StringHelper;

import java.util.Iterator;

public class SmtpException extends AsposeException
{
    private static final long serialVersionUID = 1L;
    
    private static String formatServerResponse(final int statusCode, final String serverResponse)
    {
	return (StringHelper.concat(new String[] { getStatusDescription(statusCode), " ",
		                // Append the server response to the description.
		                StringHelper.format("The server response: {0}",
				                new Object[] { serverResponse }) }));
    }

    /**
     * Gets the word description of the status code.
     */
    static String getStatusDescription(int statusCode)
    {
        switch (statusCode)
        {
            case 211 /*SmtpStatusCode.SystemStatus*/:
                return "System status, or system help reply.";
            case 214 /*SmtpStatusCode.HelpMessage*/:
                return "Help message.";
            case 220 /*SmtpStatusCode.ServiceReady*/:
                return "Service ready.";
            case 221 /*SmtpStatusCode.ServiceClosingTransmissionChannel*/:
                return "Service closing transmission channel.";
            case 250 /*SmtpStatusCode.Ok*/:
                return "Completed.";
            case 251 /*SmtpStatusCode.UserNotLocalWillForward*/:
                return "User not local; will forward to specified path.";
            case 354 /*SmtpStatusCode.StartMailInput*/:
                return "";
            case 421 /*SmtpStatusCode.ServiceNotAvailable*/:
                return "Service not available, closing transmission channel.";
            case 450 /*SmtpStatusCode.MailboxBusy*/:
                return "Mailbox unavailable.";
            case 451 /*SmtpStatusCode.LocalErrorInProcessing*/:
                return "Error in processing.";
            case 452 /*SmtpStatusCode.InsufficientStorage*/:
                return "Insufficient system storage.";
            case 454 /*SmtpStatusCode.ClientNotPermitted*/:
                return "Client does not have permission to submit mail to this server.";
            case 501 /*SmtpStatusCode.SyntaxError*/:
                return "Syntax error in parameters or arguments.";
            case 502 /*SmtpStatusCode.CommandNotImplemented*/:
                return "Command not implemented.";
            case 503 /*SmtpStatusCode.CommandNotPermitted*/:
                return "Bad sequence of commands.";
            case 504 /*SmtpStatusCode.UnrecognizedAuthenticationType*/:
                return "Unrecognized authentication type.";
            case 530 /*SmtpStatusCode.AuthenticationRequired*/:
                return "The SMTP server requires a secure connection or the client was not authenticated.";
            case 550 /*SmtpStatusCode.MailboxUnavailable*/:
                return "Mailbox unavailable.";
            case 551 /*SmtpStatusCode.UserNotLocalTryAlternatePath*/:
                return "User not local; please try a different path.";
            case 552 /*SmtpStatusCode.ExceededStorageAllocation*/:
                return "Exceeded storage allocation.";
            case 553 /*SmtpStatusCode.MailboxNameNotAllowed*/:
                return "Mailbox name not allowed.";
            case 554 /*SmtpStatusCode.TransactionFailed*/:
                return "Transaction failed.";
            default:
                return "Syntax error, command unrecognized.";
        }
    }

    /**
     * Initializes a new instance of the SmtpException class with
     * the specified status code.
     * 
     * @param statusCode An SmtpStatusCode value indicating the reason
     *            for the failure.
     */
    public SmtpException(int statusCode)
    {
        super(getStatusDescription(statusCode));
        this.statusCode = statusCode;
    }

    /**
     * Initializes a new instance of the SmtpException class with
     * the specified status code and message.
     * 
     * @param statusCode An SmtpStatusCode value indicating the reason
     *            for the failure.
     * @param message The message that describes the error that occurred.
     */
    public SmtpException(int statusCode, String message)
    {
        super(message);
        this.statusCode = statusCode;
    }

    /**
     * Initializes a new instance of the SmtpException class.
     */
    public SmtpException()
    {
        this(-1);
    }

    /**
     * Initializes a new instance of the SmtpException class with
     * a specified error message
     * 
     * @param message The message that describes the error that occurred.
     */
    public SmtpException(String message)
    {
        super(message);
    }

    private static String appendFailedRecipients(String message, SendMessagesResult failures)
    {
        if (failures == null)
            return message;
        
        String failedRecipientsString = "";
        
        Iterator iterator = failures.getFailed().getValues().iterator();
        while (iterator.hasNext())
        {
            Throwable throwable = (Throwable) iterator.next();
            failedRecipientsString += ResourceStringDecoder.decode(new byte[]{105, 117}) + throwable.getMessage();
        }
        
        return message + failedRecipientsString;
    }
    
    /**
     * Initializes a new instance of the SmtpException class with
     * a specified error message and send-messages result
     * 
     * @param message The message that describes the error that occurred.
     * @param operationDetails an results object containing additional details 
     *        of the errors
     */
    public SmtpException(String message, SendMessagesResult operationDetails)
    {
        super(SmtpException.appendFailedRecipients(message, operationDetails));
        this.operationDetails.merge(operationDetails);
    }

    /**
     * Initializes a new instance of the SmtpException class with
     * a specified error message and a reference to the inner exception that is
     * the cause of this exception.
     * 
     * @param message The message that describes the error that occurred.
     * @param innerException The exception that caused this exception to be
     *            thrown.
     */
    public SmtpException(String message, Throwable innerException)
    {
        super(message, innerException);
    }

    public SmtpException(String message, Throwable innerException, MailMessage mailMessage)
    {
        super(message, innerException);
        operationDetails.getFailed().addItem(mailMessage, this);
    }
    
    public SmtpException(String message, MailMessage mailMessage)
    {
        super(message);
        operationDetails.getFailed().addItem(mailMessage, this);
    }
    
    SmtpException(int serverStatusCode, String description, boolean isServerResponse)
    {
	super(formatServerResponse(serverStatusCode, description));
	this.statusCode = serverStatusCode;
    }

    SmtpException(String exceptionDescription, String response)
    {
	super(StringHelper.concat(new String[] { exceptionDescription, " ",
		                // Append the server response to the description.
		                StringHelper.format("The server response: {0}",
				                new Object[] { response }) }));
    }

    private int statusCode = -1;

    /**
     * Gets the status code returned by an SMTP server for a failed e-mail
     * transaction.
     * 
     * @return An SmtpStatusCode value indicating the SMTP status.
     */
    public final int getStatusCode()
    {
        return statusCode;
    }

    public final void setStatusCode(int value)
    {
        statusCode = value;
    }

    private final SendMessagesResult operationDetails = new SendMessagesResult();

    public final SendMessagesResult getOperationDetails()
    {
        return operationDetails;
    }    
}
