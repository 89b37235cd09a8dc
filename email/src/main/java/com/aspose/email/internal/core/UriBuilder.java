/*
 * Parses a starting text into separate scheme, user info, host, port, path, query and fragment
 * fields. setScheme and setPort replace two of them, and toUri reassembles all seven into a
 * java.net.URI. The constructor sets every field, so later calls only see the parsed values and
 * whatever the setters changed.
 */
package com.aspose.email.internal.core;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Builds a URI from a starting text (a full URI or a bare host) with its scheme and port replaced.
 */
public class UriBuilder
{
    private String scheme = "http";
    private String userInfo;
    private String host = "localhost";
    private int port = -1;
    private String path = "/";
    private String query;
    private String fragment;

    public UriBuilder(String uri)
    {
        URI parsed = null;
        try
        {
            parsed = new URI(uri);
        }
        catch (URISyntaxException e)
        {
            parsed = null;
        }
        if (parsed == null || parsed.getHost() == null)
        {
            // a bare host, or host:port, as proxy addresses are given
            try
            {
                parsed = new URI("http://" + uri);
            }
            catch (URISyntaxException e)
            {
                throw new IllegalArgumentException("Invalid URI: " + uri, e);
            }
        }
        scheme = parsed.getScheme();
        userInfo = parsed.getUserInfo();
        host = parsed.getHost();
        port = parsed.getPort();
        // An empty path becomes "/", so toUri always writes a rooted path.
        path = parsed.getPath() == null || parsed.getPath().length() == 0 ? "/" : parsed.getPath();
        query = parsed.getQuery();
        fragment = parsed.getFragment();
    }

    public final void setScheme(String value)
    {
        scheme = value;
    }

    public final void setPort(int value)
    {
        port = value;
    }

    public final URI toUri()
    {
        try
        {
            // The multi-part constructor re-quotes the decoded parts taken from the getters, and a
            // port of -1 leaves the port out.
            return new URI(scheme, userInfo, host, port, path, query, fragment);
        }
        catch (URISyntaxException e)
        {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    public final URI getUri()
    {
        return toUri();
    }

    @Override
    public String toString()
    {
        return toUri().toString();
    }
}
