/*
 * Lets an ImapStatusResponse be thrown as a checked exception; message, success flag, result and
 * code all come from the wrapped response.
 */
package com.aspose.email;

/// 
/// Exception that wraps a status response
/// 
class WrappedException extends Exception implements ImapStatusResponse
{
	private static final long serialVersionUID = 1L;
	private final ImapStatusResponse inner;

	/**
	 * The wrapped response must not be null, as every accessor dereferences it.
	 */
	public WrappedException(ImapStatusResponse inner)
	{
		this.inner = inner;
	}

	@Override
	public String getMessage()
	{
		return this.inner.getMessage();
	}

	@Override
	public boolean isSuccess()
	{
		return this.inner.isSuccess();
	}

	@Override
	public ImapSession getResult()
	{
		return this.inner.getResult();
	}

	@Override
	public int getCode()
	{
		return this.inner.getCode();
	}
}
