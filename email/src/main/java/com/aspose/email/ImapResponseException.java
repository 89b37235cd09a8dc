/*
 * Exception type for IMAP response failures; it forwards a numeric code, a message, or a message
 * with an inner exception to ImapException.
 */
package com.aspose.email;

class ImapResponseException extends ImapException {
	ImapResponseException(int code) {
		super(code);
	}

	public ImapResponseException() {
		super();
	}

	public ImapResponseException(String message) {
		super(message);
	}

	public ImapResponseException(String message, com.aspose.email.system.exceptions.Exception innerException) {
		super(message, innerException);
	}	

}
