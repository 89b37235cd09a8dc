/*
 * Holds a user name, password and domain, and serves itself as the credential for any request:
 * both getCredential methods return this, whatever Uri, host, port or authentication type is
 * passed. Getters substitute InternalStrings.Empty for a null field, so callers never receive
 * null, while setters store what they are given, null included.
 */
package com.belvovio.parser.internal.c.a.e.system;

import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.Uri;
import com.belvovio.parser.internal.compat.ported.dotnet.helpers.networking.CredentialsByHost;

public class NetworkCredential
    implements
        CredentialsByHost,
        CredentialsProvider
{

    private String userName;

    private String password;

    private String domain;

    public NetworkCredential()
    {
    }

    /**
     * Leaves domain null, which getDomain reports as InternalStrings.Empty.
     */
    public NetworkCredential(final String userName, final String password)
    {
        this.userName = userName;
        this.password = password;
    }

    public NetworkCredential(final String userName,
        final String password, final String domain)
    {
        this(userName, password);
        this.domain = domain;
    }

    public String getDomain()
    {
        return this.domain != null ? this.domain : InternalStrings.Empty;
    }

    public void setDomain(final String value)
    {
        this.domain = value;
    }

    public String getUserName()
    {
        return this.userName != null ? this.userName : InternalStrings.Empty;
    }

    public void setUserName(final String value)
    {
        this.userName = value;
    }

    public String getPassword()
    {
        return this.password != null ? this.password : InternalStrings.Empty;
    }

    public void setPassword(final String value)
    {
        this.password = value;
    }

    /**
     * Ignores both arguments; the same instance answers every lookup.
     */
    @Override
    public NetworkCredential getCredential(final Uri uri, final String authType)
    {
        return this;
    }

    /**
     * Also ignores host, port and authentication type and returns this instance.
     */
    @Override
    public NetworkCredential getCredential(final String host, final int port,
        final String authenticationType)
    {
        return this;
    }
}
