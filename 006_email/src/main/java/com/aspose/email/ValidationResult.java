package com.aspose.email;

/**
* The class contains validation engine status.
*/
public class ValidationResult
{
	public ValidationResult(int code, RuntimeException ex)
	{
		this.lastException = ex;
		this.returnCode = code;
	}

	/**
	* Initializes new validation result with code "success"
	* Refer to ValidationResultCode
	*/
	public ValidationResult()
	{
		this(0);
	}

	/**
	* Initializes new validation result
	* Refer to ValidationResultCode
	* @param code Current validation engine state
	*/
	public ValidationResult(int code)
	{
		this.returnCode = code;
	}

	/**
	* Gets status code
	* Refer to ValidationResultCode
	* Value : Current validation engine state
	*/
	public final int getReturnCode()
	{
		return this.returnCode;
	}

	public final void setReturnCode(int value)
	{
		this.returnCode = value;
	}

	/**
	* Gets human readable message
	* Refer to ValidationResultCode
	* Value : Current validation engine state message
	*/
	public final String getMessage()
	{
		String text = "";
		switch (this.getReturnCode())
		{
		case -3:
			text = this.unknownMessage;
			break;
		case -2:
			text = this.timeoutMessage;
			break;
		case -1:
			text = this.failureMessage;
			break;
		case 0:
			text = this.successMessage;
			break;
		default:
			break;
		}
		if (this.getReturnCode() != 0 && this.getLastException() != null)
		{
			text = com.aspose.email.internal.util.StringUtils.concat(text, com.aspose.email.internal.util.StringUtils.concatArray(new String[]{}));
		}
		return text;
	}

	/**
	* Returns last exception caught by the engine during last operation
	* Refer to getReturnCode()
	*/
	public final RuntimeException getLastException()
	{
		return this.lastException;
	}

	public final void setLastException(RuntimeException value)
	{
		this.lastException = value;
	}

	private int returnCode;

	private RuntimeException lastException;

	private final String successMessage = StringDecoder.decode(new byte[]{});

	private final String failureMessage = StringDecoder.decode(new byte[]{});

	private final String timeoutMessage = StringDecoder.decode(new byte[]{});

	private final String unknownMessage = StringDecoder.decode(new byte[]{});
}
