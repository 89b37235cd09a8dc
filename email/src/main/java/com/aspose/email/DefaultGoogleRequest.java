package com.aspose.email;

/**
 * Property subclass that only forwards a URL and HeaderCollection2 to its base constructor.
 */
class DefaultGoogleRequest extends Property
{
    public DefaultGoogleRequest(String url, HeaderCollection2 headers)
    {
        super(url, headers);
    }
}
