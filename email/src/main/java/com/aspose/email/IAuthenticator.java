package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

/**
 * An authentication mechanism that a mail client runs against a server.
 */
interface IAuthenticator {
    boolean authenticate(NetworkCredential credential);

    void setContext(Object context);

    MessageFlag getConnection();

    boolean isConnected();

    void setServer(String value);
}
