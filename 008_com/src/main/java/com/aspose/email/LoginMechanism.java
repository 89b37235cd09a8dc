/*
 * Declares an authenticator that adds nothing to AbstractAuthenticator.
 */
package com.aspose.email;

class LoginMechanism extends AbstractAuthenticator {
}
