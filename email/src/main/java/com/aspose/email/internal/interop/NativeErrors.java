package com.aspose.email.internal.interop;

/**
 * The error code that the last native (Win32) call left behind. Java code makes no such calls,
 * so no error is ever pending: getLastError answers 0 (ERROR_SUCCESS).
 */
public final class NativeErrors
{
	private NativeErrors()
	{
	}

	public static int getLastError()
	{
		return 0;
	}
}
