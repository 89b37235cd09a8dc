/*
 * Answers the steps of a LOGIN SASL exchange with the encoded user name or password. A non-empty
 * challenge is decoded, stripped of quotes and looked up in the DEFAULTS table, and the index
 * found picks whether the user name or the password is sent. An empty challenge starts or ends an
 * exchange: the first such call caches the credential under the session key, and the next one
 * sends the password and removes the entry. Both calls must therefore pass the same session
 * object.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.conversion.K;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.e;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.c.a.e.system.u;

class LoginSaslMechanism extends SaslMechanism
{
	/**
	 * Credentials cached per session object between empty-challenge calls; every read and change
	 * of this map happens inside a block synchronized on the map.
	 */
	private final a_2<Object, u> sessions = new a_2<Object, u>();
	/**
	 * Table of six prompt strings: indexes 0 to 3 answer with the user name, and 4 and 5 with the
	 * password.
	 */
	private static final e DEFAULTS = new e(StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),StringDecoder.decode(new byte[]{}),StringDecoder.decode(new byte[]{}),StringDecoder.decode(new byte[]{}),StringDecoder.decode(new byte[]{}));

	@Override
	public ContentMetadata authenticate(String challenge, u credential, Object session)
	{
		String value = null;

		if (!r.a(challenge))
		{
			// Only a challenge starting with '+' is altered before decoding; any other challenge
			// is decoded as given.
			if (challenge.charAt(0) == '+')
			{
				challenge = r.b(r.a(challenge, 0, 1));
			}

			byte[] buffer = K.dz(challenge);

			value = l.r().a(buffer);
		}

		// Holding the lock makes the lookup, add and remove one step, so two threads using the
		// same session cannot both find the cache empty.
		synchronized (sessions)
		{
			if (r.a(value))
			{
				//First request
				u[] holder = new u[]{null};
				sessions.tryGetValue(session, holder);
				u cachedCredential = holder[0];

				// A second empty challenge for a session that already has a cached credential
				// returns the password and ends the exchange by removing the entry.
				if (cachedCredential != null)
				{
					//Closing session.
					sessions.removeItemByKey(session);
					return new ContentMetadata(K.a(l.r().c(cachedCredential.getPassword())), true);
				}

				// With nothing cached and no credential there is nothing to send, so null is
				// returned and nothing is cached.
				if (credential == null) return null;

				//Caching credential for possible password request.
				sessions.addItem(session, credential);

				// Get user name 
				String userName = credential.getUserName();
				String domain = credential.getDomain();
				if (!r.a(domain))
				{
					// With domain D and user U, the name that is sent is D\U; an empty domain
					// leaves the user name alone.
					userName = r.a(new String[]{domain, "\\", userName});
				}

				// Login phase 
				String base64UserName = K.a(l.r().c(userName));
				return new ContentMetadata(base64UserName, false, base64UserName);
			}

			// Quotes are removed from the decoded prompt before lookup; a prompt that is not in
			// the table falls to the default branch and throws ImapException naming the value.
			int index = DEFAULTS.a(r.d(r.b(r.a(r.a(value, "\"", ""), "", ""))));
			switch (index)
			{

			case 4:
			case 5: // Password 
				// The third argument carries the encoded masked value instead of the encoded
				// password.
				return new ContentMetadata(K.a(l.r().c(credential.getPassword())), true, K.a(l.r().c(Formatter.MASKED_VALUE)));

			case 0:
			case 1:
			case 2: // Login
			case 3:
			{
				String userName = credential.getUserName();
				String domain = credential.getDomain();
				if (!r.a(domain))
				{
					userName = r.a(new String[]{domain, "\\", userName});
				}

				String base64UserName = K.a(l.r().c(userName));
				return new ContentMetadata(base64UserName, false, base64UserName);
			}

			default:
				throw new ImapException("Unknown value: {0}", value);
			}
		}
	}

	@Override
	public AuthMechanism getAuthType()
	{
		return AuthMechanism.LOGIN;
	}
        
}
