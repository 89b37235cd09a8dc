/*
 * Looks up a domain through a DNS query of type 33 built from a fixed prefix plus the domain. It
 * returns the host of the first answer record that is an endpoint on port 443, or null when the
 * query fails or nothing matches.
 */
package com.aspose.email;

import com.belvovio.parser.internal.shared.port.runtime.impl.lang.NumericConverter;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.SubtractiveRandom;

import java.util.Iterator;

class AutodiscoverUrlResolver
{
	private static final String AUTODISCOVER_PATH = StringDecoder.decode(new byte[] {});

	private final AutodiscoverService service;

	AutodiscoverUrlResolver(AutodiscoverService service)
	{
		this.service = service;
	}

	private static SubtractiveRandom sharedCache = new SubtractiveRandom();

	final String resolveUrl(String domain)
	{

		DkimVerifier resolver = new DkimVerifier();

		// 33 is the SRV record type
		String query = InternalStrings.concatAll(new String[] { AUTODISCOVER_PATH, domain });
		if (!resolver.verify(new DnsMessage(query, 33)))
		{
			return null;
		}

		return findSecureUrl(resolver.getResult());
	}

	private String findSecureUrl(DnsMessage response)
	{
		DnsRecordCollection records = response.getAnswers();
		if (records.size() <= 0)
		{
			return null;
		}

		Iterator iterator = records.iterator();
		while (iterator.hasNext())
		{
			ProtocolEndpoint providedEndpoints = NumericConverter.asType((AutodiscoverItem) iterator.next(), ProtocolEndpoint.class);
			// Records that asType does not map to an endpoint come back null and are skipped, as
			// are endpoints with an empty host or another port.
			if (providedEndpoints != null && !InternalStrings.isNullOrEmpty(providedEndpoints.getHost()) && providedEndpoints.getPort() == 443)
			{
				return providedEndpoints.getHost();
			}
		}
		return null;
	}

}
