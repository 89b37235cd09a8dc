package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
* The exception that is thrown when you send an e-mail message but a SMTP error occurs for a recipient.
*/
public class SmtpFailedRecipientsException extends SmtpFailedRecipientException {
	private static final long serialVersionUID = 1L;
	private final SmtpFailedRecipientException[] innerExceptions;

	/**
	 * Initializes a new instance of the SmtpFailedRecipientsException class.
	 */
	public SmtpFailedRecipientsException() {
		this.innerExceptions = new SmtpFailedRecipientException[0];
	}

	/**
	 * Initializes a new instance of the SmtpFailedRecipientsException class with a specified error message.
	 * @param message The message that describes the error.
	 */
	public SmtpFailedRecipientsException(String message) {
		super(message);
		this.innerExceptions = new SmtpFailedRecipientException[0];
	}

	/**
	 * Initializes a new instance of the SmtpFailedRecipientsException class with a specified error message and nested exception.
	 * @param message The message that describes the error.
	 * @param innerException An exception that is the cause of the current Exception. If the innerException parameter is not
	 * a null reference, the current exception was raised in a catch clause that is handling the inner exception.
	 */
	public SmtpFailedRecipientsException(String message, Throwable innerException) {
		super(message, innerException);
		SmtpFailedRecipientException inner;
		if ((inner = com.aspose.email.internal.propertyaccess.TypeConverter.asType(innerException,
				SmtpFailedRecipientException.class)) == null) {
			innerExceptions = new SmtpFailedRecipientException[0];
		} else {
			innerExceptions = new SmtpFailedRecipientException[] {inner};
		}
	}

	/**
	 * Initializes a new instance of the SmtpFailedRecipientsException class with a specified error message and a collection
	 * of inner SmtpFailedRecipientException instances.
	 * @param message The message that describes the error.
	 * @param innerExceptions A collection of inner SmtpFailedRecipientException instances.
	 */
	public SmtpFailedRecipientsException(String message, SmtpFailedRecipientException [] innerExceptions) {
		super(message, innerExceptions != null && innerExceptions.length > 0 ? innerExceptions[0].getFailedRecipient() : null, innerExceptions != null && innerExceptions.length > 0 ? innerExceptions[0] : null);
		this.innerExceptions = innerExceptions == null ? new SmtpFailedRecipientException [0] : innerExceptions;
	}

	/**
	 * Gets the collection of inner SmtpFailedRecipientException instances thrown by the SMTP server when this
	 * SmtpFailedRecipientsException is thrown.
	 */
	public final SmtpFailedRecipientException[] getInnerExceptions() {
		return innerExceptions;
	}

	SmtpFailedRecipientsException(List<SmtpFailedRecipientException> innerExceptions, boolean areAllFailed) {
		super(areAllFailed ? "Unable to send to all recipients." :
					"Unable to send to a recipient.",
				innerExceptions != null && innerExceptions.size() > 0 ? innerExceptions.get_Item(0).getFailedRecipient() : null,
						innerExceptions != null && innerExceptions.size() > 0 ? innerExceptions.get_Item(0) : null );
		innerExceptions = innerExceptions == null ? new List<SmtpFailedRecipientException>() : innerExceptions;
		this.innerExceptions = new SmtpFailedRecipientException [innerExceptions.size()];
		int i = 0;
		for (SmtpFailedRecipientException ex : innerExceptions)
			this.innerExceptions[i++] = ex;
	}

}
