/*
 * Event data carrying one ProtocolClient, fixed at construction and read-only afterwards.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;

class ClientEventArgs extends EventArgs
{
	public ClientEventArgs(ProtocolClient client)
	{
		this.client = client;
	}

	private final ProtocolClient client;

	public final ProtocolClient getClient()
	{
		return client;
	}
}
