package com.aspose.email.internal.web;

import com.aspose.email.internal.collections.NameValueCollection;

/** Request parameters: a {@link NameValueCollection} under the name its callers use. */
public class QueryParams extends NameValueCollection
{
    /** Adds a parameter: as {@link #add(String, String)}. */
    public void addParam(String name, String value)
    {
        add(name, value);
    }
}
