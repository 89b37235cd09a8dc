/*
 * Builds an authentication result whose token is the Base64 form of the Unicode bytes of the user
 * name followed by the password. A second token is built the same way with Formatter.emptyText in
 * place of the password, and both go into the AuthResult.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.Converter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;

class DomainCredentialProvider extends NullCredentialValidator
{
	private static final String DOMAIN_LOGIN = StringDecoder.decode(new byte[]{});
	private final Hashtable cache = new Hashtable();

	@Override
	public AuthResult create(String login, NetworkCredential credential, Object state)
	{
		AuthResult result;
		synchronized (this.cache)
		{
			String userName = credential.getUserName();
			String domain;
			// A non-empty domain is prefixed with a backslash; for example, domain CORP and user
			// alice give CORP\alice.
			if (!StringHelper.isNullOrEmpty(domain = credential.getDomain()))
			{
				userName = StringHelper.concat(new String[]{domain, "\\", userName});
			}

			String token = Converter.toBase64String(TextEncoding.getUnicodeEncoding().getBytes(StringHelper.concat(new String[]{"", userName, "", credential.getPassword()})));
			String maskedToken = Converter.toBase64String(TextEncoding.getUnicodeEncoding().getBytes(StringHelper.concat(new String[]{"", userName, "", Formatter.emptyText})));
			result = new AuthResult(token, true, maskedToken);
		}

		return result;
	}

	@Override
	public String getName()
	{
		return DOMAIN_LOGIN;
	}
}
