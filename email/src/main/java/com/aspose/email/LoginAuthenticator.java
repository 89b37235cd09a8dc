/*
 * Answers the LOGIN exchange in two calls per userState. The first call stores the credential in a
 * locked table and returns the Base64 user name. The second removes it and returns the Base64
 * password, marked as complete.
 */
package com.aspose.email;

import com.aspose.email.internal.conversion.ObjectConverter;
import com.aspose.email.internal.b.Base64Converter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.system.collections.Hashtable;

class LoginAuthenticator extends AbstractNotNullFilter implements IStreamProvider {

    private Hashtable pendingCredentials = new Hashtable();

    // The first call sends the user name, the next call for the same state sends the password.
    @Override
    public AuthResult create(String responseText, NetworkCredential Credentials,
            Object userState) {
        synchronized (pendingCredentials) {
            NetworkCredential pendingCred = ObjectConverter.castAs(pendingCredentials.get_Item(userState),NetworkCredential.class);

            // No pending entry means this is the first step; with no credential to start from,
            // null is returned and nothing is stored.
            if (pendingCred == null) {
                if (Credentials == null) {
                    return null;
                }

                pendingCredentials.set_Item(userState, Credentials);

                String userName = Credentials.getUserName();
                String domain = Credentials.getDomain();
                if (domain != null && domain.length() > 0) {
                    userName = StringHelper.concat(new String[]{domain, "\\", userName});
                }

                return new AuthResult(Base64Converter.toBase64String(
                        ByteEncoding.getDefault()
                                .getBytes(userName)), false);
            }

            // The second step uses the stored credential rather than the one passed in, and
            // removing the entry lets the same state start a new exchange.
            pendingCredentials.removeItem(userState);
            return new AuthResult(Base64Converter.toBase64String(ByteEncoding.getDefault().getBytes(pendingCred.getPassword())), true);
        }
    }

    @Override
    public String getName() {
        return "LOGIN";
    }
}
