/*
 * Gives the internal URI type a public name here, with conversions to and from java.net.URI that
 * map null to null, and a tryCreate that reports a bad URI string by returning false instead of
 * throwing.
 */
package com.aspose.email;

import java.net.URI;

/** The URI type under the name these callers use: see {@link com.aspose.email.internal.core.Uri}. */
public class BaseUriHandle extends com.aspose.email.internal.core.Uri
{
    public BaseUriHandle(String uriString)
    {
        super(uriString);
    }

    public BaseUriHandle(String uriString, int uriKind)
    {
        super(uriString, uriKind);
    }

    public static BaseUriHandle fromUri(URI value)
    {
        // The text is parsed as relative or absolute, so a relative java.net.URI is kept rather
        // than rejected.
        return value == null ? null : new BaseUriHandle(value.toString(), RELATIVE_OR_ABSOLUTE);
    }

    public static URI toUri(BaseUriHandle value)
    {
        return value == null ? null : value.toJavaUri();
    }

    /**
     * result needs at least one slot; any RuntimeException from the constructor leaves result[0]
     * null and returns false, so callers check the return before reading result[0].
     */
    public static boolean tryCreate(String uriString, int uriKind, BaseUriHandle[] result)
    {
        try
        {
            result[0] = new BaseUriHandle(uriString, uriKind);
            return true;
        }
        catch (RuntimeException e)
        {
            result[0] = null;
            return false;
        }
    }

    /** The text the URI was made from. */
    public final String getRawValue()
    {
        return getOriginalString();
    }
}
