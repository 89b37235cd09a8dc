/*
 * Runs an NTLM challenge-response login, keeping one NtlmContext per authentication state in the
 * sessions table. login strips a leading '+' from the server line and Base64-decodes the
 * challenge. It creates the context on first use from the credential and serverName, resets it,
 * feeds it the challenge, and returns the Base64 response. serverName is read only when a context
 * is built, so changing it later does not affect states that already have one.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ntlm.NtlmContext;
import com.aspose.email.internal.ntlm.NtlmContextBuilder;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;

class NtlmAuthenticationModule extends AuthenticationModule
{
	private String serverName;
	
	protected String getServerName() {
		return serverName;
	}	
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	
	@Override
	public boolean authenticate(NetworkCredential credential)
	{
		// Accepts any credential without checking it. The credential is only used in login.
		return true;
	}

	@Override
	public MessageFlag getConnection()
	{
		return MessageFlag.Flag4;
	}

	@Override
	public NamedValue3 login(String input, NetworkCredential credential, Object authState)
	{
		// A leading '+' and the surrounding blanks are removed, so '+ abc' becomes 'abc'. An empty
		// result means no challenge, and null is passed to the context.
		if (input != null && StringHelper.startsWith(input, "+"))
			input = StringHelper.trim(StringHelper.remove(input, 0, 1));

		byte[] serverData = StringHelper.isNullOrEmpty(input) ? null : ByteStringConverter.decodeBase64(input);
		NamedValue3 result;

		// The table stays locked for the whole exchange, so two logins sharing an authState cannot
		// interleave on one context.
		synchronized (sessions)
		{
			if (!sessions.containsKey(authState))
			{
				NtlmContext ntlmAuthentication = new NtlmContextBuilder(NtlmContextBuilder.Mode.CONNECTION_ORIENTED, this.getServerName(), credential.getDomain(), credential.getUserName(), credential.getPassword()).build();
				sessions.addItem(authState, ntlmAuthentication);
			}

			NtlmContext convertorNtlm = TypeConverter.tryCast(sessions.get_Item(authState), NtlmContext.class);
			convertorNtlm.reset();
			convertorNtlm.processChallenge(serverData);

			byte[] clientChallenge = convertorNtlm.getResponse();

			String clientMessage = (clientChallenge == null) ? null : ByteStringConverter.encodeBase64(clientChallenge);
			// Unless showCredentialsInLog is set, the logged value is Formatter.separator instead
			// of the client message.
			String logValue = Formatter.separator;
			if (EmailClient.showCredentialsInLog)
			    logValue = clientMessage;

			result = new NamedValue3(clientMessage, true, logValue);
		}

		return result;
	}

	/**
	 * Maps each authState object to the NtlmContext created for it.
	 */
	protected Hashtable sessions;

	public NtlmAuthenticationModule()
	{
	    sessions = new Hashtable();
	}
}
