package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.exceptions.IOException;

/** 
 Represents the exception class if user does not have access rights for corresponding share or file.
*/
@ClassMarker
public class FileAccessViolationException extends IOException
{
	public FileAccessViolationException()
	{
		super(StringExtensions.decode(new byte[] {  }));
	}
	
	public FileAccessViolationException(String message)
	{
		super(StringUtil.format(StringExtensions.decode(new byte[] {  }), new Object[] { message }));
	}
	
	public FileAccessViolationException(String message, Throwable innerException)
	{
		super(message, innerException);
	}
}
