/*
 * Gives IMAP authenticators a default in which authenticate checks only for null, isComplete
 * always answers false and setState discards its argument.
 */
package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

/**
 * Base authenticator that accepts any non-null credential.
 */
abstract class AuthenticatorBase implements ImapAuthenticator {
    @Override
    public boolean authenticate(NetworkCredential networkCredential) {
        return networkCredential != null;
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    @Override
    public void setState(Object state) {

    }
}
