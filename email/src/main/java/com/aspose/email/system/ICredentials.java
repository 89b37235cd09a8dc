package com.aspose.email.system;

import java.net.URI;

/**
 * Gives the credentials with which a client authenticates.
 */
public interface ICredentials
{
    /**
     * The credentials for the given resource and authentication type.
     *
     * @param uri the resource the client authenticates to
     * @param authType the authentication type
     */
    NetworkCredential getCredential(URI uri, String authType);
}
