/*
 * Strips a leading plus sign and the whitespace after it from a server challenge, so "+ abc"
 * becomes "abc", then passes it to LoginAuthenticator; a null challenge passes through unchanged.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.NetworkCredential;

class CredentialResolver extends LoginAuthenticator {
    @Override
    public AuthResult create(String challenge, NetworkCredential credential, Object state) {
        if(challenge != null && StringUtils.startsWith(challenge, "+")) {
            challenge = StringUtils.trim(StringUtils.remove(challenge, 0, 1));
        }

        return super.create(challenge, credential, state);
    }
}
