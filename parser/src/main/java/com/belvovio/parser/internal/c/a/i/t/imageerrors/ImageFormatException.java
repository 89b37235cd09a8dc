package com.belvovio.parser.internal.c.a.i.t.imageerrors;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.WebpException;

/**
 * Image exception that carries an error message.
 */
public class ImageFormatException extends WebpException
{

	/**
	 * Creates an instance of the ImageFormatException class.
	 * 
	 * @param message
	 * The error message that explains the reason for the exception.
	 */
	public ImageFormatException(String message)
	{
		// Only forwards the message; no cause or extra state is kept.
		super(message);
	}
}
