package com.aspose.email;

/// <summary>
/// Thrown by ReadLines functions in case of timeout occurs on the client side.
/// </summary>
public class ReadLinesTimeoutException extends AsposeException
{
    /// <summary>
    /// Initializes a new instance of the <see cref="ReadLinesTimeoutException"/> class.
    /// </summary>
    public ReadLinesTimeoutException()
    {
        super();
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ReadLinesTimeoutException"/> class.
    /// </summary>
    /// <param name="message">Message describing the error.</param>
    public ReadLinesTimeoutException(String message)
    {
        super(message);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ReadLinesTimeoutException"/> class.
    /// </summary>
    /// <param name="message">Message describing the error.</param>
    /// <param name="inner">Inner exception information.</param>
    public ReadLinesTimeoutException(String message, com.aspose.email.system.exceptions.Exception inner)
    {
        // The inner exception must be the library's own Exception type, not a plain Java
        // Throwable.
        super(message, inner);
    }
}
