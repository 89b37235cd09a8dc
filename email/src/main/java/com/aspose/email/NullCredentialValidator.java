/*
 * Base auth handler that ignores incoming data, never asks for a continuation step and accepts any
 * non-null credential.
 */
package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

abstract class NullCredentialValidator implements AuthHandler
{
    @Override
    public void process(Object buffer)
    {
    }

    public boolean requiresContinuation()
    {
        return false;
    }

    @Override
    public boolean accepts(NetworkCredential v)
    {
        if (v != null)
        {
            return true;
        }
        return false;
    }
}
