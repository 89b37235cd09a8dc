/*
 * Answers a login exchange one step per call to createRequest. Any server challenge is stripped of
 * a leading '+', Base64-decoded and matched against the authTypes table, which picks either the
 * user name or the password as the reply. When there is no challenge text, credentialCache carries
 * the credentials between calls for the same customTag: the first call stores them and sends the
 * name, and the next call sends the cached password. Names get the domain and a backslash in front
 * when a domain is set, and every reply is text-encoded and then Base64-encoded.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BooleanConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;

class ImapCredentialCacheMethod extends ImapAuthMethodBase
{
	/**
	 * Keyed by customTag and read and written only inside the synchronized block, so concurrent
	 * exchanges with different tags keep separate entries.
	 */
	private final Hashtable credentialCache = new Hashtable();

	private static final ValueMapper authTypes = new ValueMapper(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
		StringDecoder.decode(new byte[] {}));

	@Override
	public String getMechanism()
	{
		return ImapConstants.loginMechanism;
	}

	@Override
	public HeaderParameter createRequest(String challenge, NetworkCredential credentials, Object customTag)
	{
		byte[] bytes = null;
		String authType = null;
		// A null or empty challenge leaves authType null, which sends control to the cache path
		// below.
		if (!(StringUtils.isNullOrEmpty(challenge)))
		{
			if (challenge.charAt(0) == '+')
			{
				challenge = StringUtils.trim(StringUtils.remove(challenge, 0, 1));
			}
			bytes = BooleanConverter.fromBase64String(challenge);
			authType = EncodingHelper.getTextEncoding().getString(bytes);
		}
		synchronized (this.credentialCache)
		{
			String name;
			// Without a challenge, answer with the cached password or start with the user name
			if (StringUtils.isNullOrEmpty(authType))
			{
				NetworkCredential cachedCredential;
				// A cached entry means the name was already sent for this tag, so the password
				// goes out and the entry is dropped; a third call with the same tag stores the
				// credentials and sends the name again.
				if ((cachedCredential = (NetworkCredential) TypeCast.safeCast(this.credentialCache.get_Item(customTag), NetworkCredential.class)) != null)
				{
					this.credentialCache.removeItem(customTag);
					return new HeaderParameter(BooleanConverter.toBase64String(EncodingHelper.getTextEncoding().getBytes(cachedCredential.getPassword())), true);
				}

				// With nothing cached and no credentials there is nothing to send, so null is
				// returned and the cache is left as it was.
				if (credentials == null)
				{
					return null;
				}
				this.credentialCache.set_Item(customTag, credentials);
				name = credentials.getUserName();
				String domain;
				// Example: domain "CORP" and user "ann" give "CORP\ann", which is then encoded and
				// Base64-encoded.
				if (!(StringUtils.isNullOrEmpty(domain = credentials.getDomain()))) name = StringUtils.concat(new String[] { domain, "\\", name });
				String nameString = BooleanConverter.toBase64String(EncodingHelper.getTextEncoding().getBytes(name));
				return new HeaderParameter(nameString, false, nameString);
			}

			// Quotes are removed and the text is trimmed and upper-cased before lookup; indices 0
			// to 3 answer with the name, 4 and 5 with the password, and any other index reaches
			// the exception.
			switch (authTypes.getIndex(StringUtils.toUpper(StringUtils.trim(StringUtils.replace(StringUtils.replace(authType, "\"", ""), "", "")))))
			{
			case 0:
			case 1:
			case 2:
			case 3:
				name = credentials.getUserName();
				String domain;
				if (!(StringUtils.isNullOrEmpty(domain = credentials.getDomain()))) name = StringUtils.concat(new String[] { domain, "\\", name });
				String nameString = BooleanConverter.toBase64String(EncodingHelper.getTextEncoding().getBytes(name));
				return new HeaderParameter(nameString, false, nameString);
			case 4:
			case 5:
				return new HeaderParameter(BooleanConverter.toBase64String(EncodingHelper.getTextEncoding().getBytes(credentials.getPassword())), true, BooleanConverter.toBase64String(EncodingHelper.getTextEncoding().getBytes(Formatter.defaultPattern)));
			}

			throw new ImapException("Unknown value: {0}", authType);
		}
	}
}
