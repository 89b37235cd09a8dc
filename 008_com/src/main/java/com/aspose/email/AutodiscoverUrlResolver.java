/*
 * Looks up an HTTPS host for a domain through DNS. findUrl joins a fixed prefix to the domain and
 * sends it as a DnsMessage with code 33 through a new ProviderBase. It then hands the response to
 * pickHttpsUrl, which scans the authorities list for a suitable service record. Both steps return
 * null when the send fails or no record matches.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.LookupCache;
import com.aspose.email.internal.hu.ResponseCodeFormatter;

import java.util.Iterator;

class AutodiscoverUrlResolver
{
	private static final String endpointPath = StringDecoder.decode(new byte[]{});

	AutodiscoverUrlResolver(AutodiscoverService service)
	{
		this.service = service;
	}

	private static LookupCache requestCache = new LookupCache();

	private final AutodiscoverService service;

	final String findUrl(String domain)
	{
		ProviderBase client = new ProviderBase();

		String[] options = { endpointPath, domain };

		// A failed send returns null before any response is read.
		if (!client.sendMessage(new DnsMessage(StringHelper.concat(options), 33)))
			return null;

		return pickHttpsUrl(client.getResponse());
	}

	// returns the target of the first record that uses port 443
	private String pickHttpsUrl(DnsMessage response)
	{
		StreamRecordList list = response.getAuthorities();

		if (list.size() <= 0)
			return null;

		Iterator iterator = list.iterator();
		while (iterator.hasNext())
		{
			// tryCast gives null for records of any other kind, so those are skipped without
			// error.
			ServiceRecord nameRecord = ResponseCodeFormatter.tryCast((DnsRecord) iterator.next(), ServiceRecord.class);

			if (nameRecord != null)
				if (!StringHelper.isNullOrEmpty(nameRecord.getTarget()))
					if (nameRecord.getPort() == 443)
						return nameRecord.getTarget();
		}

		return null;
	}
}
