package com.aspose.email;

/**
 * Represents an Eml error detected during the validation process.
 */
public final class EmlValidationError
{

	private int lineNumber;
	private int errorType;
	private String errorMessage;

	EmlValidationError()
	{
	}

	EmlValidationError(int errorType, int lineNumber, String errorMessage)
	{

		this.errorType = errorType;
		this.lineNumber = lineNumber;
		this.errorMessage = errorMessage;
	}

	/**
	 * Holds the line number to which error corresponds.
	 */

	public final int getLineNumber()
	{
		return lineNumber;
	}

	/**
	 * Holds a number of error type. Can be parsed with values from EmlValidationErrorType enumeration.
	 */

	public final int getErrorType()
	{
		return errorType;
	}

	/**
	 * Holds the error's description.
	 */

	public final String getErrorMessage()
	{
		return errorMessage;
	}

	final MessageValidationError toMessageValidationError()
	{
		return new MessageValidationError(mapErrorType(errorType), errorMessage, lineNumber);
	}

	private static int mapErrorType(int errorType)
	{
		switch (errorType)
		{
			case EmlValidationErrorType.MessageStructureError:
				return 0;
			case EmlValidationErrorType.EmailAddressError:
				return 1;
			case EmlValidationErrorType.TransferEncodingError:
				return 2;
			default:
				return 0;
		}
	}
}
