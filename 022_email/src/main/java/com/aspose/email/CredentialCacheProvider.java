package com.aspose.email;

import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Encodes the user name and password of a credential for authentication.
 */
class CredentialCacheProvider extends BaseAuthenticator
{
	private final Dictionary<Object, NetworkCredential> credentialCache;

	/**
	 * Initializes a new instance of the CredentialCacheProvider class.
	 */
	public CredentialCacheProvider()	{
		credentialCache = new Dictionary<Object, NetworkCredential>();
	}

	/**
	 * @return always true.
	 */
	@Override
	public boolean isEnabled() {
		return true;
	}

	/**
	 * Gets the type of the authentication provided by the instance.
	 * 
	 * @return The type of the authentication.
	 */
	@Override
	public PropertyFlag getAuthType() {
		return PropertyFlag.flag8;
	}

	/**
	 * Resolves the specified credential.
	 * 
	 * @param serverName The name of the server.
	 * @param credential The credential, such as the username, domain and password to resolve.
	 * @param parent The calling task.
	 * @return the encoded credential together with the form written to the log.
	 */
	@Override
	public NamedOption resolveCredential(String serverName, NetworkCredential credential, Object parent) {
		synchronized (credentialCache)
		{
			String userName = credential.getUserName();
			String domain = credential.getDomain();

			if (!StringUtil.isNullOrEmpty(domain))
				userName = StringUtil.concat(new String[] { domain, "\\", userName });

			String key = Base64
					.encode(getStringValue().getBytes(StringUtil.concat(new String[] { "", userName,
							"", credential.getPassword() })));
			String label = Base64
					.encode(getStringValue().getBytes(StringUtil.concat(new String[] { "", userName,
							"", Formatter.timestampLabel })));

			if (EmailClient.showCredentialsInLog) {
				label = key;
			}

			return new NamedOption(key, true, label);
		}
	}
}
