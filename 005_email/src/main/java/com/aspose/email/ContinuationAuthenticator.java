package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.NetworkCredential;

class ContinuationAuthenticator extends SessionAuthenticator
{

    /** 
     Creates the authentication response.

     @param token The id token.
     @param credential The credential.
     @param log The key object passed on to the base authenticator.
     @return The partial param value.
    */
    @Override
    public NamedOption authenticate(String token, NetworkCredential credential, Object log)
    {
        if (token != null)
        {
            if (StringHelper.startsWith(token, "+"))
            {
                token = StringHelper.trim(StringHelper.remove(token, 0, 1));
            }
        }
        return super.authenticate(token, credential, log);
    }
}
