/*
 * Checked exception that wraps a WebFailureInfo and forwards getMessage, isOk, getSession and
 * getStatusCode to it, so a failure can be thrown and still inspected as failure info by whoever
 * catches it.
 */
package com.aspose.email;

/**
 * @hidden
 *
 */
class DelegatingWebException extends Exception implements WebFailureInfo
{
	private static final long serialVersionUID = 1L;

	private final WebFailureInfo inner;

    public DelegatingWebException(WebFailureInfo inner)
    {
        this.inner = inner;        
    }

	@Override
	public String getMessage() 
	{
		return inner.getMessage();
	}

	@Override
	public boolean isOk() 
	{
		return inner.isOk();
	}

	@Override
	public WebResponseData getSession() 
	{
		return inner.getSession();
	}

	@Override
	public int getStatusCode() 
	{
		return inner.getStatusCode();
	}

}
