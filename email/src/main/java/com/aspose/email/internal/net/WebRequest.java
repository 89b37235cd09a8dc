/*
 * All three create overloads convert their argument to Uri and end in one scheme check, which
 * returns an HttpWebRequest for http and https. Subclasses supply getResponse.
 */
package com.aspose.email.internal.net;

import java.net.URI;

import com.aspose.email.internal.core.Uri;

/** Makes the web request for an address: an {@link HttpWebRequest} for http and https. */
public abstract class WebRequest
{
    public static WebRequest create(String requestUriString)
    {
        return create(new Uri(requestUriString));
    }

    public static WebRequest create(URI requestUri)
    {
        return create(Uri.fromJavaUri(requestUri));
    }

    public static WebRequest create(Uri requestUri)
    {
        String scheme = requestUri.getScheme();
        if (!Uri.UriSchemeHttp.equals(scheme) && !Uri.UriSchemeHttps.equals(scheme))
        {
            // Any other scheme, e.g. "ftp", fails here before a request object is made.
            throw new UnsupportedOperationException("The URI prefix is not recognized: " + scheme);
        }
        return new HttpWebRequest(requestUri);
    }

    public abstract WebResponse getResponse();
}
