/*
 * Looks up a host for a domain by sending a DNS query for basePath joined with the domain, then
 * scanning the reply's extra records. resolve sends the query through a fresh DnsResolver and
 * passes the response to findSecureUrl. It returns null when sending fails or when no record
 * qualifies.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Random;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

import java.util.Iterator;

class AutodiscoverUrlResolver {
	private static final String basePath = EncodedStrings.decode(new byte[] {});
	private static Random cache = new Random();

	private final AutodiscoverService service;

	AutodiscoverUrlResolver(AutodiscoverService baseService) {
		service = baseService;
	}

	final String resolve(String domain) {
		DnsResolver resolver = new DnsResolver();

		// Query type 33 matches the RecordType33 class that findSecureUrl casts to; records that
		// don't cast to it are skipped.
		if (!resolver.sendMessage(new TnefMessage(
				StringHelper.concat(new String[] { basePath, domain }), 33))) {
			return null;
		}

		return findSecureUrl(resolver.getResponse());
	}

	// Returns the target of the first record that points to port 443
	private String findSecureUrl(TnefMessage response) {
		DnsRecordCollection records = response.getExtraTable();
		if (records.size() <= 0) {
			return null;
		}

		Iterator iterator = records.iterator();
		while (iterator.hasNext()) {
			// The first match wins, so record order in the reply decides which target is returned.
			final RecordType33 srvRecord = TypeCast.castAs((DnsRecord) iterator.next(), RecordType33.class);
			if ((srvRecord != null) && !StringHelper.isNullOrEmpty(srvRecord.getTarget()) && (srvRecord.getPort() == 443)) {
				return srvRecord.getTarget();
			}
		}

		return null;
	}
}
