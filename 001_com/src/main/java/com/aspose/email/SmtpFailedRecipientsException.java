/*
 * Exception that gathers several failed-recipient exceptions into one array. Each constructor
 * passes a message, and usually the first failure's recipient and the first failure itself, to the
 * base class, then fills innerExceptions. The array is never null after construction, but it may
 * be empty.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

public class SmtpFailedRecipientsException extends SmtpFailedRecipientException {
    private static final long serialVersionUID = 1L;

    // <summary>
    // <c>SmtpFailedRecipientsException</c> class initialization.
    // </summary>
    public SmtpFailedRecipientsException() {
        // An empty array lets callers loop over getInnerExceptions without a null check.
        this.innerExceptions = new SmtpFailedRecipientException[0];
    }

    // <summary>
    // <c>SmtpFailedRecipientsException</c> class initialization.
    // </summary>
    public SmtpFailedRecipientsException(String message) {
        super(message);
        this.innerExceptions = new SmtpFailedRecipientException[0];
    }

    // <summary>
    // <c>SmtpFailedRecipientsException</c> class initialization.
    // </summary>
    public SmtpFailedRecipientsException(String message, Throwable inner) {
        super(message, inner);
        // The cause is kept as the only inner exception only when it is a
        // SmtpFailedRecipientException; any other Throwable still goes to the base as cause, but
        // the array stays empty.
        SmtpFailedRecipientException innerEx = com.aspose.email.internal.helpers.BitHelper.as(inner, SmtpFailedRecipientException.class);

        this.innerExceptions = innerEx == null ? new SmtpFailedRecipientException[0]
                : new SmtpFailedRecipientException[]{innerEx};
    }

    // <summary>
    // <c>SmtpFailedRecipientsException</c> class initialization with the
    // specified message and array of <c>SmtpFailedRecipientException</c> objects.
    // </summary>
    public SmtpFailedRecipientsException(String message, SmtpFailedRecipientException[] innerExceptions) {
        // The base gets the first failure's recipient and that failure as cause; a null or empty
        // array gives null for both.
        super(message, (innerExceptions != null && innerExceptions.length > 0)
                        ? innerExceptions[0].getFailedRecipient()
                        : null,
                (innerExceptions != null && innerExceptions.length > 0
                        ? innerExceptions[0]
                        : null));
        // This check runs after the base call, so a null array throws ArgumentNullException, while
        // an empty array is accepted and stored as given.
        if (innerExceptions == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.innerExceptions = innerExceptions == null ? new SmtpFailedRecipientException[0] : innerExceptions;
    }

    SmtpFailedRecipientsException(List<SmtpFailedRecipientException> list, boolean delivered) {
        // The delivered flag chooses between two messages; the recipient and cause come from the
        // list's first item, as in the array constructor.
        super(
                (delivered
                        ? ErrorMessages.decode("")
                        : ErrorMessages.decode("")),
                (list != null && list.size() > 0)
                        ? list.get_Item(0).getFailedRecipient()
                        : null,
                (list != null && list.size() > 0
                        ? (list.get_Item(0))
                        : null));
        if (list == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // List items are copied into a new array in iteration order; for example, a list of three
        // failures gives an array of length 3 whose index 0 is also the base cause.
        this.innerExceptions = new SmtpFailedRecipientException[list.size()];
        int i = 0;
        for (SmtpFailedRecipientException smtpFailedRecipientException : list) {
            this.innerExceptions[i++] = smtpFailedRecipientException;
        }

    }

    // <summary>
    // Exceptions for "undeliverable recipients".
    // </summary>
    public SmtpFailedRecipientException[] getInnerExceptions() {
        return innerExceptions;
    }

    private SmtpFailedRecipientException[] innerExceptions;

}
