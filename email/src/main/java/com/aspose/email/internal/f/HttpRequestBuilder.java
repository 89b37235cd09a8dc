package com.aspose.email.internal.f;

import com.aspose.email.internal.collections.NameValueCollection;

/**
 * The query parameters of a request (names with string values), as {@link NameValueCollection} keeps them.
 */
public class HttpRequestBuilder extends NameValueCollection {
    /** Adds the value to those of the name. */
    public void addParameter(String name, String value) {
        add(name, value);
    }
}
