package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;

/**
 * The exception that is thrown when an invalid value is assigned to a field that is defined in an enumeration.
 */
@ClassMarker
@SuppressWarnings("serial")
public class AsposeInvalidEnumArgumentException extends AsposeException {
	
	/**
	 * Initializes a new instance of the AsposeInvalidEnumArgumentException class.
	 */
	public AsposeInvalidEnumArgumentException() {
	
	}

	/**
	 * Initializes a new instance of the AsposeInvalidEnumArgumentException class with a specified error message.
	 */
	public AsposeInvalidEnumArgumentException(String message) {
		super(message);
	}
	
	/**
	 *  Initializes a new instance of the AsposeInvalidEnumArgumentException class with the specified format and parameter.
	 */
	public AsposeInvalidEnumArgumentException(String format, Object... args) {
		super(StringUtil.format(format, args));
	}
	
	/**
	 *  Initializes a new instance of the AsposeInvalidEnumArgumentException class with a specified error message and a reference to the inner exception that is the cause of this exception.
	 */
	public AsposeInvalidEnumArgumentException(String message, com.aspose.email.system.exceptions.Exception innerException) {
		super(message, innerException);
	}
	
	/**
	 *  Initializes a new instance of the AsposeInvalidEnumArgumentException class with a reference to the inner exception that is the cause of this exception.
	 */
	public AsposeInvalidEnumArgumentException(com.aspose.email.system.exceptions.Exception innerException) {
		super(innerException == null ? null : innerException.getMessage(), innerException);
	}
}
