package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * The exception that is thrown when the SmtpClient.Send(MailMessage message) operation fails.
 **/
public class SmtpException extends com.aspose.email.system.exceptions.Exception {
    private static final long serialVersionUID = 1L;

    /**
     * Builds an error message from the description of the status code and the given text.
     **/
    static String buildMessage(int statusCode, String message) {
        return StringUtils.join(
                new String[]
                        {
                                getStatusDescription(statusCode),
                                ByteStringDecoder.decode(new byte[]{-16}),
                                StringUtils.format(ErrorMessageLookup.get(""), new Object[]{
                                        message
                                })
                        });
    }

    static String getStatusDescription(int statusCode) {
        switch (statusCode) {
            case 211:
                return ExceptionMessages.get("");
            case 214:
                return ExceptionMessages.get("");
            case 220:
                return ExceptionMessages.get("");
            case 221:
                return ExceptionMessages.get("");
            case 250:
                return ExceptionMessages.get("");
            case 251:
                return ExceptionMessages.get("");
            case 354:
                return ExceptionMessages.get("");
            case 421:
                return ExceptionMessages.get("");
            case 450:
                return ExceptionMessages.get("");
            case 451:
                return ExceptionMessages.get("");
            case 452:
                return ExceptionMessages.get("");
            case 454:
                return ExceptionMessages.get("");
            case 501:
                return ExceptionMessages.get("");
            case 502:
                return ExceptionMessages.get("");
            case 503:
                return ExceptionMessages.get("");
            case 504:
                return ExceptionMessages.get("");
            case 530:
                return ExceptionMessages.get("");
            case 550:
                return ExceptionMessages.get("");
            case 551:
                return ExceptionMessages.get("");
            case 552:
                return ExceptionMessages.get("");
            case 553:
                return ExceptionMessages.get("");
            case 554:
                return ExceptionMessages.get("");
            default:
                return ExceptionMessages.get("");
        }
    }

    /**
     * Creates an instance of a SmtpException class using 'statusCode'.
     *
     * @param statusCode
     * Smtp status code.
     **/
    public SmtpException(int statusCode) {
        super(getStatusDescription(statusCode));
        this.statusCode = statusCode;
    }

    /**
     * Creates an instance of a SmtpException class using 'statusCode' and 'message'.
     *
     * @param statusCode
     * Smtp status code.
     * @param message
     * Smtp Error description.
     **/
    public SmtpException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    /**
     * Creates an instance of a SmtpException.
     **/
    public SmtpException() {
        this(com.aspose.email.SmtpStatusCode.GeneralFailure);
    }

    /**
     * Creates an instance of a SmtpException class using 'message'.
     *
     * @param message
     * Smtp Error description.
     **/
    public SmtpException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the SmtpException class using the specified error message as a parameter.
     *
     * @param message
     * A String containing the error description.
     * @param innerException
     * The originating Exception that caused this one, or null if no exception is passed.
     **/
    public SmtpException(String message, Throwable innerException) {
        super(message, innerException);
    }

    SmtpException(int statusCode, String message, boolean explicitFlag) {
        super(buildMessage(statusCode, message));
        this.statusCode = statusCode;
    }

    /**
     * Creates an instance of a SmtpException class from a message and additional detail.
     **/
    SmtpException(String message, String detail) {
        super(StringUtils.join(
                new String[]
                        {
                                message,
                                ByteStringDecoder.decode(new byte[]{-16}),
                                StringUtils.format(ExpectedTokenErrors.get(""), new Object[]{
                                        detail
                                })
                        }));
    }

    /**
     * Return Smtp Error Code.
     **/
    private int statusCode = -1;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int value) {
        this.statusCode = value;
    }
}
