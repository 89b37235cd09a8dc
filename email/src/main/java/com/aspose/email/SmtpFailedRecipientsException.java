/*
 * Gathers several SmtpFailedRecipientException instances into one exception. Every constructor
 * leaves innerExceptions non-null and uses an empty array when no inner exceptions are given. The
 * constructors that take a collection pass the first entry's failed recipient, and the entry
 * itself as the cause, to the base constructor, so the aggregate also reads as its first failure.
 */
package com.aspose.email;

import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.collections.generic.List;

/**
 * Exception with a list of SmtpFailedRecipientExceptions.
 *
 *
 */
public class SmtpFailedRecipientsException extends SmtpFailedRecipientException {
    private static final long serialVersionUID = 1L;
    /**
     * Never null, but it may be empty.
     */
    private final SmtpFailedRecipientException[] innerExceptions;

    public SmtpFailedRecipientsException() {
        innerExceptions = new SmtpFailedRecipientException[0];
    }

    public SmtpFailedRecipientsException(String message) {
        super(message);
        innerExceptions = new SmtpFailedRecipientException[0];
    }

    public SmtpFailedRecipientsException(String message, Throwable innerException) {
        super(message, innerException);
        // When the cast yields null the array is empty; otherwise it holds that single recipient
        // exception.
        SmtpFailedRecipientException recipient = TypeHelper.safeCast(innerException,
                                                                     SmtpFailedRecipientException.class);
        innerExceptions = recipient == null ? new SmtpFailedRecipientException[0]
            : new SmtpFailedRecipientException[] {recipient};
    }

    public SmtpFailedRecipientsException(String message, SmtpFailedRecipientException[] innerExceptions) {
        // Both conditions check for null and for an empty array before reading index 0, so an
        // empty array passes null as both recipient and cause.
        super(message, innerExceptions != null && innerExceptions.length > 0 ? innerExceptions[0].getFailedRecipient()
            : null, innerExceptions != null && innerExceptions.length > 0 ? innerExceptions[0] : null);
        // The caller's array is stored as it is, so later changes to it show through
        // getInnerExceptions.
        this.innerExceptions = innerExceptions == null ? new SmtpFailedRecipientException[0] : innerExceptions;
    }

    SmtpFailedRecipientsException(List<SmtpFailedRecipientException> innerExceptions, boolean lastAttempt) {
        // lastAttempt only chooses the message: all recipients when true, a single recipient when
        // false.
        super(lastAttempt ? "Unable to send to all recipients." : "Unable to send to a recipient.",
              innerExceptions != null && innerExceptions.size() > 0 ? innerExceptions
                  .get_Item(0).getFailedRecipient() : null, innerExceptions != null && innerExceptions.size() > 0
                  ? innerExceptions.get_Item(0) : null);
        // Replacing a null parameter with an empty list lets the sizing and the loop below run
        // without a null check.
        innerExceptions = innerExceptions == null ? new List<SmtpFailedRecipientException>() : innerExceptions;
        // The list is copied into a new array in iteration order.
        this.innerExceptions = new SmtpFailedRecipientException[innerExceptions.size()];
        int i = 0;
        for (SmtpFailedRecipientException addr : innerExceptions) {
            this.innerExceptions[i++] = addr;
        }
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public final SmtpFailedRecipientException[] getInnerExceptions() {
        return innerExceptions;
    }
}
