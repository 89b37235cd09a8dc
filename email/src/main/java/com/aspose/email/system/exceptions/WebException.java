package com.aspose.email.system.exceptions;

import com.aspose.email.internal.net.WebResponse;

public class WebException extends InvalidOperationException
{
	private WebResponse response;
	private int status = 16;
	public WebException()
	{
	}

	public WebException(String message)
	{
		super(message);
	}

	public WebException(String message, java.lang.Exception innerException)
	{
		super(message, innerException);
	}

	/**
	 WebException 状态。
	 @param message
	 @param status 
	*/
	public WebException(String message, int status)
	{
		super(message);
		this.status = status;
	}

	/**
	 WebException 状态。
	 @param message
	 @param innerException
	 @param status 
	*/
	public WebException(String message, java.lang.Exception innerException, int status)
	{
		super(message, innerException);
		this.status = status;
	}

	/**
	 WebException 状态。
	 @param message
	 @param innerException
	 @param status
	 @param response 
	*/
	public WebException(String message, java.lang.Exception innerException, int status, WebResponse response)
	{
		super(message, innerException);
		this.status = status;
		this.response = response;
	}

	public WebResponse getResponse()
	{
		return this.response;
	}

	public int getStatus()
	{
		return this.status;
	}
}
