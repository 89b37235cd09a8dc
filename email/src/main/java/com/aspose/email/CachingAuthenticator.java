/*
 * Builds base64 replies for a handshake that sends the user name and then the password. A
 * challenge that decodes to text is looked up in responseCodes, and its position picks the
 * user-name reply or the password reply. An empty or missing challenge uses a per-prompt cache
 * instead. The first such call for a prompt stores the credentials and returns the user name, and
 * the next one for the same prompt removes the entry and returns the password. All cache reads and
 * writes happen while holding the cache's own lock.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;

/// <summary>
///     Authenticator that sends the user name and then the password,
///     keeping the credentials between the handshake steps.
/// </summary>
class CachingAuthenticator extends AbstractAuthMethod {
    /**
     * Keyed by the prompt object, each entry holds the credentials whose password is still owed.
     * An entry lives from the cached user-name reply until the matching password reply.
     */
    private final Hashtable cache = new Hashtable();

    /// <summary>
    ///     Performs an authentication handshake.
    /// </summary>
    /// <param name="data">Data passed to authenticator.</param>
    /// <param name="credentials">
    ///     Username and password.
    /// </param>
    /// <param name="prompt">The prompt.</param>
    /// <returns>
    ///     Authentication response.
    /// </returns>
    @Override
    public AuthResult buildCredential(String data, NetworkCredential credentials,
            Object prompt) {
        // Stays null when data is null or empty, which sends the call to the cache-driven branch
        // below.
        String message = null;
        if (!StringHelper.isNullOrEmpty(data)) {
            // Remove plus character at the beginning of the data
            if (data.charAt(0) == '+')
                data = StringHelper.trim(StringHelper.remove(data, 0, 1));
            // The challenge is read as base64, and its bytes are turned into text with the default
            // encoding before being matched against responseCodes.
            byte[] encodedMsg = com.aspose.email.internal.core.ByteArrayHelper.fromBase64String(data);
            message = EncodingProvider.getDefaultEncoding().getString(encodedMsg);
        }
        synchronized (cache) {
            // Also taken when the challenge decodes to an empty string, not only when no challenge
            // was given.
            if (StringHelper.isNullOrEmpty(message)) {
                NetworkCredential nc =
                        com.aspose.email.internal.hu.ResponseCodeFormatter.as(cache.get_Item(prompt),
                                NetworkCredential.class);
                // A cached entry means the user name was already sent for this prompt. This call
                // therefore answers with the password, passing flag true, and removes the entry,
                // so a third empty challenge starts a new cycle.
                if (nc != null) {
                    cache.removeItem(prompt);
                    return new AuthResult(com.aspose.email.internal.core.ByteArrayHelper.toBase64String(EncodingProvider.getDefaultEncoding()
                            .getBytes(nc.getPassword())), true);
                }
                // With nothing cached and no credentials there is nothing to send, so null is
                // returned and no entry is created.
                if (credentials == null)
                    return null;
                cache.set_Item(prompt, credentials);
                String username = credentials.getUserName();
                String domain = credentials.getDomain();
                // Example: domain D and user U give D\U before encoding. A null or empty domain
                // leaves the bare user name.
                if (!StringHelper.isNullOrEmpty(domain))
                    username = StringHelper.concat(new String[] { domain, "\\", username });
                String loginMsg =
                        com.aspose.email.internal.core.ByteArrayHelper.toBase64String(EncodingProvider.getDefaultEncoding().getBytes(username));
                // The same base64 user-name text is passed both as the reply and as the third
                // AuthResult argument.
                return new AuthResult(loginMsg, false, loginMsg);
            }
            // Quote characters are stripped, then the text is trimmed and upper-cased. Its
            // position in responseCodes picks the branch: 0 to 3 reply with the user name, 4 and 5
            // with the password, and any other position throws.
            switch (responseCodes.indexOf(StringHelper.toUpper(StringHelper.trim(StringHelper.replace(StringHelper.replace(message, "\"", ""), "", ""))))) {
                case 0:
                case 1:
                case 2:
                case 3:
                    // Unlike the empty-challenge path, this branch does not read or change the
                    // cache, so the same challenge always yields the same reply.
                    String username = credentials.getUserName();
                    String domain = credentials.getDomain();
                    if (!StringHelper.isNullOrEmpty(domain))
                        username = StringHelper.concat(new String[] { domain, "\\", username });
                    String loginMsg = com.aspose.email.internal.core.ByteArrayHelper.toBase64String(EncodingProvider.getDefaultEncoding().getBytes(username));
                    return new AuthResult(loginMsg, false, loginMsg);
                case 4:
                case 5:
                    // The password reply carries flag true. Its third argument is the base64 of
                    // Formatter.emptyText, not a copy of the reply.
                    return new AuthResult(com.aspose.email.internal.core.ByteArrayHelper.toBase64String(EncodingProvider.getDefaultEncoding()
                            .getBytes(credentials.getPassword())), true,
                            com.aspose.email.internal.core.ByteArrayHelper.toBase64String(EncodingProvider.getDefaultEncoding().getBytes(Formatter.emptyText)));
                default:
                    throw new ImapException("Unknown value: {0}", message);
            }
        }
    }

    /// <summary>
    ///     Gets canonical authenticator's name.
    /// </summary>
    @Override
    public FileAttributeFlag getAuthFlag() {
        // Always returns FileAttributeFlag.readOnly as this authenticator's identifying flag.
        return FileAttributeFlag.readOnly;
    }

    /**
     * Six entries whose order defines the case numbers in buildCredential. Reordering or inserting
     * entries changes which reply a given challenge receives.
     */
    private static final com.aspose.email.internal.collections.CategoryMapping responseCodes =
            new com.aspose.email.internal.collections.CategoryMapping(
        zbfb.a(new byte[]{}),
        zbfb.a(new byte[]{}),
        zbfb.a(new byte[]{}),
        zbfb.a(new byte[]{}),
        zbfb.a(new byte[]{}),
        zbfb.a(new byte[]{}));
}
