/*
 * Declares an authenticator type that adds no members to AuthenticatorBase and IDocumentProvider.
 */
package com.aspose.email;

class DefaultAuthenticator extends AuthenticatorBase implements IDocumentProvider 
{
}
