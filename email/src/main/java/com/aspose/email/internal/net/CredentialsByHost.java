package com.aspose.email.internal.net;

import com.aspose.email.system.NetworkCredential;

/** Gives the credential to use for a host, port and authentication type. */
public interface CredentialsByHost
{
    NetworkCredential getCredential(String host, int port, String authenticationType);
}
