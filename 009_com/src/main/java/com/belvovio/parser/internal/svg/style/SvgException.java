/*
 * Image exception that also keeps an error code, the message and a detail string. The two-argument
 * constructor sets the detail to an empty string, and the three-argument form chains to it and
 * then replaces the detail.
 */
package com.belvovio.parser.internal.svg.style;

import com.belvovio.parser.internal.exceptions2.ImageException;

public class SvgException extends ImageException 
{
	private int errorCode;
	private String detail;
	private final String message;

	public SvgException(int errorCode, String message)
	{
		super(message);
		this.errorCode = errorCode;

		this.message = message;
		this.detail = "";
	}

	public SvgException(int errorCode, String message, String detail)
	{
		this(errorCode, message);
		this.detail = detail;
	}
}
