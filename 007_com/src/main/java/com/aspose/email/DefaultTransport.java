package com.aspose.email;

class DefaultTransport extends ImapLoginAuthenticatorBase
{
	
}
