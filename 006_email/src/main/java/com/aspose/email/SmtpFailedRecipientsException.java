package com.aspose.email;

import com.aspose.email.internal.lang.TypeCast;
import com.aspose.email.system.collections.generic.List;

/**
 * The exception that is thrown when an email could not be delivered to one or more recipients.
 * 
 */
public class SmtpFailedRecipientsException extends SmtpFailedRecipientException
{
	private static final long serialVersionUID = 1L;
	private final SmtpFailedRecipientException[] innerExceptions;

	/**
	 * Initializes an instance of a SmtpFailedRecipientsException.
	 */
	public SmtpFailedRecipientsException()
	{
		innerExceptions = new SmtpFailedRecipientException[0];
	}

	/**
	 * Initializes an instance of a SmtpFailedRecipientsException.
	 * 
	 * @param message Message 
	 */
	public SmtpFailedRecipientsException(String message)
	{
		super(message);
		innerExceptions = new SmtpFailedRecipientException[0];
	}

	/**
	 * Initializes an instance of a SmtpFailedRecipientsException.
	 * 
	 * @param message Message 
	 * @param innerException Inner exception
	 */
	public SmtpFailedRecipientsException(String message, Throwable innerException)
	{
		super(message, innerException);
		SmtpFailedRecipientException _innerException = (SmtpFailedRecipientException) TypeCast.tryCast(innerException, SmtpFailedRecipientException.class);
		innerExceptions = _innerException == null ? new SmtpFailedRecipientException[0] : new SmtpFailedRecipientException[]{_innerException};
	}

	/**
	 * Initializes an instance of a SmtpFailedRecipientsException.
	 * 
	 * @param message Message 
	 * @param exceptions Exceptions
	 */
	public SmtpFailedRecipientsException(String message, SmtpFailedRecipientException[] exceptions)
	{
		super(message, exceptions != null && exceptions.length > 0 ? exceptions[0].getFailedRecipient() : null, exceptions != null && exceptions.length > 0 ? exceptions[0] : null);
		innerExceptions = exceptions != null ? exceptions : new SmtpFailedRecipientException[0];
	}

	/**
	 * Initializes an instance of a SmtpFailedRecipientsException.
	 * 
	 * @param exceptions Exceptions
	 * @param isToThrow True if sending failed for all recipients
	 */
	SmtpFailedRecipientsException(List exceptions, boolean isToThrow)
	{
		super(isToThrow ? "Unable to send to all recipients." : "Unable to send to a recipient.", 
				exceptions != null && exceptions.size() > 0 ? ((SmtpFailedRecipientException) exceptions.get_Item(0)).getFailedRecipient() : null,
					exceptions != null && exceptions.size() > 0 ? (SmtpFailedRecipientException) exceptions.get_Item(0) : null);
		exceptions = exceptions != null ? exceptions : new List();
		innerExceptions = new SmtpFailedRecipientException[exceptions.size()];
		int i = 0;
		for (SmtpFailedRecipientException ex : (Iterable<SmtpFailedRecipientException>) exceptions)
		{
			innerExceptions[i++] = ex;
		}
	}

	/**
	 * Gets all recipients for which delivery failed.
	 */
	public final SmtpFailedRecipientException[] getInnerExceptions()
	{
		return innerExceptions;
	}
}
