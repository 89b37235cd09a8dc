/*
 * Answers a server challenge in a connection-oriented authentication exchange. The challenge text,
 * with any leading '+' removed, is Base64-decoded and fed to an AuthContext kept for each
 * connection id. The context's output token is then returned Base64-encoded. A context is created
 * on first use from the realm and the credential's domain, user name and password, and it is
 * reused for later steps with the same id.
 */
package com.aspose.email;

import com.aspose.email.internal.auth.AuthContext;
import com.aspose.email.internal.auth.AuthContextBuilder;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.internal.b.Base64Util;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;

class SessionAuthMethod extends AbstractAuthMethod
{
	private String realm;
	protected String getRealm()
	{
		return this.realm;
	}
	public void setRealm(String value)
	{
		this.realm = value;
	}

	protected Hashtable connections;


	public SessionAuthMethod()
	{
		this.connections = new Hashtable();
	}

	 @Override
	 public boolean validateCredential(NetworkCredential param)
		{ return true; }

	 @Override
	 public FileAttributeFlag getAuthFlag()
		{ return FileAttributeFlag.system; }

	 @Override
	 public AuthResult buildCredential(String data, NetworkCredential cred, Object id)
		{
		if (data != null && (StringHelper.startsWith(data, "+")))
		{
			data = StringHelper.trim(StringHelper.remove(data, 0, 1));
		}

		// An empty or missing challenge gives a null input token.
		byte[] inbound = StringHelper.isNullOrEmpty(data) ? null : Base64Util.fromBase64(data);

			byte[] outbound;
			// The table stays locked for the whole step, so concurrent calls cannot create two
			// contexts for one id or interleave token steps.
			synchronized (this.connections)
			{
				if (!this.connections.containsKey(id))
				{
					AuthContext connection = new AuthContextBuilder(AuthContextBuilder.ConnectionType.CONNECTION_ORIENTED, this.getRealm(), cred.getDomain(), cred.getUserName(), cred.getPassword()).build();
					this.connections.addItem(id, connection);
				}

				AuthContext conn = TypeHelper.safeCast(this.connections.get_Item(id), AuthContext.class);
				// initialize runs on every step, before the input token is set.
				conn.initialize();
				conn.setInputToken(inbound);
				outbound = conn.getOutputToken();

				String outboundText =  outbound == null ? null : Base64Util.toBase64(outbound);
				// The token text reaches the log only when showCredentialsInLog is set; otherwise
				// the log receives Formatter.emptyText.
				String logData = Formatter.emptyText;
				if (EmailClient.showCredentialsInLog)
				{
					logData = outboundText;
				}

				return new AuthResult(outboundText, true, logData);
			}
		}

}
