/*
 * Collects several per-recipient send failures into one exception. Every constructor fills the
 * inner-exception array, using an empty array in place of null, so getInnerExceptions never
 * returns null. When failures are given, the first one also feeds the superclass as both its
 * failed recipient and its cause, while the whole set stays in the array.
 */
package com.aspose.email;

import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.collections.generic.List;

/**
 * Represents the exception that is thrown when email cannot be sent to specified recipients.
 */
public class SmtpFailedRecipientsException extends SmtpFailedRecipientException {

    private static final long serialVersionUID = 1L;
    private final SmtpFailedRecipientException[] innerExceptions;
    /**
     * Initializes a new instance of the SmtpFailedRecipientsException class.
     */
    public SmtpFailedRecipientsException() {
        innerExceptions = new SmtpFailedRecipientException[0];
    }

    /**
     * Initializes a new instance of the SmtpFailedRecipientsException class with specified parameters.
     *
     * @param message A message string.
     */
    public SmtpFailedRecipientsException(String message) {
        super(message);
        innerExceptions = new SmtpFailedRecipientException[0];
    }

    /**
     * When tryCast yields a SmtpFailedRecipientException, the cause is wrapped in a one-element
     * array. When it yields null, the array is empty, though the cause still goes to super.
     */
    public SmtpFailedRecipientsException(String message,
                                         Throwable innerException) {
        super(message, innerException);
        SmtpFailedRecipientException exception = TypeCaster.tryCast(innerException, SmtpFailedRecipientException.class);
        innerExceptions = exception == null ? new SmtpFailedRecipientException[0] : new SmtpFailedRecipientException[]{exception};

    }

    public SmtpFailedRecipientsException(String message, SmtpFailedRecipientException[] innerExceptions) {
        // The length checks cover both null and empty input. For {e1, e2}, super gets e1's
        // recipient and e1 as cause; for null or {}, it gets null for both.
        super(message,
                innerExceptions != null && innerExceptions.length > 0 ? innerExceptions[0].getFailedRecipient() : null,
                innerExceptions != null && innerExceptions.length > 0 ? innerExceptions[0] : null);
        // A non-null array is kept by reference, not copied, so the caller's later writes to it
        // show through getInnerExceptions.
        this.innerExceptions = innerExceptions == null ? new SmtpFailedRecipientException[0] : innerExceptions;
    }

    SmtpFailedRecipientsException(List<SmtpFailedRecipientException> innerExceptions, boolean allFailed) {
        super(allFailed ? "Unable to send to all recipients." : "Unable to send to a recipient.",
                innerExceptions != null && innerExceptions.size() > 0 ? innerExceptions.get_Item(0).getFailedRecipient() : null,
                innerExceptions != null && innerExceptions.size() > 0 ? innerExceptions.get_Item(0) : null);
        // Replacing a null list with an empty one lets the sizing and the loop below run, which
        // yields an empty array.
        innerExceptions = innerExceptions == null ? new List<SmtpFailedRecipientException>() : innerExceptions;
        this.innerExceptions = new SmtpFailedRecipientException[innerExceptions.size()];
        int i = 0;
        for (SmtpFailedRecipientException exception : innerExceptions) {
            this.innerExceptions[i++] = exception;
        }
    }

    /**
     * Gets a one-to-one association between failed recipients and status codes.
     *
     * @return A SmtpFailedRecipientException array.
     */
    public final SmtpFailedRecipientException[] getInnerExceptions() {
        return this.innerExceptions;
    }
}
