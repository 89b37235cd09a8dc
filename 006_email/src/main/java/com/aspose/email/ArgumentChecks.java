package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Helper methods to perform argument checks. 
 */
class ArgumentChecks {
	
	/**
	 * Ensures that the argument is not null. Throws ArgumentNullException
	 * with the specified message if the argument is null.
	 * @param value The argument to perform the check for.
	 * @param message The message for the exception.
	 * @return Returns the argument if it's not null. Otherwise throws ArgumentNullException.
	 */
	static Object requireNonNull(Object value, String message) {
		if (value == null) {
			throw new ArgumentNullException(message);
		}
		else return value;		
	}

	public static int lengthOf(byte[] data)
	{
		return (data == null) ? 0 : data.length;
	}
}
