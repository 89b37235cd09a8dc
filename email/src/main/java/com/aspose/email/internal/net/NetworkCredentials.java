package com.aspose.email.internal.net;

import java.net.URI;

/**
 * Credentials of an Exchange client: the user name, password and domain it logs in with.
 */
public interface NetworkCredentials extends Credentials
{
    /**
     * Gets the user credential to use for the given URI and authentication type.
     */
    UserCredential getCredential(URI uri, String authType);
}
