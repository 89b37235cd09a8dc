package com.aspose.email.system;

/**
 * The proxy that a client's web requests go through; the clients take it and hand it on.
 */
public class WebProxy
{
    public WebProxy()
    {
    }
}
