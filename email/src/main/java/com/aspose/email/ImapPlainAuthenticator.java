/*
 * Produces base64 replies for a challenge-driven login, with state kept per caller address. When
 * the server sends a challenge, it is decoded, normalised and looked up in a keyword table to
 * choose between replying with the user name or the password. With no challenge, two calls are
 * needed: the first caches the credentials and sends the user name, and the next call for the same
 * address sends the cached password and removes the cache entry.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.Convert;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;

/**
 * IMAP authenticator that answers server challenges with base64-encoded credentials.
 */
class ImapPlainAuthenticator extends NullCredentialValidator {

    /**
     * Returned by getName as this mechanism's name.
     */
    private static final String PLAIN_MECHANISM = StringDecoder.decode(new byte[]{});
    /**
     * Holds the credentials for an address between the user-name step and the password step; all
     * access to it happens under a lock on this table.
     */
    private final Hashtable credentialCache = new Hashtable();
    private static final KeywordLookup mechanismNames
        = new KeywordLookup(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    @Override
    public AuthResult create(String commandLine, NetworkCredential credentials, Object address) {
        String domain;
        String userName;
        String tail;
        String password;
        String decodedLine = null;
        String prefix = null;
        AuthResult result;

        if (!StringHelper.isNullOrEmpty(commandLine)) {
            if (commandLine.charAt(0) == '+') {
                commandLine = StringHelper.trim(StringHelper.remove(commandLine, 0, 1));
            }

            // The text after an optional leading '+' is treated as base64 and decoded with the
            // default encoding.
            byte[] decodedBytes = Convert.fromBase64String(commandLine);
            decodedLine = TextEncoding.getDefault().getString(decodedBytes);
        }

        synchronized (this.credentialCache) {
            if (!StringHelper.isNullOrEmpty(decodedLine)) {
                // Quotes are removed and the text is trimmed and upper-cased before the lookup, so
                // matching ignores case and surrounding quotes.
                switch (mechanismNames.find(StringHelper
                    .toUpper(StringHelper.trim(
                        StringHelper.replace(StringHelper.replace(decodedLine,
                            "\"", ""), "", ""))))) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    {
                        userName = credentials.getUserName();
                        domain = credentials.getDomain();

                        if (!StringHelper.isNullOrEmpty(domain)) {
                            userName = StringHelper
                                .concat(new String[]{domain, "\\", userName});
                        }

                        tail = Convert
                            .toBase64String(TextEncoding.getDefault().getBytes(userName));
                        // The same encoded name is used as both the reply and the tail, with the
                        // flag set to false.
                        result = new AuthResult(tail, false, tail);

                        break;
                    }
                    case 4:
                    case 5:
                    {
                        password = credentials.getPassword();
                        tail = Formatter.emptyText;
                        // The password reply sets the flag to true and carries an encoded empty
                        // tail.
                        result = new AuthResult(
                            Convert
                            .toBase64String(TextEncoding.getDefault().getBytes(password)),
                            true, Convert
                            .toBase64String(TextEncoding.getDefault().getBytes(tail)));
                        break;
                    }
                    default: {
                        // A challenge that is not recognised is reported together with its decoded
                        // text.
                        throw new ImapException(
                            "Unknown value: {0}", decodedLine);
                    }
                }

                return result;
            }
            // No challenge: answer with the cached password or start with the user name.
            NetworkCredential storedCredentials = ResponseCodeFormatter
                .safeCast(this.credentialCache.get_Item(address), NetworkCredential.class);

            // A cached entry means the user name was already sent for this address, so this call
            // sends the password and removes the entry, leaving the address ready for a new login.
            if (storedCredentials != null) {
                this.credentialCache.removeItem(address);
                result = new AuthResult(
                    Convert.toBase64String(
                        TextEncoding.getDefault().getBytes(storedCredentials.getPassword())),
                    true);
            } else {
                // With no challenge and no cached entry, null credentials return null and nothing
                // is cached.
                if (credentials == null) {
                    return null;
                }
                // Caching before the reply sends the next call for this address into the password
                // branch.
                this.credentialCache.set_Item(address, credentials);

                userName = credentials.getUserName();
                domain = credentials.getDomain();
                prefix = userName;

                if (!StringHelper.isNullOrEmpty(domain)) {
                    prefix = StringHelper.concat(new String[]{domain, "\\", prefix});
                }

                tail = Convert.toBase64String(TextEncoding.getDefault().getBytes(prefix));

                result = new AuthResult(tail, false, tail);

            }

            return result;
        }
    }

    @Override
    public String getName() {
        return PLAIN_MECHANISM;
    }

}
