package com.aspose.email.internal.web;

import com.aspose.email.internal.collections.NameValueCollection;

/** Request parameters: a {@link NameValueCollection} under the name its callers use. */
public class QueryCollection extends NameValueCollection
{
}
