package com.aspose.email.internal.errors;

import com.aspose.email.system.exceptions.Exception;

/**
 * Thrown when ICC profile's data doesn't match its checksum.
 */
public class ChecksumException extends Exception
{
}
