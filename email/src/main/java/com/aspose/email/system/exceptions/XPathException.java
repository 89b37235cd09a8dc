package com.aspose.email.system.exceptions;

/**
 * Thrown when an XPath expression cannot be processed.
 */
public class XPathException extends SystemException
{
    public XPathException()
    {
    }

    public XPathException(String message)
    {
        super(message);
    }

    public XPathException(String message, Throwable innerException)
    {
        super(message, innerException);
    }
}
