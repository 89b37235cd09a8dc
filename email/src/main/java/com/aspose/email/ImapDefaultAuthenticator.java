/*
 * Adds nothing to OAuthCredentialAuthenticator; all of its behaviour is inherited.
 */
package com.aspose.email;

class ImapDefaultAuthenticator extends OAuthCredentialAuthenticator {
}
