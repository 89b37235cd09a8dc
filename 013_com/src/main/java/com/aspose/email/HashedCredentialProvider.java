/*
 * Answers an authentication request locally by building two hex strings from the caller's
 * credentials, and reports a fixed connection flag and an authenticated state of true.
 * authenticate puts the domain in front of the user name when a domain is set. It then encodes
 * each joined string with the default text encoding and hex-formats the bytes. Both strings go
 * back in one AuthResponse.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.BoolConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.generic.Dictionary;

class HashedCredentialProvider extends AbstractFlagSource {
    private final Dictionary<Object, NetworkCredential> credentialCache = new Dictionary<>();

    @Override
    public AuthResponse authenticate(String realm, NetworkCredential input, Object context) {
        // Locking the cache object means concurrent calls to authenticate on the same provider run
        // one at a time.
        synchronized (this.credentialCache) {

            String userName = input.getUserName();
            String domain = input.getDomain();
            // A non-empty domain turns user alice in domain CORP into CORP\alice before encoding.
            if (!StringHelper.isNullOrEmpty(domain)) {
                userName = StringHelper.concat(new String[] { domain, "\\", userName });
            }
            String result1 = BoolConverter.toHexString(TextEncoding.getDefault().encode(
                    StringHelper.concat(new String[] { "", userName, "", input.getPassword() })));

            // Uses the same layout as result1, with Formatter.defaultText in place of the
            // password.
            String result2 = BoolConverter.toHexString(TextEncoding.getDefault().encode(
                    StringHelper.concat(new String[] { "", userName, "", Formatter.defaultText })));

            return new AuthResponse(result1, true, result2);
        }
    }

    @Override
    public MessageFlags getConnection() {
        return MessageFlags.flag8;
    }

    @Override
    public boolean isAuthenticated() {
        return true;
    }
}
