/*
 * Answers LOGIN-style authentication prompts. Each call takes the server input, strips a leading
 * '+', Base64-decodes it, and returns the Base64-encoded user name or password as a NamedOption.
 * The third NamedOption argument is the text meant for logging. When the prompt is empty,
 * credentialCache keyed by disposition makes the calls alternate: the first sends the user name
 * and caches the credential, and the next sends the cached password and drops the entry. When the
 * prompt is not empty, its position in authStateTable chooses the user name or the password.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.generic.Dictionary;

class LoginAuthMethod extends BaseAuthenticator
{
    /**
     * All reads and writes happen inside a block synchronized on this map.
     */
    private final Dictionary<Object, NetworkCredential> credentialCache = new Dictionary<>();

    @Override
    public NamedOption authenticate(String input, NetworkCredential credential, Object disposition) {
        String clientInput = null;
        if ( ! StringUtil.isNullOrEmpty(input)) {
            // The '+' marker and surrounding whitespace are removed so that only the Base64
            // payload reaches the decoder.
            if (input.charAt(0) == '+') {
                input = StringUtil.trim(StringUtil.remove(input, 0, 1));
            }
            byte[] decoded = Base64.decode(input);
            clientInput = getStringValue().getString(decoded);
        }
        synchronized (credentialCache) {
            if (StringUtil.isNullOrEmpty(clientInput)) {
                // A one-element array acts as the out parameter for tryGetValue.
                NetworkCredential[] cached = {null};
                credentialCache.tryGetValue(disposition, cached);
                NetworkCredential cachedCredential = cached[0];
                if (cachedCredential != null) {
                    // Removing the entry means a third empty prompt for the same disposition
                    // starts over with the user name.
                    credentialCache.removeItemByKey(disposition);
                    return new NamedOption(Base64.encode(getStringValue().getBytes(cachedCredential.getPassword())), true);
                }
                // With nothing cached and no credential, the method returns null instead of an
                // answer.
                if (credential == null)
                    return null;
                credentialCache.addItem(disposition, credential);
                String userName = credential.getUserName();
                String domain = credential.getDomain();
                if ( ! StringUtil.isNullOrEmpty(domain))
                    userName = StringUtil.concat(new String[]{domain, "\\", userName});
                String tmp = Base64.encode(getStringValue().getBytes(userName));
                return new NamedOption(tmp, false, tmp);
            }
            NamedOption namedOption;
            // the server prompt decides whether the user name or the password is sent
            switch (authStateTable.indexOf(StringUtil.toLower(StringUtil.trim(StringUtil.replace(StringUtil.replace(clientInput, "\"", ""), "", ""))))) {
                case 0:
                case 1:
                case 2:
                case 3:
                    {
                        String userName = credential.getUserName();
                        String domain = credential.getDomain();
                        if ( ! StringUtil.isNullOrEmpty(domain))
                            userName = StringUtil.concat(new String[]{domain, "\\", userName});
                        String tmp = Base64.encode(getStringValue().getBytes(userName));
                        return new NamedOption(tmp, false, tmp);
                    }
                case 4:
                case 5:
                    {
                        String password = Base64.encode(getStringValue().getBytes(credential.getPassword()));
                        // The log text defaults to the encoded Formatter.timestampLabel, and it is
                        // the real password only when showCredentialsInLog is set.
                        String tmp = Base64.encode(getStringValue().getBytes(Formatter.timestampLabel));
                        if (EmailClient.showCredentialsInLog)
                            tmp = password;
                        namedOption = new NamedOption(password, true, tmp);
                        break;
                    }
                default:
					// A prompt that matches none of the table entries throws, carrying the prompt
					// text.
					throw new ImapException("Unknown value: {0}", clientInput);
            }

            return namedOption;
        }
    }

    @Override
    public PropertyFlag getMethodType(){
        return PropertyFlag.LOGIN;}
    /**
     * Lookup table of the prompts this method recognizes; the index of a match selects the branch
     * in authenticate.
     */
    private static final ColorIndex authStateTable = new ColorIndex(ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}));
}
