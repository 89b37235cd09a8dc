/*
 * Declares no members and inherits all behavior from NtlmAuthenticator2.
 */
package com.aspose.email;

class DefaultTransport extends NtlmAuthenticator2
{
	
}
