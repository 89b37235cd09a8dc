package com.aspose.email.internal.net;

/** Gives the credential for a host, port and authentication type (see {@link CredentialsByHost}), under the name some callers use. */
public interface TokenCredential extends CredentialsByHost
{
}
