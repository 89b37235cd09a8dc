/*
 * Reports an unexpected cryptographic operation, adding to its base class only a constructor that
 * formats the message.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;

@ClassMarker
public class CryptographicUnexpectedOperationException extends CryptographicException {

	public CryptographicUnexpectedOperationException() {
		super();
	}
	  
	public CryptographicUnexpectedOperationException(String message)
	{
	  super(message);
	}

	public CryptographicUnexpectedOperationException(String message, Throwable exp)
	{
	    super(message, exp);
	}
		
	/**
	 * The message is built by StringUtil.format with insert as the single argument, so format
	 * refers to it as {0}.
	 */
	public CryptographicUnexpectedOperationException(
			String format,
			String insert) {
		
		super (StringUtil.format(format,new Object[]{insert}));
	}

}
