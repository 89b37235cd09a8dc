/*
 * Declares no members of its own and inherits all behavior from OAuthCredentialAuthenticator.
 */
package com.aspose.email;

class DefaultSession extends OAuthCredentialAuthenticator
{
	
}
