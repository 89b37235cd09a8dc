/*
 * Handles XOAUTH2. create asks the inherited login for a token and wraps its name and value in an
 * AuthResult, or returns null when there is none. accepts defers to the inherited authenticate.
 */
package com.aspose.email;

/**
 * Implementation of XOAUTH2 authentication provider.
 */
class XOAuth2Authenticator extends OAuthAuthenticator implements IMessageProvider {
	private static final String MECHANISM_NAME = StringDecoder.decode(new byte[]{});

	@Override
	public boolean accepts(com.aspose.email.system.NetworkCredential credential) {
		return authenticate(credential);
	}

	@Override
	public AuthResult create(String challenge, com.aspose.email.system.NetworkCredential credential, Object context) {
		NamedValue3 token = login(null, credential, context);
		return token == null ? null : new AuthResult(token.getName(), true, token.getValue());
	}

	/**
	 * SmtpConnector calls process after a 235 reply; this handler has nothing to do at that point.
	 */
	@Override
	public void process(Object arg) {
	}

	@Override
	public String getName() {
		return MECHANISM_NAME;
	}
}
