/*
 * Supplies one fixed user name and password, with an empty domain, for every request.
 * getCredential ignores the uri, port and mechanism and returns this same object.
 */
package com.aspose.email;

import com.aspose.email.internal.net.CredentialProvider;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.NetworkCredential;

class FixedCredential extends NetworkCredential implements CredentialProvider
{
	public FixedCredential()
	{

	}
	public FixedCredential(String username, String password)
	{
		super(username, password, StringHelper.EMPTY);
	}

	@Override
	public final NetworkCredential getCredential(String uri, int port, String mechanism)
	{
		return this;
	}
}
