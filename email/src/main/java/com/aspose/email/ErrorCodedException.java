/*
 * An exception that keeps an integer error code beside its message; the one-argument form builds
 * its message by concatenating no strings.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ErrorCodedException extends AsposeException
	{
		private int errorCode;
		
		public ErrorCodedException(int errorCode)
		{
			super(StringHelper.concat(new String[]{}));
			this.errorCode = errorCode;
		}
		
		public ErrorCodedException(int errorCode, String message)
			
		{
			super(message);
			this.errorCode = errorCode;
		}
	}
