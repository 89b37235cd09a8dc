/*
 * Produces the base64 replies for a challenge-and-response login, one reply per call to
 * buildCredential. A non-empty challenge, with any leading '+' dropped, is base64-decoded and its
 * text is looked up in the mechanisms table to choose between sending the user name and sending
 * the password. A call without challenge text instead uses credentialsByKey, so that two calls
 * with the same key send the user name first and the password second. All callers of one instance
 * share that dictionary, and each update to it happens while holding its lock.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.generic.Dictionary;

class AuthCredentialProvider extends AbstractAuthMethod {
    /**
     * Holds credentials whose user name has been sent but whose password has not, keyed by the
     * caller's key. An entry is added on the first call that has no challenge text and removed on
     * the second.
     */
    private final Dictionary<Object, NetworkCredential> credentialsByKey = new Dictionary<Object, NetworkCredential>();

    /**
     * Gets the credential provider file attribute.
     *
     * @return The credential provider file attribute.
     */
    @Override
    public FileAttributeFlag getAuthFlag() {
        // Returns readOnly no matter what state the exchange is in.
        return FileAttributeFlag.readOnly;
    }

    /**
     * Gets the authentication result.
     *
     * @param challenge  The challenge string.
     * @param credential The credential.
     * @param key        The dictionary key.
     * @return The authentication result.
     */
    @Override
    public AuthResult buildCredential(String challenge, NetworkCredential credential, Object key) {
        // Stays null when the challenge is null or empty, which sends the call to the key-based
        // branch below.
        String idc = null;

        if (!StringHelper.isNullOrEmpty(challenge)) {
            final String extraAuthMethodDataPrefix = "+";
            // Only the first character is compared. For example, "+ abc" loses its '+' and is then
            // trimmed to "abc" before it is decoded.
            if (challenge.charAt(0) == extraAuthMethodDataPrefix.charAt(0)) {
                // Drop the leading '+' and trim the rest.
                challenge = StringHelper.trim(StringHelper.remove(challenge, 0, 1));
            }

            // The decoded bytes are turned into text with the settings from buildSettings, and the
            // same settings encode every reply below.
            byte[] data = Base64Util.fromBase64String(challenge);
            idc = buildSettings().getString(data);
        }

        synchronized (this.credentialsByKey) {
            // Remember a credential by key until it's requested in a command.
            if (StringHelper.isNullOrEmpty(idc)) {
                // A one-slot array serves as the output argument of tryGetValue, and its slot
                // stays null when the key is absent.
                NetworkCredential[] tempOutput = new NetworkCredential[]{
                        null};
                this.credentialsByKey.tryGetValue(key, tempOutput);
                NetworkCredential networkCredential = tempOutput[0];

                // On the second call for this key, the stored password is sent and the entry is
                // removed, so a later call with the same key begins again with the user name.
                if (networkCredential != null) {
                    this.credentialsByKey.removeItemByKey(key);
                    return new AuthResult(Base64Util.toBase64String(buildSettings().getBytes(networkCredential.getPassword())),
                            true);
                }

                // With no stored entry and no credential there is nothing to send, so null is
                // returned and the dictionary is left unchanged.
                if (credential == null)
                    return null;

                // The credential is stored before the user name is returned, so the next call with
                // the same key and no challenge sends its password.
                this.credentialsByKey.addItem(key, credential);

                String username = credential.getUserName();
                String domain = credential.getDomain();
                // A non-empty domain is placed in front of the name with a backslash, so domain
                // "CORP" and user "ann" give "CORP\ann" before base64 encoding.
                if (!StringHelper.isNullOrEmpty(domain))
                    username = StringHelper.concat(new String[]{domain, "\\", username});

                String x = Base64Util.toBase64String(buildSettings().getBytes(username));
                return new AuthResult(x, false, x);
            }

            AuthResult result;
            // Double quotes are removed from the challenge text, which is then trimmed and
            // case-normalized. Its position in mechanisms picks the reply, and any position other
            // than 0 to 5 raises an ImapException.
            switch (mechanisms.indexOf(
                    StringHelper.normalizeCase(StringHelper.trim(StringHelper.replace(StringHelper.replace(idc, "\"", ""), "", ""))))) {
                // Positions 0 to 3 ask for the user name. It is built as in the key branch, and
                // the encoded name is also used as the log text.
                case 0:
                case 2:
                case 1:
                case 3:
                {
                    String username = credential.getUserName();
                    String domain = credential.getDomain();
                    if (!StringHelper.isNullOrEmpty(domain))
                        username = StringHelper.concat(new String[]{domain, "\\", username});

                    String x = Base64Util.toBase64String(buildSettings().getBytes(username));
                    result = new AuthResult(x, false, x);
                    break;
                }
                // Positions 4 and 5 ask for the password. The log gets the encoded emptyText
                // placeholder unless EmailClient.showCredentialsInLog is set, in which case it
                // gets the real encoded password.
                case 4:
                case 5:
                {
                    String pass = Base64Util.toBase64String(buildSettings().getBytes(
                            credential.getPassword()));
                    String logPass = Base64Util.toBase64String(buildSettings().getBytes(Formatter.emptyText));
                    if (EmailClient.showCredentialsInLog)
                        logPass = pass;

                    result = new AuthResult(pass, true, logPass);
                    break;
                }
                default:
                    throw new ImapException("Unknown value: {0}", idc);
            }
            return result;
        }
    }

    /**
     * The switch above relies only on the positions of these six entries, so reordering them
     * changes which reply each challenge gets.
     */
    private static final ContactSchema mechanisms =
            new ContactSchema(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
}
