package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/** 
 The class contains validation result :success or a returnCode with last exception.
*/
public class ValidationResult
{
	private int returnCode;
	/** 
	 Gets or sets the return code.
	*/
	public final int getReturnCode()
	{
		return returnCode;
	}
	public final void setReturnCode(int value)
	{
		returnCode = value;
	}

	/** 
	 Get message based on return code.
	*/
	public final String getMessage()
	{
		String msg = "";
		switch (returnCode)
		{
			case ValidationResponseCode.SyntaxValidationFailed:
				msg  = syntaxErrorMessage;
				break;
			case ValidationResponseCode.DomainValidationFailed:
				msg  = domainErrorMessage;
				break;
			case ValidationResponseCode.ValidationSuccess:
				msg  = successMessage;
				break;
			case ValidationResponseCode.MailServerValidationError:
				msg  = serverErrorMessage;
				break;
		}
		if (0 != returnCode && null != lastException)
		{
			msg = StringHelper.concat(msg, StringHelper.concatAll(new String[]{}));

		}
		return msg;
	}

	private RuntimeException lastException;

	/** 
	 Gets an instance of the last exception or null.
	*/
	public final RuntimeException getLastException()
	{
		return lastException;
	}
	public final void setLastException(RuntimeException value)
	{
		lastException = value;
	}

	private final String successMessage = ResourceStringDecoder.decode(new byte[]{});/** 
	 Message syntax Error
	*/
	private final String syntaxErrorMessage = ResourceStringDecoder.decode(new byte[]{});/** 
	 Message Domain Error
	*/
	private final String domainErrorMessage = ResourceStringDecoder.decode(new byte[]{});/** 
	 Message Server Error
	*/
	private final String serverErrorMessage = ResourceStringDecoder.decode(new byte[]{});

	/** 
	 Creates a new instance of 'ValidationResult' class.
	*/
	public ValidationResult()
	{
		this(ValidationResponseCode.ValidationSuccess);
	}

	/** 
	 Creates a new instance of 'ValidationResult' class.
	 @param responseCode Return code.
	*/
	public ValidationResult(int responseCode)
	{
		this.returnCode = responseCode;
	}

	/** 
	 Creates a new instance of 'ValidationResult' class.
	 @param responseCode Return code.
	 @param lastException Last exception.
	*/
	public ValidationResult(int responseCode, RuntimeException lastException)
	{
		this.lastException = lastException;
		this.returnCode = responseCode;
	}
}
