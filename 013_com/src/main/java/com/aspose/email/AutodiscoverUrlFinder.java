/*
 * Looks up a DNS record for a fixed prefix joined to the domain and returns the label of the first
 * authority record that fits, or null when there is no answer or no match.
 */
package com.aspose.email;

import com.aspose.email.internal.b.RandomSource;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCaster;

import java.util.Iterator;

class AutodiscoverUrlFinder {
	private final AutodiscoverService service;
	private final static String lookupPrefix = StringConstants3.toAsciiString(new byte[] { });
	private static RandomSource cache = new RandomSource();

	AutodiscoverUrlFinder(AutodiscoverService service) {
		this.service = service;
	}

	final String findUrl(String domain) {
		DnsResolver resolver = new DnsResolver();
		// The query is made for record type 33 on the prefixed name, and a query without an answer
		// gives null.
		if (!resolver.hasAnswer(new DnsMessage(StringHelper.concat(new String[]{lookupPrefix, domain}), 33))) {
			return null;
		}

		return selectHttpsUrl(resolver.getResponse());
	}

	private String selectHttpsUrl(DnsMessage response) {
		RecordList records = response.getAuthorities();
		if (records.size() <= 0) {
			return null;
		}

		Iterator iterator = records.iterator();
		while (iterator.hasNext()) {
			HeaderRecord2 srv = TypeCaster.cast((DnsRecord) iterator.next(), HeaderRecord2.class);
			// Only the authorities section is searched; a record is skipped when the cast yields
			// null, when its label is empty, or when getCount isn't 443.
			if (srv != null && !StringHelper.isNullOrEmpty(srv.getLabel()) && srv.getCount() == 443) {
				return srv.getLabel();
			}
		}
		return null;
	}
}
