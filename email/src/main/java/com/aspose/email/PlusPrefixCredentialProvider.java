/*
 * Removes one leading plus sign from the login and trims the rest before delegating to the base
 * create; for example, "+ user" becomes "user". A null login is passed on unchanged.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.NetworkCredential;

class PlusPrefixCredentialProvider extends NtlmAuthenticator2
{
	@Override
	public AuthResult create(String login, NetworkCredential credential, Object state)
	{
		if (login != null && StringHelper.startsWith(login, "+"))
		{
			login = StringHelper.trim(StringHelper.remove(login, 0, 1));
		}

		return super.create(login, credential, state);
	}
}
