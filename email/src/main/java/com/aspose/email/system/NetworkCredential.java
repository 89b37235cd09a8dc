package com.aspose.email.system;

import java.net.URI;

/**
 * A user name, password and domain with which a client authenticates; a part that was not given is the empty
 * string.
 */
public class NetworkCredential implements ICredentials
{
    private String userName;
    private String password;
    private String domain;

    public NetworkCredential()
    {
    }

    public NetworkCredential(String userName, String password)
    {
        this.userName = userName;
        this.password = password;
    }

    public NetworkCredential(String userName, String password, String domain)
    {
        this(userName, password);
        this.domain = domain;
    }

    public String getUserName()
    {
        return userName == null ? "" : userName;
    }

    public void setUserName(String value)
    {
        userName = value;
    }

    public String getPassword()
    {
        return password == null ? "" : password;
    }

    public void setPassword(String value)
    {
        password = value;
    }

    public String getDomain()
    {
        return domain == null ? "" : domain;
    }

    public void setDomain(String value)
    {
        domain = value;
    }

    /**
     * These credentials, whatever the resource and authentication type.
     */
    @Override
    public NetworkCredential getCredential(URI uri, String authType)
    {
        return this;
    }
}
