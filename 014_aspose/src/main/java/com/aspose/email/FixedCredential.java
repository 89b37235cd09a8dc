package com.aspose.email;

import com.aspose.email.internal.common.StringHelper;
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
