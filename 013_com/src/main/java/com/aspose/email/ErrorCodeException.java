/*
 * Exception that carries an integer error code, taken from the uid argument, along with an
 * optional message.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ErrorCodeException extends AsposeException
{
	private int errorCode;

	public ErrorCodeException(int uid)
	{
		super(StringHelper.concat(new String[]
					{
					}));

		errorCode = uid;
	}

	public ErrorCodeException(int uid, String message)
	{
		super(message);

		errorCode = uid;
	}
}
