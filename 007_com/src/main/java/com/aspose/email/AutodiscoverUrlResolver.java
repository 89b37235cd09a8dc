/*
 * Finds an Autodiscover host for a domain through DNS. resolveUrl sends an SRV query for
 * autodiscoverPath followed by the domain and returns null if the query fails. Otherwise it scans
 * the authority records in order and returns the label of the first named item whose label is not
 * empty and whose count is 443, or null if none qualifies.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.SyncRoot;
import com.aspose.email.internal.hu.ResponseCodeFormatter;

class AutodiscoverUrlResolver {
    private final static String autodiscoverPath = StringDecoder.decode(new byte[]{});

    private static SyncRoot sharedState = new SyncRoot();

    private final AutodiscoverService service;

    AutodiscoverUrlResolver(AutodiscoverService service) {
        this.service = service;
    }

    final String resolveUrl(String domain) {
        DnsResolver dnsResolver = new DnsResolver();

        // 33 is the DNS SRV record type
        DnsMessage message = new DnsMessage(StringHelper.concat(new String[]{autodiscoverPath, domain}), 33);

        if (!dnsResolver.queryMessage(message)) {
            return null;
        }

        return findSecureEndpoint(dnsResolver.getResponse());
    }

    /**
     * Only the authorities section of the reply is searched; an empty section gives null at once.
     */
    private String findSecureEndpoint(DnsMessage messages) {
        DnsRecordList records = messages.getAuthorities();
        Iterable iterable = records;
        if (records.size() <= 0) {
            return null;
        }

        for (DnsRecord item : (Iterable<DnsRecord>) iterable) {
            Object record = item;
            ParsedNamedItem tagged = ((ParsedNamedItem) (ResponseCodeFormatter.castOrNull(record, ParsedNamedItem.class)));

            // only entries on port 443 (HTTPS) are accepted
            if (tagged != null && (!StringHelper.isNullOrEmpty(tagged.getLabel())) && tagged.getCount() == 443) {
                return ((ParsedNamedItem) (record)).getLabel();
            }
        }

        return null;
    }
}
