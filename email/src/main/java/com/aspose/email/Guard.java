package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

class Guard
{
	/** 
	 Throws an ArgumentNullException if the given value is null.
	 Otherwise, the value is returned without modification.
	 
	 @param  <T>	
	 @param value
	 @param paramName
	 @return the value that is being guarded
	*/
	static <T> T requireNonNull(T value, String paramName)
	{
		if (value == null)
		{
			throw new ArgumentNullException(paramName);
		}
		return value;
	}

	static <T> T notNull(T value, String paramName)
	{
		return requireNonNull(value, paramName);
	}
	
	/** 
	 Gets a length of the specified optional array.
	 If the value is null, 0 is returned.
	 
	 @param data
	 @return the length of the array, or 0 if the array is nothing
	*/
	public static int lengthOf(byte[] data)
	{
		return ( data == null) ? 0 : data.length;
	}
}
