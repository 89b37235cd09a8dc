/*
 * Creates an HttpRequest2 for a URL, handing it back as a WebRequest.
 */
package com.aspose.email;

import com.aspose.email.internal.b.TextValue;

class HttpRequestFactory {
    
    public static WebRequest create(TextValue url) {
        return new HttpRequest2(url);
    }
}
