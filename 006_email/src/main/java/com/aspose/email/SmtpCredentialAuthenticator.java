/*
 * Runs the LOGIN exchange as a two-step dialogue, keyed by a context object. The first call stores
 * the credential in a synchronized cache and returns the user name in Base64. Later calls decode
 * and normalize the server prompt: one mapped value sends the user name again, and any other value
 * sends the password and clears the cache entry. OAuth credentials are refused.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ConvertUtils;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.lang.TypeCast;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.FormatException;

class SmtpCredentialAuthenticator extends SaslAuthenticator
{

	@Override
	public String getMechanism()
	{
		return AuthMechanisms.LOGIN;
	}

	/**
	 * Maps each context to the credential it is partway through, so the second step can find the
	 * password sent with the first step.
	 */
	private final Hashtable cache = new Hashtable();
	private static final com.aspose.email.internal.collections.ValueMapper mapper =
			new com.aspose.email.internal.collections.ValueMapper(StringDecoder.decode(new byte[]{}));

	@Override
	public HeaderParameter createRequest(String challenge, NetworkCredential credentials, Object context)
	{
		synchronized (cache)
		{
			NetworkCredential cachedCredential = (NetworkCredential) TypeCast.safeCast(cache.get_Item(context), NetworkCredential.class);
			if (cachedCredential == null)
			{
				// With nothing cached and no credential given there is nothing to send, so null is
				// returned.
				if (credentials == null)
				{
					return null;
				}

				cache.set_Item(context, credentials);
				String userName = credentials.getUserName();
				String str = credentials.getDomain();
				if (!StringUtils.isNullOrEmpty(str))
				{
					userName = StringUtils.concat(new String[]{str, "\\", userName});
				}
				return new HeaderParameter(ConvertUtils.toBase64String(EncodingHelper.getUtf8().getBytes(userName)), false);
			}
			try
			{
				// Prompts that are not valid Base64 throw FormatException, which is ignored, so
				// the raw text goes on to normalization.
				challenge = StringUtils.isNullOrEmpty(challenge) ? challenge : EncodingHelper.getAscii().getString(
						ConvertUtils.fromBase64String(challenge));
			}
			catch (FormatException ignored)
			{
			}
			// Colons and double quotes are removed, then the text is trimmed and upper-cased, so a
			// prompt like "user name:" becomes USER NAME before the lookup.
			String authTypeString = StringUtils.toUpper(StringUtils.trim(
					StringUtils.replace(StringUtils.replace(challenge, ":",
							""), "\"", "")));
			HeaderParameter headerParameter;
			switch (mapper.lookup(authTypeString))
			{
				case 0:
					headerParameter = new HeaderParameter(ConvertUtils.toBase64String(EncodingHelper.getUtf8().getBytes(cachedCredential.getUserName())), true);
					break;
				default:
					// Sending the password ends the exchange, so the context is removed and a
					// later call starts again from the user-name step.
					cache.removeItem(context);
					headerParameter = new HeaderParameter(ConvertUtils.toBase64String(EncodingHelper.getUtf8().getBytes(cachedCredential.getPassword())), true, Formatter.defaultPattern);
					break;
			}
			return headerParameter;
		}
	}
	@Override
	public boolean authenticate(NetworkCredential credentials)
	{
		if (!super.authenticate(credentials))
		{
			return false;
		}
		// Returns true only when the base check passes and the credential is not an
		// OAuthNetworkCredential.
		if (!TypeCast.isInstance(credentials, OAuthNetworkCredential.class))
		{
			return true;
		}
		return false;
	}
}
