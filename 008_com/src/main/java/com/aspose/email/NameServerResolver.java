package com.aspose.email;

import com.aspose.email.internal.core.EncodingProvider;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.Win32Exception;

/**
 * NameServerResolver-class for resolving the domain and FQDN names of mail servers
 *
 */
class NameServerResolver extends ProviderBase {
    /**
     * Private hashtable for to store cached names
     */
    private static final Hashtable cache = new Hashtable(HashComparers.getDefault());

    public NameServerResolver() {
        super();
    }

    /**
     * Gets and sorts records for the provided domain
     *
     * @param domain Name of the domain to lookup.
     */
    public final StreamRecordList collectProviders(String domain) {
        // record type 15 (MX)
        DnsQuery mxRequest = new DnsQuery(domain, 15);
        StreamRecordList records = new StreamRecordList();
        if (sendRequest(mxRequest)) {
            addMatching(getResponse().getAnswerRecords(), records);
            addMatching(getResponse().getAuthorityRecords(), records);
            addMatching(getResponse().getAdditionalRecords(), records);
        }
        if (records.size() > 0) {
            records.sort(new StringCodeRecord.CodeComparator());
        }

        return records;
    }

    private static void addMatching(StreamRecordList fromList, StreamRecordList toList) {
        for (StreamRecord record : fromList) {
            if (record != null && ObjectComparer.getType(record) == ResponseCodeFormatter.typeOf(StringCodeRecord.class)) {
                toList.addItem(record);
            }
        }
    }

    /**
     * Resolves server names with specific list of DNS servers
     *
     * @param servers DNS server array
     * @param domain  Name of the domain
     * @param timeout Timeout
     * @return Name of the mail servers
     */
    public final String[] resolveNames(String[] servers,
                                       String domain,
                                       int timeout) {
        if (null == servers || servers.length <= 0) {
            return toResolverAddress(domain, timeout);
        }

        if (null == domain) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else if (0 == domain.length()) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (timeout < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        setServers(servers);
        setTimeout(timeout);
        return fetchNames(domain);
    }

    /**
     * Resolves server names with default DNS IP address on the local PC
     *
     * @param domain  Name of the domain
     * @param timeout Timeout
     * @return Name of the mail servers
     */
    public final String[] toResolverAddress(String domain, int timeout) {
        if (null == domain) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else if (0 == domain.length()) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (timeout < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        setTimeout(timeout);
        return fetchNames(domain);
    }

    /**
     * Single fetching method for resolver public methods
     *
     * @param domain Name of the domain
     * @return The mail server hosts
     */
    public final String[] fetchNames(String domain) {
        if (null == domain) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else if (0 == domain.length()) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (0 == super.getServers().length) {
            throw new DnsException(StringDecoder.decode(new byte[]{}));
        }
        String[] cachedValues = null;
        if (cache.contains(domain)) {
            synchronized (cache.getSyncRoot()) {
                cachedValues =
                    (ResponseCodeFormatter.tryCast(cache.get_Item(domain),
                        String[].class));
            }
        }

        // avoid server call if the names are in the cache
        if (cachedValues == null || cachedValues.length == 0) {
            // mode 2 uses the native lookup
            if (EncodingProvider.getCurrent().getMode() == 2) {
                try {
                    String[] serverNames = MxLookup.lookupMxRecords(domain);
                    cacheNames(domain, serverNames);
                    return serverNames;
                } catch (Win32Exception e) {
                    cachedValues = null;
                }
            }

            StreamRecordList list = collectProviders(domain);
            if (list.size() > 0) {
                list.sort(new StringCodeRecord.CodeComparator());
                String[] resolvedNames = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    StringCodeRecord record = ResponseCodeFormatter.castAs(list.get_Item(i),
                        StringCodeRecord.class);
                    if (null != record) {
                        resolvedNames[i] =
                            record.getValue();
                    }
                }
                cacheNames(domain, resolvedNames);
                return resolvedNames;
            }
            return cachedValues;
        }
        return cachedValues;
    }

    private void cacheNames(String domain,
                            String[] serverNames) {
        synchronized (cache.getSyncRoot()) {
            cache.set_Item(domain,
                serverNames);
        }
    }
}
