package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.IOException;

/// <summary>
/// The exception that is thrown when the output file cannot be accessed because it is already in use.
/// </summary>
@ApiMarker
public class FileAccessViolationException extends IOException
{
    /// <summary>
    /// Instantiates a new instance of <c>FileAccessViolationException</c> class.
    /// </summary>
    public FileAccessViolationException()
    {
        super(ResourceStringReader.decodeString(new byte[]{}));
    }

    /// <summary>
    /// Instantiates a new instance of <c>FileAccessViolationException</c> class.
    /// </summary>
    public FileAccessViolationException(String outputFile)
    {
        super(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{outputFile}));
    }

    /// <summary>
    /// Instantiates a new instance of <c>FileAccessViolationException</c> class.
    /// </summary>
    public FileAccessViolationException(String message, Throwable innerException)
    {
        super(message, innerException);
    }
}
