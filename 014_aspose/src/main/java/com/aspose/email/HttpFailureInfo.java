/*
 * Describes a failed HTTP exchange from the IOException, the connection and the status code
 * captured at failure. getSession rebuilds a response object from those values.
 */
package com.aspose.email;

import java.io.IOException;
import java.net.HttpURLConnection;

class HttpFailureInfo implements WebFailureInfo 
{
	private final IOException cause;
	private final HttpURLConnection connection;
	private final int statusCode;

    public HttpFailureInfo(IOException exception, HttpURLConnection connection, int statusCode)
    {   
    	this.cause = exception;
    	this.connection = connection;
    	this.statusCode = statusCode;
    }

	@Override
	public String getMessage() 
	{
		return cause.getMessage();
	}

	@Override
	public boolean isOk() 
	{
		// A positive status means a response code was received before the failure.
		// HttpRequestConnection2.getSession passes 0 when the error came earlier.
		return statusCode > 0;		
	}

	@Override
	public WebResponseData getSession() 
	{
		return new HttpConnectionResponse(connection, statusCode, cause.getMessage());
	}

	@Override
	public int getStatusCode()
	{
		// Maps 401 to the code 7, and every other status, including 0, to 0.
		if (statusCode == 401) {
			return 7;
		} else {
			return 0;
		}
	}
}
