package com.aspose.email.internal.net;

import com.aspose.email.internal.core.Uri;

/** Makes the web request that fits the scheme of a URI. */
public final class WebRequestFactory
{
    private WebRequestFactory()
    {
    }

    public static WebRequest create(Uri requestUri)
    {
        return WebRequest.create(requestUri);
    }
}
