/*
 * Builds a one-step reply in createRequest: the user name (with the domain and a backslash in
 * front when one is set) is joined with the password, text-encoded and Base64-encoded. A second
 * string, built the same way with Formatter.defaultPattern in place of the password, is returned
 * with it. isComplete always returns true.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BooleanConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;

class ImapCredentialEncodingMethod extends ImapAuthMethodBase
{
	/**
	 * Serves only as the lock in createRequest; nothing is stored in it.
	 */
	private final Hashtable cache = new Hashtable();

	@Override
	public String getMechanism()
	{
		return ImapConstants.plainMechanism;
	}

	@Override
	public HeaderParameter createRequest(String challenge, NetworkCredential credentials, Object customTag)
	{
		synchronized (this.cache)
		{
			String userName = credentials.getUserName();
			String domain;
			if (!(StringUtils.isNullOrEmpty(domain = credentials.getDomain()))) userName = StringUtils.concat(new String[] { domain, "\\", userName });
			String data = BooleanConverter.toBase64String(EncodingHelper.getTextEncoding().getBytes(StringUtils.concat(new String[] { "", userName, "", credentials.getPassword() })));
			String response = BooleanConverter.toBase64String(EncodingHelper.getTextEncoding().getBytes(StringUtils.concat(new String[] { "", userName, "", Formatter.defaultPattern })));

			return new HeaderParameter(data, true, response);
		}
	}

	@Override
	public boolean isComplete()
	{
		return true;
	}
}
