package com.aspose.email.internal.o;

import com.aspose.email.internal.core.Uri;
import com.aspose.email.internal.net.WebRequest;

/**
 * Makes web requests by address (as WebRequest.Create): an HttpWebRequest for http and https.
 */
public final class ActivatorUtil {
    private ActivatorUtil() {
    }

    public static WebRequest create(Uri requestUri) {
        return WebRequest.create(requestUri);
    }

    public static WebRequest create(String requestUriString) {
        return WebRequest.create(requestUriString);
    }

    public static WebRequest createInstance(String requestUriString) {
        return WebRequest.create(requestUriString);
    }
}
