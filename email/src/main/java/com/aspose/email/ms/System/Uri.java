package com.aspose.email.ms.System;

import java.net.URI;

/** The URI type under the name its callers use: see {@link com.aspose.email.internal.core.Uri}. */
public class Uri extends com.aspose.email.internal.core.Uri
{
    public Uri(String uriString)
    {
        super(uriString);
    }

    public Uri(String uriString, int uriKind)
    {
        super(uriString, uriKind);
    }

    public static Uri fromJavaUri(URI value)
    {
        return value == null ? null : new Uri(value.toString(), RELATIVE_OR_ABSOLUTE);
    }
}
