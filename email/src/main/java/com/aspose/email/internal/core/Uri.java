/*
 * Keeps a URI reference as the text it was given plus a java.net.URI parsed from the trimmed text.
 * A kind number (relative, absolute or either) is checked once at construction. Accessors then
 * read the parsed form, and those that need a host, scheme or query first call requireAbsolute.
 * toString and the relative form return the original text, while equality and hashing use the
 * parsed URI.
 */
package com.aspose.email.internal.core;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;

/**
 * A URI reference held as its original text and parsed with java.net.URI.
 * Kinds as callers pass them: 0 relative or absolute, 1 absolute, 2 relative.
 */
public class Uri
{
    public static final int RELATIVE_OR_ABSOLUTE = 0;
    public static final int ABSOLUTE = 1;
    public static final int RELATIVE = 2;

    public static final String UriSchemeHttp = "http";
    public static final String UriSchemeHttps = "https";
    public static final String uriSchemeHttp = UriSchemeHttp;
    public static final String uriSchemeHttps = UriSchemeHttps;
    public static final String SCHEME_HTTP = UriSchemeHttp;
    public static final String SCHEME_HTTPS = UriSchemeHttps;

    private final String originalString;
    private final URI uri;

    /** An absolute URI; throws IllegalArgumentException when the text is not one. */
    public Uri(String uriString)
    {
        // The one-argument form demands an absolute URI, so "docs/a.txt" throws here but passes
        // with RELATIVE_OR_ABSOLUTE.
        this(uriString, ABSOLUTE);
    }

    public Uri(String uriString, int uriKind)
    {
        if (uriString == null)
        {
            throw new IllegalArgumentException("uriString");
        }
        // parse trims and may escape the text, so the stored URI can differ from originalString.
        URI parsed = parse(uriString);
        if (parsed == null)
        {
            throw new IllegalArgumentException("Invalid URI: " + uriString);
        }
        // Any kind number other than ABSOLUTE and RELATIVE accepts both forms.
        if (uriKind == ABSOLUTE && !parsed.isAbsolute())
        {
            throw new IllegalArgumentException("Invalid URI: the URI is not absolute: " + uriString);
        }
        if (uriKind == RELATIVE && parsed.isAbsolute())
        {
            throw new IllegalArgumentException("Invalid URI: the URI is not relative: " + uriString);
        }
        this.originalString = uriString;
        this.uri = parsed;
    }

    /** The URI that relativeUri names when resolved against baseUri. */
    public Uri(Uri baseUri, String relativeUri)
    {
        // relativeUri must not be null, since parse calls trim on it; text that fails both parse
        // attempts is resolved as an empty reference.
        this(baseUri.uri.resolve(parse(relativeUri) != null ? parse(relativeUri) : URI.create("")).toString(),
                RELATIVE_OR_ABSOLUTE);
    }

    /**
     * Skips the kind check and takes the URI's own text as the original, because fromJavaUri
     * already holds a parsed value.
     */
    private Uri(URI uri)
    {
        this.originalString = uri.toString();
        this.uri = uri;
    }

    private static URI parse(String text)
    {
        String trimmed = text.trim();
        try
        {
            return new URI(trimmed);
        }
        catch (URISyntaxException e)
        {
            // characters such as spaces that java.net.URI wants escaped
            try
            {
                int colon = trimmed.indexOf(':');
                // colon > 0 leaves a leading ':' to the no-scheme branch; the text before the
                // colon must pass isScheme, and any '#' splits off the fragment.
                if (colon > 0 && isScheme(trimmed.substring(0, colon)))
                {
                    String rest = trimmed.substring(colon + 1);
                    int hash = rest.indexOf('#');
                    return new URI(trimmed.substring(0, colon), hash < 0 ? rest : rest.substring(0, hash),
                            hash < 0 ? null : rest.substring(hash + 1));
                }
                // With no scheme the whole text becomes the path, so "a b.txt" is stored as
                // "a%20b.txt"; null comes back only when this fails too.
                return new URI(null, trimmed, null);
            }
            catch (URISyntaxException e2)
            {
                return null;
            }
        }
    }

    /**
     * Checks the scheme form of RFC 3986: an ASCII letter, then letters, digits, '+', '-' or '.';
     * "mailto" passes, "1ab" and "" do not.
     */
    public static boolean isScheme(String schemeName)
    {
        if (schemeName == null || schemeName.length() == 0 || !isAsciiLetter(schemeName.charAt(0)))
        {
            return false;
        }
        for (int i = 1; i < schemeName.length(); i++)
        {
            char c = schemeName.charAt(i);
            if (!isAsciiLetter(c) && !(c >= '0' && c <= '9') && c != '+' && c != '-' && c != '.')
            {
                return false;
            }
        }
        return true;
    }

    private static boolean isAsciiLetter(char c)
    {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    public static boolean isWellFormedUriString(String uriString, int uriKind)
    {
        if (uriString == null || uriString.length() == 0 || !uriString.equals(uriString.trim()))
        {
            return false;
        }
        try
        {
            URI parsed = new URI(uriString);
            // Trace: ABSOLUTE needs an absolute URI, RELATIVE needs a non-absolute one, and any
            // other kind, such as 0, makes uriKind != RELATIVE true and accepts both.
            return uriKind == ABSOLUTE ? parsed.isAbsolute() : uriKind != RELATIVE || !parsed.isAbsolute();
        }
        catch (URISyntaxException e)
        {
            return false;
        }
    }

    public static boolean isWellFormed(String uriString, int uriKind)
    {
        return isWellFormedUriString(uriString, uriKind);
    }

    /**
     * result needs at least one slot; a failure sets it to null, including the null-text case,
     * which throws IllegalArgumentException.
     */
    public static boolean tryParse(String uriString, int uriKind, Uri[] result)
    {
        try
        {
            result[0] = new Uri(uriString, uriKind);
            return true;
        }
        catch (RuntimeException e)
        {
            result[0] = null;
            return false;
        }
    }

    /** Escapes every character but the unreserved ones (RFC 3986), as UTF-8 percent codes. */
    public static String escapeDataString(String stringToEscape)
    {
        try
        {
            // URLEncoder does form encoding, so its output is adjusted afterwards: "a b*~" becomes
            // "a+b*%7E", then "a%20b%2A~". Turning '+' into %20 is sound because a literal '+' was
            // already encoded as %2B.
            return URLEncoder.encode(stringToEscape, "UTF-8").replace("+", "%20").replace("*", "%2A")
                    .replace("%7E", "~");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public static Uri fromJavaUri(URI value)
    {
        return value == null ? null : new Uri(value);
    }

    public static Uri fromJava(URI value)
    {
        return fromJavaUri(value);
    }

    public static Uri fromUri(URI value)
    {
        return fromJavaUri(value);
    }

    public static URI toJava(Uri value)
    {
        return value == null ? null : value.toJavaUri();
    }

    public final URI toJavaUri()
    {
        return uri;
    }

    public final String getOriginalString()
    {
        return originalString;
    }

    public final boolean isAbsolute()
    {
        return uri.isAbsolute();
    }

    public final boolean isAbsoluteUri()
    {
        return uri.isAbsolute();
    }

    /**
     * Guards every accessor that needs a scheme, host, port, query or the absolute form;
     * getSegments and the text getters work on relative references too.
     */
    private void requireAbsolute()
    {
        if (!uri.isAbsolute())
        {
            throw new IllegalStateException("This operation is not supported for a relative URI.");
        }
    }

    public final String getScheme()
    {
        requireAbsolute();
        return uri.getScheme().toLowerCase();
    }

    public final String getHost()
    {
        requireAbsolute();
        String host = uri.getHost();
        // An absolute URI without a host, such as "mailto:a@b", gives "" rather than null.
        return host == null ? "" : host;
    }

    /** The port given in the URI, else the default port of its scheme (-1 when there is none). */
    public final int getPort()
    {
        requireAbsolute();
        return uri.getPort() != -1 ? uri.getPort() : defaultPort(getScheme());
    }

    public final boolean isDefaultPort()
    {
        requireAbsolute();
        return uri.getPort() == -1 || uri.getPort() == defaultPort(getScheme());
    }

    private static int defaultPort(String scheme)
    {
        if ("http".equals(scheme) || "ws".equals(scheme))
        {
            return 80;
        }
        if ("https".equals(scheme) || "wss".equals(scheme))
        {
            return 443;
        }
        if ("ftp".equals(scheme))
        {
            return 21;
        }
        if ("mailto".equals(scheme))
        {
            return 25;
        }
        if ("ldap".equals(scheme))
        {
            return 389;
        }
        if ("news".equals(scheme) || "nntp".equals(scheme))
        {
            return 119;
        }
        return -1;
    }

    /** The segments of the path, each with its trailing '/' (the first is "/" for a rooted path). */
    public final String[] getSegments()
    {
        // Uses the raw path so percent escapes stay in the segments. Trace for "/a/b/c": "/" (end
        // 1), "a/" (end 3), "b/" (end 5), then "c" with no slash left. An opaque absolute URI has
        // no raw path and gives {"/"}.
        String path = uri.getRawPath();
        if (path == null || path.isEmpty())
        {
            return isAbsoluteUri() ? new String[] { "/" } : new String[0];
        }
        java.util.List<String> segments = new java.util.ArrayList<String>();
        int start = 0;
        while (start < path.length())
        {
            int slash = path.indexOf('/', start);
            int end = slash < 0 ? path.length() : slash + 1;
            segments.add(path.substring(start, end));
            start = end;
        }
        return segments.toArray(new String[0]);
    }

    /** The query with its leading '?', or the empty string. */
    public final String getQuery()
    {
        requireAbsolute();
        // Raw query, so escapes come back as written.
        return uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
    }

    public final String getPathAndQuery()
    {
        requireAbsolute();
        String path = uri.getRawPath();
        if (path == null || path.length() == 0)
        {
            path = uri.isOpaque() ? uri.getRawSchemeSpecificPart() : "/";
        }
        return path + getQuery();
    }

    public final String getAbsoluteUri()
    {
        requireAbsolute();
        // toASCIIString percent-encodes any non-ASCII characters as UTF-8.
        return uri.toASCIIString();
    }

    public final String getAbsoluteForm()
    {
        return getAbsoluteUri();
    }

    public final String getRelativeForm()
    {
        return originalString;
    }

    @Override
    public String toString()
    {
        // Returns the text as given, untrimmed and unescaped, not the normalized form.
        return originalString;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Compares the parsed URIs, so two texts that differ only in surrounding white space are
        // equal; hashCode uses the same URI to stay consistent.
        return obj instanceof Uri && uri.equals(((Uri) obj).uri);
    }

    @Override
    public int hashCode()
    {
        return uri.hashCode();
    }
}
