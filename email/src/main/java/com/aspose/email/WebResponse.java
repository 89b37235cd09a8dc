/*
 * Declares what a web service response exposes: status code and message, a redirect flag, headers
 * (raw, as a dictionary and by key), content encoding and stream, and the URL.
 */
package com.aspose.email;

import com.aspose.email.internal.b.TextValue;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.io.Stream;

/**
 * The answer of a web service request: status, headers and content.
 */
interface WebResponse {
    boolean isRedirect();

    String getResponseInfo();

    boolean isTextContent();

    String getRawHeader();

    String getContentEncoding();

    Stream getContent();

    TextValue getUrl();

    IGenericDictionary<String, String> getHeaders();

    int getStatusCode();

    String getStatusMessage();

    String getHeader(String key);
}
