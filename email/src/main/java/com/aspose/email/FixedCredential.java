/*
 * A network credential that acts as its own provider: getCredential ignores host, port and
 * authentication type and returns this same instance with its stored user name and password.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.net.CredentialProvider;
import com.aspose.email.system.NetworkCredential;

class FixedCredential extends NetworkCredential implements CredentialProvider
{
    public FixedCredential()
    {
    }

    /**
     * Stores user name and password.
     */
    public FixedCredential(String userName, String password)
    {
        super(userName, password, StringUtils.EMPTY);
    }

    @Override
    public final NetworkCredential getCredential(String host, int port, String authType)
    {
        return this;
    }
}
