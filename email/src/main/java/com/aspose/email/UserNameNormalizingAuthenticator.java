/*
 * Strips one leading plus sign from the domain and trims the rest before the NTLM base class
 * builds the result; a null domain, or one without the sign, passes through unchanged.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.NetworkCredential;

class UserNameNormalizingAuthenticator extends NtlmAuthenticator2 {
    @Override
    public AuthResult create(String domain, NetworkCredential credential, Object encoder) {
        // Example: "+ corp " loses the sign to become " corp ", and trimming gives "corp".
        if (domain != null && StringHelper.startsWith(domain, "+")) {
            domain = StringHelper.trim(StringHelper.remove(domain, 0, 1));
        }
        return super.create(domain, credential, encoder);
    }
}
