/*
 * Holds one user name and password with an empty domain, and returns itself for every host, port
 * and authentication type.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.NetworkCredential;

class FixedCredential extends NetworkCredential {

    public FixedCredential(){}

    public FixedCredential(String user, String password) {
        super(user, password, StringHelper.empty);
    }

    @Override
    public final NetworkCredential getCredential(String host, int port, String authenticationType) {
        return this;
    }
}
