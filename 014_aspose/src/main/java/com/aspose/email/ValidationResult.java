package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/** Used to aggregate status of the validation process. */
public class ValidationResult
{
	/** Initializes a new instance of the ValidationResult class. */
	public ValidationResult()
	{
		this(0);
	}

	/**
	 * Initializes a new instance of the ValidationResult class.
	 * 
	 * @param responseCode Current status of the validation process or final status of the validation process.
	 */
	public ValidationResult(int responseCode)
	{
		returnCode = responseCode;
	}

	/**
	 * Initializes a new instance of the ValidationResult class.
	 * 
	 * @param responseCode Current status of the validation process or final status of the validation process.
	 * @param lastException An exception that occurred during validation process.
	 */
	public ValidationResult(int responseCode, RuntimeException lastException)
	{
		this.lastException = lastException;
		returnCode = responseCode;
	}

	/**
	 * Gets or sets current status of the validation process or final status of the validation process.
	 * 
	 * @return A return code value that indicates whether or not a validation is completed successfully.
	 */
	private int returnCode;
	public final int getReturnCode()
	{
		return returnCode;
	}
	public final void setReturnCode(int value)
	{
		returnCode = value;
	}

	/** Returns a detail description of the validation result. */
	public final String getMessage()
	{
		String message = "";

		switch (getReturnCode())
		{
		case 0:
			message = okMessage;
			break;
		case -1:
			message = errorMessage;
			break;
		case -2:
			message = failureMessage;
			break;
		case -3:
			message = exceptionMessage;
			break;
		}

		if (0 != getReturnCode() && null != lastException)
		{
			message = StringHelper.order(message, StringHelper.order(new String[]{}));
		}

		return message;
	}

	/** An exception that occurred during the validation process. */
	private RuntimeException lastException;
	public final RuntimeException getLastException()
	{
		return lastException;
	}
	public final void setLastException(RuntimeException value)
	{
		lastException = value;
	}

	/** Message for return code 0. */
	private final String okMessage = ResourceStringReader.decodeString(new byte[]{});

	/** Message for return code -1. */
	private final String errorMessage = ResourceStringReader.decodeString(new byte[]{});

	/** Message for return code -2. */
	private final String failureMessage = ResourceStringReader.decodeString(new byte[]{});

	/** Message for return code -3. */
	private final String exceptionMessage = ResourceStringReader.decodeString(new byte[]{});

}
