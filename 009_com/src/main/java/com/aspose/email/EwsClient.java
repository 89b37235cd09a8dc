/*
 * A concrete EWS client with no behavior of its own: it passes every constructor argument
 * unchanged to ExchangeWebServiceClient2 and is exposed through IEWSClient.
 */
package com.aspose.email;

import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.eM;
import com.belvovio.parser.internal.c.a.e.system.p;
import com.belvovio.parser.internal.c.a.e.system.z;

class EwsClient extends ExchangeWebServiceClient2 implements IEWSClient
{
	public EwsClient(String serviceUrl, p credentials, z httpComponents,boolean useAutoDiscover, String requestedServerVersion, eM serverVersionInfo, ClientConfiguration configuration)
	{
		super(serviceUrl, credentials, httpComponents, useAutoDiscover, requestedServerVersion, serverVersionInfo, configuration);
	}			
}
