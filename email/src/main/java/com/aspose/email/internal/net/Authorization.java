package com.aspose.email.internal.net;

/**
 * The value of an Authorization request header that an authentication scheme built.
 */
public class Authorization
{
    private final String message;

    public Authorization(String message)
    {
        this.message = message;
    }

    /** The header value, for example "Basic dXNlcjpwYXNz". */
    public String getMessage()
    {
        return message;
    }
}
