package com.aspose.email;

/**
 * Implementation of XOAUTH2 authentication provider.
 */
class XOAuth2Authenticator extends AuthenticatorBase implements IMessageProvider {
}
