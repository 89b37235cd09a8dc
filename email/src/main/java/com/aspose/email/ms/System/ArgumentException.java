/*
 * Argument error exception with an optional, possibly formatted message.
 */
package com.aspose.email.ms.System;
import com.aspose.ms.System.StringHelper;

import com.aspose.email.system.exceptions.SystemException;

public class ArgumentException extends SystemException
{
	
	private static final long serialVersionUID = 6998194733006622236L;

	public ArgumentException()
    {
    }

	public ArgumentException(String message)
    {
        super(message);
    }
	
	/**
	 * Formats args into format with StringHelper.format, then passes the text to the base class.
	 */
	public ArgumentException(String format, Object ...args) {
	    super(StringHelper.format(format, args));
	}
}
