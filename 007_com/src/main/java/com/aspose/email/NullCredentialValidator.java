package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

abstract class NullCredentialValidator implements AuthMethod
{
    @Override
    public void applyTo(Object buffer)
    {
    }

    @Override
    public boolean isSecure()
    {
        return false;
    }

    @Override
    public boolean validateCredential(NetworkCredential v)
    {
        if (v != null)
        {
            return true;
        }
        return false;
    }
}
