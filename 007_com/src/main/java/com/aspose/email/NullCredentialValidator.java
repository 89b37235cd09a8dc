package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

abstract class NullCredentialValidator implements AuthMechanism
{
    @Override
    public void initialize(Object buffer)
    {
    }

    @Override
    public boolean requiresContinuation()
    {
        return false;
    }

    @Override
    public boolean isApplicable(NetworkCredential v)
    {
        if (v != null)
        {
            return true;
        }
        return false;
    }
}
