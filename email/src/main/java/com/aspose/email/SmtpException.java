/*
 * Exception carrying an SMTP reply code and a SendMessagesResult of per-message failures.
 * Constructors either take the text as given, build it from the code through getStatusDescription,
 * or append the server's reply after a description or message. statusCode starts at -1 and stays
 * there for constructors that do not set it. Each exception owns its own operationDetails, which
 * the constructors taking a MailMessage or SendMessagesResult fill in.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * SMTP exception
 *
 *
 */
public class SmtpException extends AsposeException {
    private static final long serialVersionUID = 1L;

    /**
     * Builds "<description> The server response: <reply>", so code 550 with reply "no such user"
     * gives "Mailbox unavailable. The server response: no such user".
     */
    private static String formatMessage(int statusCode, String serverResponse) {
        return StringHelper.concat(new String[] {getStatusDescription(statusCode), " ",
                                             StringHelper.format("The server response: {0}", new Object[] {serverResponse})}); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Maps a reply code to fixed English text. Codes 450 and 550 share one text and 354 gives an
     * empty string. Any code without a case, including 500, 0 and -1, falls through to the default
     * text.
     */
    static String getStatusDescription(int statusCode) {
        switch (statusCode) {
            case 211:
                return "System status, or system help reply."; //$NON-NLS-1$
            case 214:
                return "Help message."; //$NON-NLS-1$
            case 220:
                return "Service ready."; //$NON-NLS-1$
            case 221:
                return "Service closing transmission channel."; //$NON-NLS-1$
            case 250:
                return "Completed."; //$NON-NLS-1$
            case 251:
                return "User not local; will forward to specified path."; //$NON-NLS-1$
            case 354:
                return ""; //$NON-NLS-1$
            case 421:
                return "Service not available, closing transmission channel."; //$NON-NLS-1$
            case 450:
                return "Mailbox unavailable."; //$NON-NLS-1$
            case 451:
                return "Error in processing."; //$NON-NLS-1$
            case 452:
                return "Insufficient system storage."; //$NON-NLS-1$
            case 454:
                return "Client does not have permission to submit mail to this server.";
            case 501:
                return "Syntax error in parameters or arguments."; //$NON-NLS-1$
            case 502:
                return "Command not implemented."; //$NON-NLS-1$
            case 503:
                return "Bad sequence of commands."; //$NON-NLS-1$
            case 504:
                return "Unrecognized authentication type.";
            case 530:
                return "The SMTP server requires a secure connection or the client was not authenticated.";
            case 550:
                return "Mailbox unavailable."; //$NON-NLS-1$
            case 551:
                return "User not local; please try a different path."; //$NON-NLS-1$
            case 552:
                return "Exceeded storage allocation."; //$NON-NLS-1$
            case 553:
                return "Mailbox name not allowed."; //$NON-NLS-1$
            case 554:
                return "Transaction failed."; //$NON-NLS-1$
            default:
                return "Syntax error, command unrecognized."; //$NON-NLS-1$

        }
    }

    /**
     * -1 is the same value as SmtpStatusCode.GeneralFailure and is kept by every constructor that
     * takes no code.
     */
    private int statusCode = -1;
    /**
     * This field is final and created with the exception, so getOperationDetails never returns
     * null.
     */
    private final SendMessagesResult operationDetails = new SendMessagesResult();

    public SmtpException(int code) {
        super(getStatusDescription(code));
        statusCode = code;
    }

    public SmtpException(int code, String message) {
        super(message);
        statusCode = code;
    }

    public SmtpException() {
        // The message becomes the default text, because -1 has no case in getStatusDescription.
        this(-1);
    }

    /**
     * statusCode keeps its default of -1.
     */
    public SmtpException(String message) {
        super(message);
    }

    /**
     * With null details the message is returned unchanged. Otherwise, for each failed entry, a
     * fixed separator and that exception's message are appended to the message in turn.
     */
    private static String appendFailedRecipients(String message, SendMessagesResult details) {
        if (details == null) {
            return message;
        }
        String emails = ""; //$NON-NLS-1$
        for (Throwable e : details.getFailed().getValues()) {
            emails += StringDecoder.decode(new byte[] {46, 85}) + e.getMessage(); //$NON-NLS-1$
        }
        return message + emails;
    }


    public SmtpException(String message, SendMessagesResult details) {
        super(appendFailedRecipients(message, details));
        // The merge has to follow super, so the failures go into this exception's own result after
        // the message is built.
        operationDetails.merge(details);
    }

    public SmtpException(String message, Throwable innerException) {
        super(message, innerException);
    }

    public SmtpException(String message, Throwable innerException, MailMessage mailMessage) {
        super(message, innerException);
        // Records this exception as the failure for the given message, so getOperationDetails
        // reports it.
        operationDetails.getFailed().addItem(mailMessage, this);
    }

    public SmtpException(String message, MailMessage mailMessage) {
        super(message);
        operationDetails.getFailed().addItem(mailMessage, this);
    }

    /**
     * The text combines the description of statusCode with the server's reply, and the code is
     * also stored.
     */
    SmtpException(int statusCode, String message, boolean wholeMessage) {
        super(formatMessage(statusCode, message));
        this.statusCode = statusCode;
    }

    /**
     * Unlike the coded constructor, the caller's text comes before the server response and
     * statusCode stays -1.
     */
    SmtpException(String message, String serverMessage) {
        super(StringHelper.concat(new String[] {message, " ", StringHelper.format("The server response: {0}", new Object[] {serverMessage})})); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public final int getStatusCode() {
        return statusCode;
    }

    /**
     * Lets the code be replaced after construction, which changes getStatusCode but not the
     * message.
     */
    public final void setStatusCode(int value) {
        statusCode = value;
    }

    public final SendMessagesResult getOperationDetails() {
        return operationDetails;
    }
}
