/*
 * Answers server challenges in a multi-step login through a SecurityContext kept for each state
 * object, so every step of one exchange reuses the same context.
 */
package com.aspose.email;

import com.aspose.email.internal.common.BoolConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.security.SecurityContext;
import com.aspose.email.internal.security.SecurityContextBuilder;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;

class NtlmAuthenticator extends AbstractFlagSource {
	/**
	 * Gets the name of the service.
	 * 
	 */
	private String serviceName;
	protected String getServiceName() {
		return serviceName;
	}
	
	/**
	 * Sets the name of the service.
	 * 
	 */
	public void setServiceName(String value) {
		serviceName = value;
	}
	protected Hashtable sessions = new Hashtable();

	@Override
	public boolean validate(NetworkCredential nc) {
		return true;
	}

	@Override
	public MessageFlags getConnection() {
		return MessageFlags.flag4;
	}

	@Override
	public AuthResponse authenticate(String challenge, NetworkCredential nc, Object state) {
		// A leading '+' is dropped and the rest trimmed; a null or empty challenge gives null
		// input.
		if (challenge != null && StringHelper.startsWith(challenge, "+")) {
			challenge = StringHelper.trim(StringHelper.remove(challenge, 0, 1));
		}
		byte[] input = StringHelper.isNullOrEmpty(challenge) ? null : BoolConverter.decode(challenge);

		// The lock makes lookup-or-create atomic across concurrent logins. The context is built
		// from the credential only on the first call for a given state, and later credentials for
		// that state are not used.
		synchronized (sessions) {
			if (!sessions.containsKey(state)) {
				SecurityContext clientSession = new SecurityContextBuilder(SecurityContextBuilder.ConnectionMode.CONNECTION_ORIENTED, getServiceName(),
						nc.getDomain(), nc.getUserName(), nc.getPassword())
								.build();
				sessions.addItem(state, clientSession);
			}
			SecurityContext clientSession = com.aspose.email.internal.types.TypeCaster.tryCast(sessions.get_Item(state),
					SecurityContext.class);
			clientSession.prepare();

			clientSession.accept(input);

			// A null token gives a null response text.
			byte[] responseMessage = clientSession.getResponseToken();

			return new AuthResponse(responseMessage == null ? null : BoolConverter.encode(responseMessage),
					true, Formatter.defaultText);
		}
	}

}
