/*
 * Base authenticator that accepts any non-null credentials, ignores the context, always reports
 * not connected and leaves getConnection to subclasses. The string given to setServer is used as
 * an encoding name by toNativeString.
 */
package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

abstract class AuthMechanismBase implements IAuthenticator
{
    @Override
    public boolean authenticate(NetworkCredential credentials)
    {
        return credentials != null;
    }

    @Override
    public void setContext(Object value)
    {

    }

    @Override
    public abstract MessageFlag getConnection();

    @Override
    public boolean isConnected()
    {
        return false;
    }

    private String name;

    @Override
    public void setServer(String mechanism)
    {
        name = mechanism;
    }

    public com.aspose.email.internal.text.Encoding toNativeString()
    {
        // Without a setServer call, the default encoding is returned.
        if (name != null)
        {
            return com.aspose.email.internal.text.Encoding.getEncodingByName(name);
        }
        else
        {
            return com.aspose.email.internal.text.Encoding.getDefault();
        }
    }

    @Override
    public String toString()
    {
        // Delegates to the subclass's MessageFlag, so a null from getConnection throws here.
        return getConnection().toString();
    }
}
