package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;

/**
 * Authenticator that sends the user name and the password in a single response.
 */
class InitialResponseAuthenticator extends AuthenticatorBase {
    private final Hashtable cache = new Hashtable();

    /**
     * Performs an authentication handshake.
     *
     * @param data        Data passed to authenticator.
     * @param credentials Username and password.
     * @param prompt      The prompt.
     * @return Authentication response.
     */
    @Override
    public AuthCredentials authenticate(String data, NetworkCredential credentials,
            Object prompt) {
        synchronized (cache) {
            String username = credentials.getUserName();
            String domain = credentials.getDomain();
            if (!StringHelper.isNullOrEmpty(domain))
                username = StringHelper.concat(new String[] { domain, "\\", username });
            final String response = com.aspose.email.internal.core.ByteArrayHelper.toBase64String(EncodingProvider.getDefaultEncoding().getBytes(
                    StringHelper.concat(new String[] {
                            "", username, "", credentials.getPassword() })));
            final String encoded = com.aspose.email.internal.core.ByteArrayHelper.toBase64String(EncodingProvider.getDefaultEncoding().getBytes(
                    StringHelper.concat(new String[] { "", username, "", Formatter.prefix })));
            return new AuthCredentials(response, true, encoded);
        }
    }

    /**
     * Gets canonical authenticator's name.
     */
    @Override
    public String getMechanism() {
        return DefaultTextHolder.initialResponseMechanism;
    }

    /**
     * Always true: the credentials are sent as an initial response.
     */
    @Override
    public boolean supportsInitialResponse() {
        return true;
    }
}
