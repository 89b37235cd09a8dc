/*
 * Answers server challenges in a login exchange and returns each reply hex-encoded in an
 * AuthResult. createRequest decodes the incoming token. When the token carries no text, calls
 * alternate between sending the user name and the password, with the credential kept in a
 * per-context cache between the two. When it carries text, its position in dayNameTable decides
 * which of the two is sent.
 */
package com.aspose.email;

import com.aspose.email.internal.core.HexParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.generic.Dictionary;

class LoginAuthMechanism extends AuthMechanismBase {
    /**
     * Credentials whose password step is still pending, keyed by the context object passed to
     * createRequest.
     */
    private final Dictionary<Object, NetworkCredential> cache =
            new Dictionary<Object, NetworkCredential>();

    @Override
	public AuthResult createRequest(String token, NetworkCredential credential, Object context) {
        String value = null;

        if (!StringHelper.isNullOrEmpty(token)) {
            if (token.charAt(0) == '+') {
                token = StringHelper.trim(StringHelper.substring(token, 0, 1));
            }
            
            // The token is hex text; its bytes are turned into a string with the native string
            // encoding, and that string picks the branch below.
            byte[] decodedToken = HexParser.parse(token);
            value = toNativeString().decode(decodedToken);
        }

        // The lookup, removal and insertion on the shared cache happen under one lock, so
        // concurrent calls see a consistent cache.
        synchronized (this.cache) {
            if (StringHelper.isNullOrEmpty(value)) {
                NetworkCredential[] arr = new NetworkCredential[] { null };
                this.cache.tryGetValue(context, arr);
                NetworkCredential cred = arr[0];
                // A cached credential means the user name was already sent for this context, so
                // the entry is removed and the password is returned with the flag true.
                if (cred != null) {
                    this.cache.removeItemByKey(context);
                    String encodedPassword = HexParser.toHex(toNativeString().encode(cred.getPassword()));
                    return new AuthResult(encodedPassword, true);
                }

                if(credential == null) {
                    return null;
                }

                // Caching before replying makes the next empty challenge for this context take the
                // password path above.
                this.cache.addItem(context, credential);

                String username = credential.getUserName();
                String domain = credential.getDomain();

                if(!StringHelper.isNullOrEmpty(domain)) {
                    username = StringHelper.concat(domain, "\\", username);
                }

                String encodedUsername = HexParser.toHex(toNativeString().encode(username));
                return new AuthResult(encodedUsername, false, encodedUsername);
            } else {
                // The text loses its double quotes, is trimmed and upper-cased before lookup;
                // table positions 0 to 3 send the user name, 4 and 5 the password.
                String key = StringHelper.replace(StringHelper.replace(value, "\"", ""), "", "");
                key = StringHelper.trim(key);
                key = StringHelper.getUpperCase(key);
                switch (dayNameTable.indexOf(key)) {
                    case 0:
                    case 1:
                    case 2:
                    case 3: {
                        String username = credential.getUserName();
                        String domain = credential.getDomain();

                        if(!StringHelper.isNullOrEmpty(domain)) {
                            username = StringHelper.concat(domain, "\\", username);
                        }

                        String encodedUsername = HexParser.toHex(toNativeString().encode(username));
                        return new AuthResult(encodedUsername, false, encodedUsername);
                    }
                    case 4:
                    case 5: {
                        String password = HexParser.toHex(toNativeString().encode(credential.getPassword()));
                        String encodedPassword = HexParser.toHex(toNativeString().encode(Formatter.emptyText));
                        String logPassword = password;
                        // The real password is sent, but unless EmailClient.showCredentialsInLog
                        // is set, the third argument carries the encoded Formatter.emptyText
                        // instead.
                        if (!EmailClient.showCredentialsInLog)
                            logPassword = encodedPassword;
                        return new AuthResult(password, true, logPassword);
                    }
                    default:
                        // Text matching no table entry ends the exchange with an ImapException.
                        throw new ImapException("Unknown value: {0}", value);
                }
            }
        }
    }

    private static final DayNameTable dayNameTable = new DayNameTable(ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}));

    @Override
    public ImapCommandFlag getConnection() {
        return ImapCommandFlag.LOGIN;
    }

}
