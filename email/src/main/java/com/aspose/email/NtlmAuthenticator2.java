/*
 * Builds NTLM responses for a mail client's authentication exchange. It accepts only credentials
 * whose runtime type name is SystemNetworkCredential. create keeps one AuthContext per session id
 * in a shared table, feeds it the decoded server challenge, and returns its output token in
 * base64.
 */
package com.aspose.email;

import com.aspose.email.internal.common.Convert;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.Hashtable;

abstract class NtlmAuthenticator2 extends AbstractNotNullFilter
	implements IContentSource
{
	private String workstation;

	protected String getWorkstation()
	{
		return this.workstation;
	}
	public void setWorkstation(String value)
	{
		this.workstation = value;
	}

	protected Hashtable sessions = new Hashtable();

	@Override
	public boolean accepts(com.aspose.email.system.NetworkCredential credentials)
	{
		// Only an exact type-name match passes, and null credentials are refused.
		return credentials != null && "SystemNetworkCredential".equals(com.aspose.email.internal.common.ObjectUtils.getType(credentials).getName());
	}

	@Override
	public String getName()
	{
		return "NTLM";
	}

	@Override
	public AuthResult create(String challenge, com.aspose.email.system.NetworkCredential credentials, Object sessionId)
	{
		// A null or empty challenge gives a null input token.
		byte[] response = StringHelper.isNullOrEmpty(challenge) ? null : Convert.fromBase64String(challenge);

		// The table stays locked for the whole exchange, so calls for different session ids also
		// wait on each other.
		synchronized (this.sessions)
		{
			if (!this.sessions.containsKey(sessionId))
			{
				// one NTLM session per session id, created from the given credentials
				com.aspose.email.internal.auth.AuthContext handler = new com.aspose.email.internal.auth.AuthContextBuilder(
					com.aspose.email.internal.auth.AuthContextBuilder.ConnectionType.CONNECTION_ORIENTED,
					getWorkstation(), credentials.getDomain(), credentials.getUserName(), credentials.getPassword()).build();

				sessions.addItem(sessionId, handler);
			}

			com.aspose.email.internal.auth.AuthContext winApi = com.aspose.email.internal.conversion.Operators.cast(this.sessions.get_Item(sessionId), com.aspose.email.internal.auth.AuthContext.class);

			// initialize runs on every call, even when the context for this session id already
			// existed.
			winApi.initialize();

			winApi.setInputToken(response);

			return new AuthResult(Convert.toBase64String(winApi.getOutputToken()), false);
		}
	}
	
}
