package com.aspose.email;

/** 
 Default authenticator.
*/
class DefaultAuthenticator
        extends OAuthMechanism
{
}
