/*
 * Answers the steps of a LOGIN-type authentication exchange with a Base64-encoded user name or
 * password. Any leading '+' is stripped from a challenge, the rest is Base64-decoded, and the
 * decoded prompt is looked up in mechanismParser; its index decides whether the user name or the
 * password is sent. When no challenge text arrives, credentialCache, keyed by asyncState, carries
 * the credential from the first call to the second. The first call sends the user name; the second
 * sends the password and drops the entry.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Codec;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.generic.Dictionary;

class ImapCredentialResolver extends AuthenticationHandler
{
	/**
	 * Holds a credential between the two challenge-less calls made with the same asyncState, and
	 * is guarded by locking on the map itself.
	 */
	private final Dictionary<Object, NetworkCredential> credentialCache = new Dictionary<Object, NetworkCredential>();

	@Override
	public AuthResponse resolveCredential(String challenge, NetworkCredential credential, Object asyncState)
	{
		String response = null;
		if (!StringHelper.isNullOrEmpty(challenge))
		{
			if (challenge.charAt(0) == '+')
			{
				// A server line such as "+ abc" becomes "abc" before Base64 decoding.
				challenge = StringHelper.trim(StringHelper.remove(challenge, 0, 1));
			}

			byte[] bytes = Base64Codec.decode(challenge);
			response = getEncoding().getString(bytes);
		}

		synchronized (credentialCache)
		{
			if (StringHelper.isNullOrEmpty(response))
			{
				// without a challenge the user name is sent first and the password on the next call
				NetworkCredential[] tempOutParam = new NetworkCredential[] {null};
				credentialCache.tryGetValue(asyncState, tempOutParam);
				NetworkCredential cred = tempOutParam[0];
				if (cred != null)
				{
					credentialCache.removeItemByKey(asyncState);
					return new AuthResponse(Base64Codec.encode(getEncoding().getBytes(cred.getPassword())), true);
				}
				else if (credential == null)
				{
					// With nothing cached and no credential given, there is nothing to answer
					// with.
					return null;
				}
				else
				{
					credentialCache.addItem(asyncState, credential);
					String username1 = credential.getUserName();
					String domain1 = credential.getDomain();
					if (!StringHelper.isNullOrEmpty(domain1))
					{
						// With domain CORP and user bob, the text encoded is CORP\bob.
						username1 = StringHelper.concat(new String[] {domain1, "\\", username1});
					}
					String tag1 = Base64Codec.encode(getEncoding().getBytes(username1));
					return new AuthResponse(tag1, false, tag1);
				}
			}

			// Double quotes are removed and the prompt is trimmed and case-normalized before
			// lookup. Indexes 0 to 3 answer with the user name, 4 and 5 answer with the password,
			// and any other prompt raises ImapException.
			switch (mechanismParser.getIndex(StringHelper.normalizeCase(StringHelper.trim(StringHelper.replace(StringHelper.replace(response, "\"", ""), "", "")))))
			{
				case 0:
				case 1:
				case 2:
				case 3:
					String username0 = credential.getUserName();
					String domain0 = credential.getDomain();
					if (!StringHelper.isNullOrEmpty(domain0))
					{
						username0 = StringHelper.concat(new String[] {domain0, "\\", username0});
					}
					String tag0 = Base64Codec.encode(getEncoding().getBytes(username0));
					return new AuthResponse(tag0, false, tag0);
				case 4:
				case 5:
					final String password = Base64Codec.encode(getEncoding().getBytes(credential.getPassword()));
					final String beAuthorizationId = Base64Codec.encode(getEncoding().getBytes(Formatter.defaultDstSeparator));
					// The log tag carries the encoded password only when
					// EmailClient.showCredentialsInLog is set; otherwise it carries the encoded
					// Formatter.defaultDstSeparator.
					String secureTag = EmailClient.showCredentialsInLog ? password : beAuthorizationId;
					return new AuthResponse(password, true, secureTag);
				default:
					throw new ImapException("Unknown value: {0}", response);
			}
		}
	}

	@Override
	public ImapMessageFlag getAuthType()
	{
		return ImapMessageFlag.LOGIN;
	}

	private static final CodeMap mechanismParser = new CodeMap(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
																								StringDecoder.decode(new byte[] {}),
																								StringDecoder.decode(new byte[] {}),
																								StringDecoder.decode(new byte[] {}),
																								StringDecoder.decode(new byte[] {}));
}
