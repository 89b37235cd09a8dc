/*
 * Answers the LOGIN exchange per client object. The first call caches the credential and returns
 * the encoded user name. Later calls decode the server's challenge where possible, match it
 * against requiredFields, and return the encoded user name or password. The cache entry is dropped
 * once the password is sent. OAuth credentials are refused.
 */
package com.aspose.email;

import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.internal.b.ByteCodec;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.dw.ItemFieldLookup;
import com.aspose.email.internal.dw.ObjectConverter;
import com.aspose.email.internal.m.Credential;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.FormatException;

class LoginAuthenticator2 extends AbstractNotNullFilter implements IMessageProvider {
	private Hashtable credentialCache = new Hashtable();
	private static final ItemFieldLookup requiredFields = new ItemFieldLookup("username", "password");

	@Override
	public AuthResult create(String partialResponse, Credential credential, Object client) {
		// SmtpClientImpl keeps one static instance of this class for all connections, so the
		// shared cache is locked.
		synchronized (credentialCache) {
			Credential cachedCred = ObjectConverter.a(credentialCache.get_Item(client), Credential.class);
			if (cachedCred == null) {
				if (credential == null) {
					// A null result makes SmtpConnector.authenticate skip this mechanism without
					// sending AUTH.
					return null;
				}
				credentialCache.set_Item(client, credential);
				String userName = credential.getUserName();
				String domain = credential.getDomain();
				if (domain != null && domain.length() > 0) {
					userName = StringHelper.a(new String[] { domain, "\\", userName });
				}
				return new AuthResult(ByteCodec.a(ByteEncoding.o().c(userName)), false);
			}
			String challenge = partialResponse;
			try {
				challenge = StringHelper.a(partialResponse) ? partialResponse
						: ByteEncoding.s().a(ByteCodec.e(partialResponse));
			} catch (FormatException ex) {
				// Ignore challenge/response.
			}
			challenge = StringHelper.e(StringHelper.b(
					StringHelper.a(StringHelper.a(challenge, ":", ""), "\"", "")));
			switch (requiredFields.a(challenge)) {
			default:
				// Removing the entry makes the next exchange for this client start again from the
				// user-name step.
				credentialCache.removeItem(client);
				return new AuthResult(ByteCodec.a(ByteEncoding.o().c(cachedCred.getPassword())), true);
			case 0:
				return new AuthResult(ByteCodec.a(ByteEncoding.o().c(cachedCred.getUserName())), true);
			}
		}
	}

	@Override
	public boolean accepts(Credential credential) {
		if (!super.accepts(credential)) {
			return false;
		}
		// OAuthNetworkCredential is refused here; those credentials are handled by
		// XOAuth2Authenticator.
		return !ObjectConverter.b(credential, OAuthNetworkCredential.class);
	}

	@Override
	public String getName() {
		return "login";
	}
}
