/*
 * Exception for service failures; besides the usual message and cause constructors, one
 * package-private constructor also keeps the PropertyRecord2 describing the error.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;

/// 
/// Service exception
/// 
@ApiMarker
class ServiceException extends AsposeException
{
	private PropertyRecord2 record;

	public ServiceException()
	{
	}

	public ServiceException(String message, Throwable inner)
	{
		super(message, inner);
	}

	public ServiceException(String message)
	{
		super(message);
	}

	ServiceException(String message, PropertyRecord2 error)
	{
		this(message);
		this.record = error;
	}
}
