package com.aspose.email.internal.net;

import java.net.URI;

/** A proxy that web requests go through: where to send a request and which hosts go direct. */
public interface ProxySettings
{
    URI getProxy(URI destination);

    boolean isBypassed(URI host);
}
