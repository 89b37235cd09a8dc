package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

/** 
 This class stores result of the e-mail address validation and contains details of validation result.

*/
public class ValidationResult
{
	/** 
	 Stores the result code of validation.
	 
	*/
	private int returnCode;
	/** 
	 Stores the exception that occurred during last validation process.
	 
	*/
	private RuntimeException lastException;

	/** 
	 Initializes a new instance of the  class. Sets the default parameter values.
	 
	*/
	public ValidationResult()
	{
		this(ValidationResponseCode.ValidationSuccess);
	}

	/** 
	 Initializes a new instance of the  class with specified parameters.
	 
	 @param responseCode The return code of validation result.
	*/
	public ValidationResult(int responseCode)
	{
		returnCode = responseCode;
	}

	/** 
	 Initializes a new instance of the  class with specified parameters.
	 
	 @param responseCode The return code of validation result.
	 @param lastException The exception that occurred during validation process.
	*/
	public ValidationResult(int responseCode, RuntimeException lastException)
	{
		this.lastException = lastException;
		returnCode = responseCode;
	}

	/** 
	 Gets the result code of validation.
	 
	*/
	public final int getReturnCode()
	{
		return returnCode;
	}
	/** 
	 Sets the result code of validation.
	 
	*/
	public final void setReturnCode(int value)
	{
		returnCode = value;
	}

	/** 
	 Returns the message of validation result.
	 
	*/
	public final String getMessage()
	{
		String s = "";
		switch (returnCode)
		{
			case ValidationResponseCode.ValidationSuccess:
				s = successMessage;
				break;
			case ValidationResponseCode.SyntaxValidationFailed:
				s = syntaxFailedMessage;
				break;
			case ValidationResponseCode.DomainValidationFailed:
				s = domainFailedMessage;
				break;
			case ValidationResponseCode.MailServerValidationError:
				s = serverErrorMessage;
				break;
		}

		if (ValidationResponseCode.ValidationSuccess != returnCode)
		{
			if (null != lastException)
			{
				s = StringUtil.concat(s, StringUtil.concatAll(new String[]{}));
			}
		}

		return s;
	}

	/** 
	 Gets the exception occurred during last validation process.
	 
	*/
	public final RuntimeException getLastException()
	{
		return lastException;
	}
	/** 
	 Sets the exception occurred during last validation process.
	 
	*/
	public final void setLastException(RuntimeException value)
	{
		lastException = value;
	}

	private final String successMessage = StringDecoder.charset(new byte[]{});
	private final String syntaxFailedMessage = StringDecoder.charset(new byte[]{});
	private final String domainFailedMessage = StringDecoder.charset(new byte[]{});
	private final String serverErrorMessage = StringDecoder.charset(new byte[]{});
}
