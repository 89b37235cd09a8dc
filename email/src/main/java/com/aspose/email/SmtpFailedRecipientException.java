package com.aspose.email;

/**
 * Represents a failure to send to an e-mail recipient.
 **/
public class SmtpFailedRecipientException extends SmtpException {
    private static final long serialVersionUID = 1L;

    /** Whether the send failed for every recipient. */
    boolean allFailed;

    /**
     * Initializes a new instance of the SmtpFailedRecipientException class.
     **/
    public SmtpFailedRecipientException() {
    }

    /**
     * Initializes a new instance of the SmtpFailedRecipientException class using the specified error message as a parameter.
     *
     * @param message
     * The error message.
     **/
    public SmtpFailedRecipientException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the SmtpFailedRecipientException class using the specified error message as a parameter.
     *
     * @param message
     * A String containing the error description.
     * @param innerException
     * The originating Exception that caused this one, or null if no exception is passed.
     **/
    public SmtpFailedRecipientException(String message, Throwable innerException) {
        super(message, innerException);
    }

    /**
     * Initializes a new instance of the SmtpFailedRecipientException class with the specified status code and failed recipient.
     *
     * @param statusCode
     * An enumeration that identifies the status code of the error.
     * @param failedRecipient
     * The e-mail address of the failed recipient.
     **/
    public SmtpFailedRecipientException(int statusCode, String failedRecipient) {
        super(statusCode);
        this.failedRecipient = failedRecipient;
    }

    /**
     * Initializes a new instance of the SmtpFailedRecipientException class using the specified error message as a parameter.
     *
     * @param statusCode
     * A SmtpStatusCode indicating the error that occurred.
     * @param failedRecipient
     * A String containing the e-mail address of the intended recipient of the message.
     * @param message
     * A String containing the error description.
     **/
    public SmtpFailedRecipientException(int statusCode, String failedRecipient, String message) {
        super(statusCode, message, true);
        this.failedRecipient = failedRecipient;
    }

    /**
     * Initializes a new instance of the SmtpFailedRecipientException class using the specified error message and innerException.
     *
     * @param message
     * A String containing the error description.
     * @param failedRecipient
     * A String containing the e-mail address of the intended recipient of the message.
     * @param innerException
     * The originating Exception that caused this one, or null if no exception is passed.
     **/
    public SmtpFailedRecipientException(String message, String failedRecipient, com.aspose.email.system.exceptions.Exception innerException) {
        super(message, innerException);
        this.failedRecipient = failedRecipient;
    }

    /**
     * Gets the e-mail address for the intended recipient.
     **/
    private String failedRecipient;

    public String getFailedRecipient() {
        return failedRecipient;
    }
    boolean explicitFlag;

}
