/*
 * Builds a MailboxClient whose path is this client's base path plus "/mailboxes/" and the given
 * id; it sends no request itself.
 */
package com.aspose.email.services.msgraph.api;

import com.aspose.email.services.msgraph.client.MsGraphClient;

public final class ExchangeClient extends BaseGraphClient {

	public ExchangeClient(MsGraphClient graphClient, String basePath) {
		super(graphClient, basePath);
	}

	/** @return client for a specific Exchange mailbox. */
	public MailboxClient mailboxes(String mailboxId) {
		return new MailboxClient(graphClient, basePath + "/mailboxes/" + mailboxId);
	}
}
