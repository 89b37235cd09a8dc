package com.aspose.email.internal.net;

import com.aspose.email.system.NetworkCredential;

import java.net.URI;

/**
 * A user name, password and (optional) domain, used as the credentials of an Exchange client.
 */
public class UserCredential extends NetworkCredential implements NetworkCredentials
{
    public UserCredential()
    {
    }

    public UserCredential(String userName, String password)
    {
        super(userName, password);
    }

    public UserCredential(String userName, String password, String domain)
    {
        super(userName, password, domain);
    }

    /**
     * The same user credential serves every URI and authentication type.
     */
    @Override
    public UserCredential getCredential(URI uri, String authType)
    {
        return this;
    }
}
