/*
 * Exposes a caught request exception through the RequestError interface: the message and status
 * come from the exception, and any response it carries is rewrapped as a CoreResponse.
 */
package com.aspose.email;

import com.belvovio.parser.internal.exceptions.F;
import com.belvovio.parser.internal.exceptions.ad;

class ErrorResponse implements RequestError
{
	private final ad exception;

	public ErrorResponse(ad exception)
	{
		this.exception = exception;
	}

	@Override
	public String getMessage()
	{
		return exception.getMessage();
	}

	@Override
	public boolean hasResponse()
	{
		return exception.bBN() != null;
	}

	@Override
	public ContentHolder getResponse()
	{
		// Callers should check hasResponse first, because a missing response throws here instead
		// of returning null.
		if (exception.bBN() == null)
		{
			throw new F(StringDecoder.decode(new byte[]{ }));
		}

		return new CoreResponse(exception.bBN());
	}

	@Override
	public int getStatus()
	{
		return exception.getStatus();
	}
}
