package com.aspose.email;

import com.aspose.ms.System.StringHelper;

public class ValidationResult
{
	/**
	 Initializes a new instance of the ValidationResult class.
	*/
	public ValidationResult()
	{
		this(ValidationResponseCode.ValidationSuccess);
	}

	/**
	 Initializes an instance of ValidationResult with the specified return code.
	 @param responseCode The ValidationResponseCode.
	*/
	public ValidationResult(int responseCode)
	{
		returnCode = responseCode;
	}

	/**
	 Initializes an instance of ValidationResult with the specified return code and lastException.
	 @param responseCode The ValidationResponseCode.
	 @param lastException Last exception with respect to current validation request.
	*/
	public ValidationResult(int responseCode, RuntimeException lastException)
	{
		this.lastException = lastException;
		returnCode = responseCode;
	}

	/**
	 Gets the validation response code.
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

	/**
	 Gets a validation response message string describing the response.
	*/
	public final String getMessage()
	{
		String message = "";
		switch (returnCode)
		{
			case ValidationResponseCode.ValidationSuccess:
				message = successMessage;
				break;
			case ValidationResponseCode.SyntaxValidationFailed:
				message = syntaxFailedMessage;
				break;
			case ValidationResponseCode.DomainValidationFailed:
				message = domainFailedMessage;
				break;
			case ValidationResponseCode.MailServerValidationError:
				message = mailServerFailedMessage;
				break;
			default:
					break;
		}
		if ((ValidationResponseCode.ValidationSuccess != returnCode) && (null != lastException))
		{
			message = StringHelper.concat(message, StringHelper.concat(new String[]{}));
		}
		return message;
	}

	private RuntimeException lastException;
	public final RuntimeException getLastException()
	{
		return lastException;
	}
	public final void setLastException(RuntimeException value)
	{
		lastException = value;
	}

	private final String successMessage = zbfb.a(new byte[]{});
	private final String syntaxFailedMessage = zbfb.a(new byte[]{});
	private final String domainFailedMessage = zbfb.a(new byte[]{});
	private final String mailServerFailedMessage = zbfb.a(new byte[]{});
}
