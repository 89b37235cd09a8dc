package com.aspose.email.internal.errors;

/**
 * Text for a native (Win32) error code. No system message table is at hand in Java, so code 0
 * reads as success and every other code as "Unknown error (0x...)" with the code in hex.
 */
public final class ErrorMessages
{
	private ErrorMessages()
	{
	}

	public static String forCode(int code)
	{
		if (code == 0)
			return "The operation completed successfully.";
		return "Unknown error (0x" + Integer.toHexString(code) + ")";
	}
}
