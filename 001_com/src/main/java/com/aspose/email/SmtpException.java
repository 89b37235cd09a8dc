package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

public class SmtpException extends com.aspose.email.system.exceptions.Exception {
    // <summary>
    // Initializes a new instance of the SmtpException class with the specified
    // status code.
    // </summary>
    // <param name="statusCode">The status code.</param>
    public SmtpException(int statusCode) {
        super(describeStatusCode(statusCode));
        this.statusCode = statusCode;
    }

    public SmtpException() {
        this(-1);
    }

    // <summary>
    // Initializes a new instance of the SmtpException class with the specified
    // status code
    // and detail string.
    // </summary>
    // <param name="statusCode">The status code</param>
    // <param name="detail">Exception details</param>
    public SmtpException(int statusCode, String detail) {
        super(detail);
        this.statusCode = statusCode;
    }

    // <summary>
    // Initializes a new instance of the SmtpException class with the specified
    // error text.
    // </summary>
    // <param name="message">Exception's message.</param>
    public SmtpException(String message) {
        super(message);
    }

    // <summary>
    // Initializes a new instance of the SmtpException class with the specified
    // error text and inner exception.
    // </summary>
    // <param name="message">Exception's message.</param>
    // <param name="innerException">An inner exception.</param>
    public SmtpException(String message, Throwable inner) {
        super(message, inner);
    }

    SmtpException(int statusCode, String statusDescription, boolean disableDescriptionRecognizing) {
        super(formatMessage(statusCode, statusDescription));
        this.statusCode = statusCode;
    }


    // <summary>
    // Initializes a new instance of the SmtpException class with the specified
    // status description
    // and detail string.
    // </summary>
    // <param name="statusDescription">The status description</param>
    // <param name="details">Exception details</param>
    SmtpException(String statusDescription, String details) {
        super(StringUtil.concatAll(new String[]{statusDescription, StringDecoder.decode(new byte[]{-111}),
                StringUtil.format(ErrorMessages.decode(""), new Object[]{details})}));
    }

    static String formatMessage(int statusCode, String additionalDetails) {
        return StringUtil.concatAll(new String[]{describeStatusCode(statusCode), StringDecoder.decode(new byte[]{-111}), StringUtil
                .format(ExtendedPropertiesComparisonField$Appointment.decode(""), new Object[]{additionalDetails})});
    }

    private static final long serialVersionUID = 1L;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int value) {
        statusCode = value;
    }

    private int statusCode = -1;

    static String describeStatusCode(final int statusCode) {
        String statusDescription = Messages$MimeException.decode("");
        switch (statusCode) {
            case 211:
                statusDescription = Messages$MimeException.decode("");
                break;
            case 214:
                statusDescription = Messages$MimeException.decode("");
                break;
            case 220:
                statusDescription = Messages$MimeException.decode("");
                break;
            case 221:
                statusDescription = Messages$MimeException.decode("");
                break;
            case 250:
                statusDescription = Messages$MimeException.decode("");
                break;
            case 251:
                statusDescription = Messages$MimeException.decode("");
                break;
            case 354:
                statusDescription = Messages$MimeException.decode("");
                break;
            case 421:
                statusDescription = Messages$MimeException.decode("");
                break;
            case 450:
                statusDescription = Messages$MimeException.decode("");
                break;
            case 451:
                statusDescription = Messages$MimeException.decode("");
                break;
            case 452:
                statusDescription = Messages$MimeException.decode("");
                break;
            case 454:
                statusDescription = Messages$MimeException.decode("");
                break;
            case 501:
                statusDescription = Messages$MimeException.decode("");
                break;
            case 502:
                statusDescription = Messages$MimeException.decode("");
                break;
            case 503:
                statusDescription = Messages$MimeException.decode("");
                break;
            case 504:
                statusDescription = Messages$MimeException.decode("");
                break;
            case 530:
                statusDescription = Messages$MimeException.decode("");
                break;
            case 550:
                statusDescription = Messages$MimeException.decode("");
                break;
            case 551:
                statusDescription = Messages$MimeException.decode("");
                break;
            case 552:
                statusDescription = Messages$MimeException.decode("");
                break;
            case 553:
                statusDescription = Messages$MimeException.decode("");
                break;
            case 554:
                statusDescription = Messages$MimeException.decode("");
                break;
        }

        return statusDescription;
    }

}
