/*
 * Network credential that answers every lookup with itself, whatever the host, port or
 * authentication type, so one user name and password serve every server.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.net.CredentialsByHost;
import com.aspose.email.system.NetworkCredential;

class AnyHostCredential extends NetworkCredential implements CredentialsByHost {
    public AnyHostCredential() {
        super();
    }

    public AnyHostCredential(String userName, String password) {
        // The domain is set to the empty string constant.
        super(userName, password, StringHelper.EMPTY);
    }

    @Override
    public final NetworkCredential getCredential(String host, int port,
                                                 String authenticationType) {
        return this;
    }
}
