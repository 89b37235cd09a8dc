package com.aspose.email;

/**
 * The argument checks of {@link ArgumentGuard}, under the name other callers use.
 */
class ArgumentValidator extends ArgumentGuard
{
	/** Throws ArgumentNullException(name) when value is null. */
	static void validate(Object value, String name)
	{
		requireNonNull(value, name);
	}
}
