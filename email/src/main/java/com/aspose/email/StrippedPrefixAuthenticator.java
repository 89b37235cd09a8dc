/*
 * Passes each call to NtlmAuthenticator2.create, removing a leading + from a non-null challenge
 * and trimming the rest; a null challenge is passed on as is.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class StrippedPrefixAuthenticator extends NtlmAuthenticator2 implements IDocumentProvider 
{
	
	@Override
	public AuthResult create(String challenge, com.aspose.email.system.NetworkCredential credentials, Object key)
	{
        if (challenge != null) {
            // strip a leading "+" continuation prefix before passing the challenge on
            if (StringHelper.startsWith(challenge, "+")) {            	
                challenge = StringHelper.trim(StringHelper.remove(challenge, 0, 1));
            }
        }
        return super.create(challenge, credentials, key);
    }

}
