package com.aspose.email.internal.net;

import com.aspose.email.system.ICredentials;

/**
 * Credentials that a web request authenticates with (the name the Exchange SOAP client uses).
 */
public interface Credentials extends ICredentials
{
}
