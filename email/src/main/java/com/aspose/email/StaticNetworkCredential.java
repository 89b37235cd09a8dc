/*
 * Network credential that returns itself for every host, port and authentication type, so one
 * username and password serve all lookups. The two-argument constructor passes StringHelper.EMPTY
 * as the domain.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.net.CredentialsByHost;
import com.aspose.email.system.NetworkCredential;

class StaticNetworkCredential extends NetworkCredential implements CredentialsByHost {
    public StaticNetworkCredential() {
    }

    public StaticNetworkCredential(String username, String password) {
        super(username, password, StringHelper.EMPTY);
    }

    @Override
    public final NetworkCredential getCredential(String host, int port, String authenticationType) {
        return this;
    }
}
