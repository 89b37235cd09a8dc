/*
 * A network credential that also acts as its own host credential provider, so one user name and
 * password serve every host.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.net.HostCredentialProvider;
import com.aspose.email.system.NetworkCredential;

class FixedCredential extends NetworkCredential implements HostCredentialProvider
{

	public FixedCredential() 
	{
	}

	public FixedCredential(String userName, String password)
	{
		super(userName, password, StringHelper.empty);
	}

	@Override
	public final NetworkCredential getCredential(String host, int port, String authenticationType) 
	{
		// Returns itself whatever host, port or authentication type is asked for.
		return this;
	}
	
}
