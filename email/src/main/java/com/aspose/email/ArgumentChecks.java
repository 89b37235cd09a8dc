package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

/** Argument checking helpers */
class ArgumentChecks
{
	
	
	/**
	 * Checks that the specified object reference is not null. This method is designed primarily for doing parameter validation in methods and constructors
	 * @param <T> the object type
	 * @param value the reference to check
	 * @param cause the argument name reported by the thrown exception
	 * @return the type non-null reference that was validated.
	 */
	static <T> T requireNonNull(T value, String cause)
	{
		if (value == null)
		{
			throw new ArgumentNullException(cause);
		}
		return value;
	}

	static <T> T notNull(T value, String cause)
	{
		return requireNonNull(value, cause);
	}
	
	/**
	 * Gets the {@code length} of specified {@code array} If the {@code array}
	 * is null the 0 will be returned
	 *
	 * @param array the array to calculate the length
	 * @return the length of the {@code array}
	 */
	public static int lengthOf(byte[] array)
	{
		return array == null ? 0 : array.length;
	}
}
