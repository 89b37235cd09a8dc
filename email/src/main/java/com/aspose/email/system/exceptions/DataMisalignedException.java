package com.aspose.email.system.exceptions;

/**
 * The exception thrown when a unit of data is read from or written to an address that is not a multiple of the data size.
 */
public final class DataMisalignedException extends SystemException {
	/**
	 * Initializes a new instance of the class.
	 */
	public DataMisalignedException() {
		super("A datatype misalignment was detected in a load or store instruction.");
		// Every constructor sets the same code, so getHResult returns the same value whichever
		// constructor is used. The literal has its high bit set, so it is stored as a negative
		// int.
		setErrorCode(0x80131541);
	}

	/**
	 * Initializes a new instance of the class with a specified error message.
	 * 
	 * @param message
	 *            The message that describes the error.
	 */
	public DataMisalignedException(String message) {
		super(message);
		setErrorCode(0x80131541);
	}

	/**
	 * Initializes a new instance of the DataMisalignedException class with a specified error message and reference to the inner exception that is the cause of this exception.
	 *
	 * @param message Error message.
	 * @param innerException The inner exception.
	 */
	public DataMisalignedException(String message, Throwable innerException) {
		super(message, innerException);
		setErrorCode(0x80131541);
	}
}
