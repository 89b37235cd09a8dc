/*
 * Gives IAuthenticator defaults: any non-null credential is accepted, the context is ignored, and
 * the authenticator never reports itself connected. Subclasses supply the connection flag, which
 * toString uses, and the server string picks the encoding.
 */
package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

abstract class AuthenticatorBase implements IAuthenticator
{
    private String server;

    @Override
    public boolean authenticate(NetworkCredential credential)
    {
        return credential != null;
    }

    @Override
    public void setContext(Object context)
    {
    }

    @Override
    public abstract MessageFlag getConnection();

    @Override
    public boolean isConnected()
    {
        return false;
    }

    @Override
    public void setServer(String value)
    {
        this.server = value;
    }

    /**
     * With no server set, this returns the default encoding; otherwise the server string is looked
     * up as an encoding name.
     */
    public com.aspose.email.internal.text.Encodings getSpec()
    {
        return (server != null) ? com.aspose.email.internal.text.Encodings.getEncoding(server) : com.aspose.email.internal.text.Encodings.getDefault();
    }

    @Override
    public String toString()
    {
        return getConnection().toString();
    }
}
