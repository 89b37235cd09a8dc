/*
 * Signals a format error about a cookie as a FormatException; it adds no state and passes its
 * message and cause straight to FormatException.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.common.ClassMarker;

@ClassMarker
public class CookieException extends FormatException {
	
	/**
	 * The message comes from FormatException's no-argument constructor.
	 */
	public CookieException() {}

	public CookieException(String msg)
    {
        super(msg);
    }

    /**
     * Exception here is this package's class, which takes precedence over java.lang.Exception, so
     * only that type is accepted as the cause.
     */
    public CookieException(String msg,Exception e)
    {
        super(msg,e);
    }

}
