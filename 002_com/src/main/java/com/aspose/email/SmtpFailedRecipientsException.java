package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Contains information about a Simple Mail Transfer Protocol (SMTP) failures.
 **/
public class SmtpFailedRecipientsException extends SmtpFailedRecipientException {
    private static final long serialVersionUID = 1L;

    /**
     * Initializes a new instance of the SmtpFailedRecipientsException class.
     **/
    public SmtpFailedRecipientsException() {
        innerExceptions = new SmtpFailedRecipientException[0];
    }

    /**
     * Initializes a new instance of the SmtpFailedRecipientsException class using the specified error message as a parameter.
     *
     * @param message
     * A String containing the error description.
     **/
    public SmtpFailedRecipientsException(String message) {
        super(message);
        innerExceptions = new SmtpFailedRecipientException[0];
    }

    /**
     * Initializes a new instance of the SmtpFailedRecipientsException class using the specified error message as a parameter.
     *
     * @param message
     * A String containing the error description.
     * @param innerException
     * The originating Exception that caused this one, or null if no exception is passed.
     **/
    public SmtpFailedRecipientsException(String message, Throwable innerException) {
        super(message, innerException);
        SmtpFailedRecipientException smtpFailedRecipientException = com.aspose.email.internal.conversion.Converter2.tryCast(innerException, SmtpFailedRecipientException.class);
        innerExceptions = smtpFailedRecipientException == null ? new SmtpFailedRecipientException[0] : new SmtpFailedRecipientException[]{
                smtpFailedRecipientException
        };
    }

    /**
     * Initializes a new instance of the SmtpFailedRecipientsException class using the specified error message, innerExceptions and failedRecipient .
     *
     * @param message
     * input parameter
     * @param innerExceptions
     **/
    public SmtpFailedRecipientsException(String message, SmtpFailedRecipientException[] innerExceptions) {
        super(message, innerExceptions != null && innerExceptions.length > 0 ? innerExceptions[0].getFailedRecipient() : null, innerExceptions != null && innerExceptions.length > 0 ? innerExceptions[0] : null);

        if (innerExceptions == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        this.innerExceptions = !((boolean) (null != innerExceptions)) ? new SmtpFailedRecipientException[0] : innerExceptions;
    }

    SmtpFailedRecipientsException(com.aspose.email.system.collections.generic.List<com.aspose.email.SmtpFailedRecipientException> exceptions, boolean explicitFlag) {
        super(explicitFlag ? ExceptionMessages.get("") : ExceptionMessages.get(""), exceptions != null && exceptions.size() > 0 ? exceptions.get_Item(0).getFailedRecipient() : null,
                (exceptions == null ? null : (exceptions.size() == 0 ? null : exceptions.get_Item(0))));

        if (exceptions == null) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }
        innerExceptions = new com.aspose.email.SmtpFailedRecipientException[exceptions == null ? 0 : exceptions.size()];

        int j = 0;

        for (SmtpFailedRecipientException ex : exceptions) {
            innerExceptions[j++] = ex;
        }
    }

    /**
     * Gets a collection that contains exceptions.
     **/
    private SmtpFailedRecipientException[] innerExceptions;

    public SmtpFailedRecipientException[] getInnerExceptions() {
        return innerExceptions;
    }
}
