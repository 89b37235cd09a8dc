/*
 * Sends no requests itself; it builds an ExchangeClient whose path is this client's base path plus
 * "/exchange".
 */
package com.aspose.email.services.msgraph.api;

import com.aspose.email.services.msgraph.client.MsGraphClient;

public final class AdminClient extends BaseGraphClient {

	public AdminClient(MsGraphClient graphClient, String basePath) {
		super(graphClient, basePath);
	}

	/** @return client for the Exchange admin endpoints. */
	public ExchangeClient exchange() {
		return new ExchangeClient(graphClient, basePath + "/exchange");
	}
}
