/*
 * Contract for one authentication mechanism: a name, a support check, a context, request building
 * from a command and credential, and authentication.
 */
package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

interface AuthMechanism {
    boolean authenticate(NetworkCredential credential);

    ParamValue createRequest(String cmd, NetworkCredential networkCredential, Object o);

    void setContext(Object context);

    String getName();

    boolean isSupported();
}
