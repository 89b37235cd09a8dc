/*
 * Contract for an authenticator that holds a mechanism name and a context object. It creates a
 * session result from a user name and credentials and validates credentials.
 */
package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

interface Authenticator
{
    public boolean isAuthenticated();

    public void setMechanism(String value);

    public AuthResult createSession(String userName, NetworkCredential credentials, Object context);

    public void setContext(Object context);

    public FileAttributeFlag getContext();

    public boolean validate(NetworkCredential credentials);
}
