/*
 * Looks up a host for a domain through DNS. findUrl queries the name formed by autodiscoverPath
 * followed by the domain, with record type 33, and extractUrl picks one label from the answer.
 * Null comes back when the query fails or when no record qualifies.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectCache;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.types.TypeCast;

class AutodiscoverUrlResolver
{
    private static final String autodiscoverPath;
    private static ObjectCache cache;
    private final AutodiscoverService service;
    
    AutodiscoverUrlResolver(final AutodiscoverService service) {
        this.service = service;
    }
    
    final String findUrl(final String domain) {
        final DnsResolver resolver = new DnsResolver();
        // A false result from queryMessage means there is no response to read, so null is returned
        // before getResponse is called.
        if (!resolver.queryMessage(new RecordSet(StringUtils.concat(new String[] { AutodiscoverUrlResolver.autodiscoverPath, domain }), 33))) {
            return null;
        }
        return this.extractUrl(resolver.getResponse());
    }
    
    // Returns the target of the first record that has a target and port 443.
    private String extractUrl(final RecordSet result) {
        final DnsRecordList list = result.getRecords();
        if (list.size() <= 0) {
            return null;
        }
        // Records that are not ParsedNamedItem, have an empty label, or have a count other than
        // 443 are skipped; e.g. label "a" with count 80 followed by "b" with 443 gives "b".
        for (final DnsRecord section : (Iterable<DnsRecord>) list) {
            final ParsedNamedItem srv = (ParsedNamedItem)TypeCast.asType(section, ParsedNamedItem.class);
            if (srv != null && !StringUtils.isNullOrEmpty(srv.getLabel()) && srv.getCount() == 443) {
                return srv.getLabel();
            }
        }
        return null;
    }
    
    static {
        autodiscoverPath = StringDecoder.decode(new byte[] {});
        AutodiscoverUrlResolver.cache = new ObjectCache();
    }
}
