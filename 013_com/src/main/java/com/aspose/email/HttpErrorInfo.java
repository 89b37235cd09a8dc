/*
 * Presents a failed HTTP request as an ImapStatusResponse: the IOException supplies the message,
 * and the connection and response code feed the HttpErrorResponse built by getResult.
 */
package com.aspose.email;

import java.io.IOException;
import java.net.HttpURLConnection;

class HttpErrorInfo implements ImapStatusResponse
{
	private final IOException cause;
	private final HttpURLConnection connection;
	private final int responseCode;

	public HttpErrorInfo(IOException cause, HttpURLConnection connection, int responseCode)
	{
		this.cause = cause;
		this.connection = connection;
		this.responseCode = responseCode;
	}

	@Override
	public String getMessage()
	{
		return this.cause.getMessage();
	}

	@Override
	public boolean isSuccess()
	{
		return this.responseCode > 0;
	}

	@Override
	public ImapSession getResult()
	{
		return new HttpErrorResponse(this.connection, this.responseCode, this.cause.getMessage());
	}

	@Override
	public int getCode()
	{
		// Only HTTP 401 maps to code 7; every other response code, including 0, maps to 0.
		return this.responseCode == HttpURLConnection.HTTP_UNAUTHORIZED ? 7 : 0;
	}
}
