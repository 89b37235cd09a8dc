/*
 * Hands authentication to the base class. A hostname that starts with "+" is first replaced by its
 * normalized first character; null and other hostnames pass through unchanged.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.NetworkCredential;

class Pop3LoginAuthenticator extends AbstractAuthenticator
{
	@Override
	public AuthCredentials authenticate(String hostname, NetworkCredential credentials, Object obj)
	{
		if (hostname != null && StringHelper.startsWith(hostname, "+"))
		{
			hostname = StringHelper.normalize(StringHelper.substring(hostname, 0, 1));
		}
		return super.authenticate(hostname, credentials, obj);
	}
}
