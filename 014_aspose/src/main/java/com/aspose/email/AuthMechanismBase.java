package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

abstract class AuthMechanismBase implements AuthMechanism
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
    public abstract MessageFlag getResponse();

    @Override
    public boolean isAuthenticated()
    {
        return false;
    }

    private String name;

    @Override
    public void setMechanism(String mechanism)
    {
        name = mechanism;
    }

    public com.aspose.email.internal.text.Encoding toNativeString()
    {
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
        return getResponse().toString();
    }
}
