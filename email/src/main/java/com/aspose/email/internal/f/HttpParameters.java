package com.aspose.email.internal.f;

import com.aspose.email.internal.collections.NameValueCollection;

/**
 * Request parameters (names with string values), as {@link NameValueCollection} keeps them.
 */
public class HttpParameters extends NameValueCollection {
}
