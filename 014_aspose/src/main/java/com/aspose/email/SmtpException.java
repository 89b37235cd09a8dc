/*
 * Exception for SMTP failures that carries a numeric reply code and a SendMessagesResult
 * describing which messages failed. Its message has to be built before the object exists, so the
 * static helpers turn a status code, a server reply or a batch result into text inside the super
 * call. Constructors that take a MailMessage record this exception against that message in its own
 * result, and the batch constructor merges the caller's result into it, so getOperationDetails
 * reflects whichever path was used. Constructors that take no code leave statusCode at -1.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

import java.util.Iterator;

public class SmtpException extends AsposeException {
    private static final long serialVersionUID = 1L;

    /**
     * Joins the code's description and the raw server text with a space, e.g. 550 and "no such
     * user" give "Mailbox unavailable. The server response: no such user".
     */
    private static String describeResponse(int statusCode, String serverMessage) {
        return StringHelper.concat(new String[]{describeStatus(statusCode), " ", StringHelper.format("The server response: {0}", new Object[]{serverMessage})});
    }

    /**
     * Maps reply codes to fixed English text, and 450 and 550 share one text. Any code without a
     * case, including 500 itself and the -1 default, falls through to the syntax-error text after
     * the switch.
     */
    static String describeStatus(int statusCode) {
        switch (statusCode) {
            case 211:
                return "System status, or system help reply.";
            case 214:
                return "Help message.";
            case 220:
                return "Service ready.";
            case 221:
                return "Service closing transmission channel.";
            case 250:
                return "Completed.";
            case 251:
                return "User not local; will forward to specified path.";
            case 354:
                return "";
            case 421:
                return "Service not available, closing transmission channel.";
            case 450:
                return "Mailbox unavailable.";
            case 451:
                return "Error in processing.";
            case 452:
                return "Insufficient system storage.";
            case 454:
                return "Client does not have permission to submit mail to this server.";
            case 501:
                return "Syntax error in parameters or arguments.";
            case 502:
                return "Command not implemented.";
            case 503:
                return "Bad sequence of commands.";
            case 504:
                return "Unrecognized authentication type.";
            case 530:
                return "The SMTP server requires a secure connection or the client was not authenticated.";
            case 550:
                return "Mailbox unavailable.";
            case 551:
                return "User not local; please try a different path.";
            case 552:
                return "Exceeded storage allocation.";
            case 553:
                return "Mailbox name not allowed.";
            case 554:
                return "Transaction failed.";
        }
        return "Syntax error, command unrecognized.";
    }

    /**
     * -1 marks that no SMTP code was supplied. Field initializers run after the super call, so
     * constructors that assign the code afterwards overwrite this value.
     */
    private int statusCode = -1;
    /**
     * Final and created empty, so getOperationDetails never returns null, even when no result or
     * message was given.
     */
    private final SendMessagesResult operationDetails = new SendMessagesResult();

    public SmtpException(int statusCode) {
        super(describeStatus(statusCode));
        this.statusCode = statusCode;
    }

    public SmtpException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public SmtpException() {
        // Delegates with -1, so the message is describeStatus(-1), which is the fall-through
        // syntax-error text.
        this(-1);
    }

    public SmtpException(String message) {
        super(message);
    }

    /**
     * Appends a separator and the Throwable's message for each failure value in the result. With a
     * null result or no failures, the message comes back unchanged. Each value is cast to
     * Throwable, so a value of any other type raises ClassCastException.
     */
    private static String appendFailures(String message, SendMessagesResult result) {
        if (result == null) {
            return message;
        }
        String s1 = "";
        Iterator iterator = result.getFailed().getValues().iterator();
        while (iterator.hasNext()) {
            Throwable e = (Throwable) iterator.next();
            s1 = s1 + ResourceStringReader.decodeString(new byte[]{-83, 24}) + e.getMessage();
        }
        return message + s1;
    }

    public SmtpException(String message, SendMessagesResult result) {
        super(appendFailures(message, result));
        operationDetails.merge(result);
    }

    public SmtpException(String message, Throwable innerException) {
        super(message, innerException);
    }

    public SmtpException(String message, Throwable innerException, MailMessage mailMessage) {
        super(message, innerException);
        // Registers this exception as the failure for mailMessage, which is possible only after
        // super has run.
        operationDetails.getFailed().addItem(mailMessage, this);
    }

    public SmtpException(String message, MailMessage mailMessage) {
        super(message);
        operationDetails.getFailed().addItem(mailMessage, this);
    }

    SmtpException(int statusCode, String serverMessage, boolean serverResponse) {
        super(describeResponse(statusCode, serverMessage));
        this.statusCode = statusCode;
    }

    SmtpException(String message, String serverResponse) {
        // Same layout as describeResponse, but with the caller's text in place of a code
        // description; statusCode stays -1.
        super(StringHelper.concat(new String[]{message, " ", StringHelper.format("The server response: {0}", new Object[]{serverResponse})}));
    }

    /**
     * The SMTP status code that belong to this exception.
     */
    public final int getStatusCode() {
        return statusCode;
    }

    /**
     * Changes only the code. The message text was fixed at construction and is not rebuilt.
     */
    public final void setStatusCode(int value) {
        statusCode = value;
    }

    /**
     * Returns detail information about sending messages operation.
     * @see SendMessagesResult
     */
    public final SendMessagesResult getOperationDetails() {
        // Returns the live object rather than a copy, so changes made through it are seen by every
        // later caller.
        return operationDetails;
    }
}
