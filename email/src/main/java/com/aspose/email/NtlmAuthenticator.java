package com.aspose.email;

/**
 * Implementation of NTLM authentication provider.
 */
class NtlmAuthenticator extends NtlmAuthenticator2 implements IMessageProvider {
}
