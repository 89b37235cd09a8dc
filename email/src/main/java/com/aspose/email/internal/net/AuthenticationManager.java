package com.aspose.email.internal.net;

import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Builds the Authorization header of a request from its credentials. Only the Basic scheme is
 * known: "Basic " and the Base64 of "user:password" (the user as "domain\\user" when a domain is
 * given).
 */
public final class AuthenticationManager
{
    private AuthenticationManager()
    {
    }

    /**
     * Gets the authorization for the scheme, or null when the scheme is not Basic or there are no
     * user credentials for the request's URI.
     */
    public static Authorization authenticate(String scheme, WebRequest request, ICredentials credentials)
    {
        if (credentials == null || scheme == null || !"basic".equalsIgnoreCase(scheme.trim()))
        {
            return null;
        }
        URI uri = request instanceof HttpWebRequest && ((HttpWebRequest) request).getRequestUri() != null
                ? ((HttpWebRequest) request).getRequestUri().toJavaUri() : null;
        NetworkCredential credential = credentials.getCredential(uri, "Basic");
        if (credential == null)
        {
            return null;
        }
        String user = credential.getUserName() == null ? "" : credential.getUserName();
        if (credential.getDomain() != null && credential.getDomain().length() > 0)
        {
            user = credential.getDomain() + "\\" + user;
        }
        String pair = user + ":" + (credential.getPassword() == null ? "" : credential.getPassword());
        return new Authorization("Basic " + Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.UTF_8)));
    }
}
