package com.aspose.email.internal.errors;

import com.aspose.email.system.exceptions.Exception;

/**
 * Thrown to indicate that the ICC profile is truncated.
 */
public class ProfileTruncatedException extends Exception
{
}
