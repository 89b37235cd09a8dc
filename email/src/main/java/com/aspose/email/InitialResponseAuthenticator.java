package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;

/**
 * Authenticator that sends the user name and the password in a single response.
 */
class InitialResponseAuthenticator extends AbstractAuthMethod {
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
    public AuthResult buildCredential(String data, NetworkCredential credentials,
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
                    StringHelper.concat(new String[] { "", username, "", Formatter.emptyText })));
            return new AuthResult(response, true, encoded);
        }
    }

    /**
     * Gets canonical authenticator's name.
     */
    @Override
    public FileAttributeFlag getAuthFlag() {
        return FileAttributeFlag.volume;
    }

    /**
     * Always true: the credentials are sent as an initial response.
     */
    @Override
    public boolean supportsInitialResponse() {
        return true;
    }
}
