package com.aspose.email.internal.b;

/** The base64 and value conversions of {@link Base64}, under the name some callers use. */
public final class Base64Helper extends Base64
{
    private Base64Helper()
    {
    }
}
