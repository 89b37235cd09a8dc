/*
 * Builds the credential payload for one authentication mechanism. The user name, prefixed by the
 * credential's domain when present, is ASCII-encoded together with the password and converted with
 * ValueConverter. A second conversion, with Formatter.emptyText in place of the password, is
 * returned alongside it in the AuthResult.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.ValueConverter;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;

class Pop3CredentialsAuthenticator extends AbstractNotNullFilter {
    /**
     * Used only as a monitor, so calls to create on one instance run one at a time.
     */
    private final Hashtable lock =
            new Hashtable();

    @Override
    public AuthResult create(String domain, NetworkCredential credential, Object encoder) {
        synchronized (lock) {

            String username = credential.getUserName();
            String host = credential.getDomain();
            if (!StringHelper.isNullOrEmpty(host)) {
                username = StringHelper.concat(
                        new String[] {host, "\\", username});
            }

            String tmp = ValueConverter.convert(
                    AsciiEncoder.getInstance().getBytes(StringHelper.concat(
                            new String[] {"", username, "",
                                    credential.getPassword()})));

            String erpa = ValueConverter.convert(
                    AsciiEncoder.getInstance().getBytes(StringHelper.concat(
                            new String[] {"", username, "",
                                    Formatter.emptyText})));

            AuthResult val = new AuthResult(tmp,
                    true,
                    erpa);

            return val;
        }
    }

    @Override
    public String getName() {
        return AuthenticationMechanisms.credentialsMechanism;
    }
}
