/*
 * Builds the login payloads for the scheme that getMethodName reports. buildAuth joins the
 * optional domain to the user name, then encodes two strings with the default encoding and then
 * Base64: one ends in the password and the other ends in a fixed signature. It returns both in one
 * AuthCredentials.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.b.ByteArrayHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;

class Pop3DigestAuthenticator extends AuthenticatorBase
{
	private final Hashtable cachedCredentials = new Hashtable();

	@Override
	public String getMethodName()
	{
		return AuthSchemeNames.digestScheme;
	}

	@Override
	public AuthCredentials buildAuth(String hostname, NetworkCredential credentials, Object token)
	{
		synchronized (cachedCredentials)
		{
			String userName = credentials.getUserName();
			String domain = credentials.getDomain();
			if (!StringHelper.isNullOrEmpty(domain))
			{
				// A domain "CORP" and user "bob" give "CORP\bob". A null or empty domain leaves
				// the user name as given.
				userName = StringHelper.concat(new String[]{domain, "\\", userName});
			}
			String credential = ByteArrayHelper.toBase64(EncodingProvider.getDefault().getBytes(StringHelper.concat(new String[]{"", userName, "", credentials.getPassword()})));
			String initMessage = ByteArrayHelper.toBase64(EncodingProvider.getDefault().getBytes(StringHelper.concat(new String[]{"", userName, "", Formatter.Pop3Signature})));
			return new AuthCredentials(credential, true, initMessage);
		}
	}
}
