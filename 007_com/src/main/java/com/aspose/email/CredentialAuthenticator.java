package com.aspose.email;

import com.aspose.email.internal.core.ByteFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;

/**
 * <p>Authentication via credentials.</p>
 */
class CredentialAuthenticator extends NullCredentialValidator {
    private final Hashtable credentialCache = new Hashtable();

    /**
     * <p>Creates the credential.</p>
     *
     * @return A <see cref="AuthResult"/>.
     */
    @Override
    public AuthResult createCredential(final String topLevelDomain, final NetworkCredential credentials, final Object socket) {
        // get the user
        String userid;
        synchronized (this.credentialCache) {
            userid = credentials.getUserName();
            String domain = credentials.getDomain();
            if (!StringHelper.isNullOrEmpty(domain)) {
                userid = StringHelper.concat(new String[]{domain, "\\", userid});
            }

            // key built from the user's password
            String userKey = ByteFormatter.format(TextEncoding.getDefault().encode(StringHelper.concat(new String[]{"", userid, "", credentials.getPassword()})));
            // key built from the placeholder password
            String defaultKey = ByteFormatter.format(TextEncoding.getDefault().encode(StringHelper.concat(new String[]{"", userid, "", Formatter.placeholderText})));

            return new AuthResult(userKey, true, defaultKey);
        }
    }

    /**
     * <p>Gets the name of the mechanism.</p>
     *
     * @return A string representing the name of the mechanism.
     */
    @Override
    public String getMechanismName() {
        return ImapProtocolConstants.credentialMechanism;
    }

    /**
     * <p>
     * Gets a value indicating whether this <see cref="CredentialAuthenticator"/> is enabled.
     * </p>
     *
     * @return <value>true</value> if enabled; otherwise, <value>false</value>.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }
}
