package com.aspose.email.internal.errors;

import com.aspose.email.system.exceptions.Exception;

/**
 * Thrown to indicate that the ICC profile's version is out of range.
 */
public class ProfileVersionException extends Exception
{
}
