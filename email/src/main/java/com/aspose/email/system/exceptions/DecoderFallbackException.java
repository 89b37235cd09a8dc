package com.aspose.email.system.exceptions;

/**
	The exception that is thrown when a decoder fallback operation fails.
 */
public final class DecoderFallbackException extends ArgumentException
{
	/**
	 * Initializes a new instance of the DecoderFallbackException class.
	 */
	public DecoderFallbackException()
	{
		this(FieldAccessException$ArrayTypeMismatchException.decrypt(""));
	}
	
	/**
	 * Initializes a new instance of the DecoderFallbackException class with a specified error message.
	 *
	 * @param message The message that describes the error.
	 */
	public DecoderFallbackException(String message)
	{
		super(message);
	}
	
	/**
	 * Initializes a new instance of the DecoderFallbackException class with a specified error message
	 * and a reference to the inner exception that is the cause of this exception.
	 *
	 * @param message The error message that explains the reason for the exception.
	 * @param cause The exception that is the cause of the current exception, or null
	 * if no inner exception is specified
	 */
	public DecoderFallbackException(String message, Throwable cause)
	{
		super(message, cause);
	}
	
	/**
	 * Initializes a new instance of the DecoderFallbackException class with error message and byte values.
	 *
	 * @param message The message that describes the error.
	 * @param bytesUnknown An input byte array that cannot be decoded.
	 * @param index The index position of the unknown byte.
	 */
	public DecoderFallbackException(String message, byte[] bytesUnknown, int index)
	{
		super(message);
		this.bytesUnknown = bytesUnknown;
		this.index = index;
	}
	private byte[] bytesUnknown;
	private int index = -1;

	/**
	 * Gets the input byte sequence that cannot be decoded.
	 */
	public byte[] getBytesUnknown()
	{
		return bytesUnknown;
	}

	/**
	 * Gets the index position in of the input byte array where invalid bytes were detected.
	 */
	public int getIndex()
	{
		return index;
	}
}
