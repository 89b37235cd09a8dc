package com.aspose.email.internal.core;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;

/**
 * A URI reference (a content link, a file location, a web address) as the mail classes hold it:
 * a Uri with the path views and the factory members they call.
 */
public class RequestContext extends Uri
{
    public static final String PRIMARY_SCHEME = UriSchemeHttp;
    public static final String SECONDARY_SCHEME = UriSchemeHttps;

    /** An absolute URI; throws IllegalArgumentException when the text is not one. */
    public RequestContext(String uriString)
    {
        super(uriString);
    }

    public RequestContext(String uriString, int uriKind)
    {
        super(uriString, uriKind);
    }

    public static RequestContext fromUri(URI value)
    {
        return value == null ? null : new RequestContext(value.toString(), RELATIVE_OR_ABSOLUTE);
    }

    public static boolean tryCreate(String uriString, int uriKind, RequestContext[] result)
    {
        result[0] = null;
        if (uriString == null)
        {
            return false;
        }
        try
        {
            result[0] = new RequestContext(uriString, uriKind);
            return true;
        }
        catch (IllegalArgumentException e)
        {
            return false;
        }
    }

    public static boolean isWellFormedUri(String uriString, int uriKind)
    {
        return isWellFormedUriString(uriString, uriKind);
    }

    /** The text with its %XX escapes decoded (as UTF-8); a '+' stays a '+'. */
    public static String normalize(String text)
    {
        if (text == null)
        {
            return null;
        }
        try
        {
            return URLDecoder.decode(text.replace("+", "%2B"), "UTF-8");
        }
        catch (UnsupportedEncodingException | IllegalArgumentException e)
        {
            return text;
        }
    }

    /** The reference from this (base) URI to other: relative where other lies under this, else other itself. */
    public RequestContext resolve(RequestContext other)
    {
        URI relative = toJavaUri().relativize(other.toJavaUri());
        return new RequestContext(relative.toString(), RELATIVE_OR_ABSOLUTE);
    }

    public String getOriginal()
    {
        return getOriginalString();
    }

    public String getText()
    {
        return getOriginalString();
    }

    /** The name this reference stands for in a document: its text as written. */
    public String getName()
    {
        return getOriginalString();
    }

    /** The path part (decoded); for an opaque URI its scheme-specific part. */
    public String getPath()
    {
        URI uri = toJavaUri();
        return uri.isOpaque() ? uri.getSchemeSpecificPart() : uri.getPath();
    }

    /** The whole URI when absolute, else null. */
    public String getAbsolutePath()
    {
        return isAbsoluteUri() ? getAbsoluteUri() : null;
    }

    /** The text of a relative reference, else null. */
    public String getRelativePath()
    {
        return isAbsoluteUri() ? null : getOriginalString();
    }
}
