package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;

/** 
 Represents the exception class if file is corrupted.
*/
@ClassMarker
public class FileCorruptedException extends AsposeException
{
	public FileCorruptedException()
	{
	}
	
	public FileCorruptedException(String message)
	{
		super(message);
	}
	
	public FileCorruptedException(String message, Throwable inner)
	{
		super(message, inner);
	}
}
