package com.aspose.email.internal.net;

import java.net.http.HttpClient;

/** The HTTP protocol versions a web request may be sent with. */
public final class HttpVersion
{
    public static final HttpVersion VERSION_11 = new HttpVersion(HttpClient.Version.HTTP_1_1);

    private final HttpClient.Version version;

    private HttpVersion(HttpClient.Version version)
    {
        this.version = version;
    }

    HttpClient.Version toJavaVersion()
    {
        return version;
    }
}
