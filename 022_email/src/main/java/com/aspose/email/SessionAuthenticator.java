/*
 * Performs NTLM challenge-response steps, keeping one NtlmSession for each State object the caller
 * passes. Each authenticate call strips a leading plus and base64-decodes the server text. Under a
 * lock on sessions, it then finds or creates the session for State and feeds it that input. It
 * returns the base64 output together with a text meant for history.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.internal.kz.NtlmSession;
import com.aspose.email.internal.kz.NtlmSessionBuilder;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;

class SessionAuthenticator extends BaseAuthenticator {
	private String host;

	protected String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	protected Hashtable sessions = new Hashtable();

	@Override
	public boolean accepts(NetworkCredential Credentials) {
		return true;
	}

	@Override
	public PropertyFlag authMethod() {
		return PropertyFlag.NTLM;
	}

	@Override
	public NamedOption authenticate(String FromServer, NetworkCredential Credentials, Object State) {
		// Delete an unnecessary leading "+" of the server response.
		FromServer = (FromServer != null && StringUtil.startsWith(FromServer, "+"))
				? StringUtil.trim(StringUtil.remove(FromServer, 0, 1))
				: FromServer;

		// A null or empty server text reaches the session as null input.
		byte[] BytesFromServer = (StringUtil.isNullOrEmpty(FromServer)) ? null : Base64.fromBase64String(FromServer);

		synchronized (sessions) {
			if (!sessions.containsKey((Object) State)) {
				// Host, domain, user name and password are captured only when a State's session is
				// first created, so setHost must come before that first call.
				NtlmSession NtlmSession = new NtlmSessionBuilder(
						NtlmSessionBuilder.Mode.CONNECTION_ORIENTED, this.getHost(), Credentials.getDomain(), Credentials
								.getUserName(),
						Credentials.getPassword()).build();

				sessions.addItem((Object) State, (Object) NtlmSession);
			}

			NtlmSession Session = (NtlmSession) TypeCaster.safeCast(sessions.get_Item((Object) State), NtlmSession.class);
			// The session is reset before each input is processed.
			Session.reset();
			Session.processInput(BytesFromServer);

			byte[] SessionOutput = Session.getOutput();
			String ToServer = ((SessionOutput == null)) ? null : Base64.toBase64String(SessionOutput);

			// The real token is recorded for history only when EmailClient.showCredentialsInLog is
			// set; otherwise Formatter.timestampLabel is used.
			String ForHistory = Formatter.timestampLabel;
			if (EmailClient.showCredentialsInLog)
				ForHistory = ToServer;

			return new NamedOption(
					ToServer, true, ForHistory);
		}
	}
}
