package com.aspose.email.internal.net;

/** Makes the web request that fits the scheme of a URL. */
public final class ActivatorUtil
{
    private ActivatorUtil()
    {
    }

    public static WebRequest create(String requestUriString)
    {
        return WebRequest.create(requestUriString);
    }
}
