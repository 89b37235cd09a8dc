package com.aspose.email;

import com.aspose.email.internal.b.EncodingComparer;
import com.aspose.email.LineSeparators;
import com.aspose.email.internal.hu.TypeCaster;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.Win32Exception;

/// <summary>
/// Class represents a DNS resolver which holds a cache store for the resolved information and implements a semantic
/// to prevent it from re-resolving of the same information again and again.
/// </summary>
class CachingDnsResolver extends DnsResolver {
    /// <summary>
    /// Hash table that holds association of already resolved names and their addresses.
    /// </summary>
    private static final Hashtable resultCache = new Hashtable(KeyComparers.getDefault());

    /// <summary>
    /// Initializes a new instance of the <see cref="CachingDnsResolver"/> class.
    /// </summary>
    public CachingDnsResolver() {
        super();
    }

    /// <summary>
    /// Looks up for information related to a given host.
    /// </summary>
    /// <param name="name">
    /// String represents a known host name or URL inquiry for information related to it.
    /// </param>
    /// <returns>
    /// Instance of the <see cref="RecordList"/> class that contains records of the requested information.
    /// </returns>
    public final RecordList lookup(String name) {
        DnsQuestion dnsQuestion = new DnsQuestion(name, 15);

        RecordList recordList = new RecordList();

        if (query(dnsQuestion)) {
            copyMatching(getResponse().getAnswers(), recordList);
            copyMatching(getResponse().getAuthorities(), recordList);
            copyMatching(getResponse().getAdditional(), recordList);
        }

        if (recordList.size() > 0) {
            recordList.sort(new IndexedNameRecord.IdComparator());
        }

        return recordList;
    }

    private static void copyMatching(RecordList source, RecordList target) {
        for (DnsRecord item : source) {
            if (item != null && EncodingComparer.classOf(item) == TypeCaster.resolveType(IndexedNameRecord.class))
                target.addItem(item);
        }
    }


    public final String[] resolveWithFallback(String[] servers, String name, int timeout) {
        if (null != servers && servers.length > 0) {
            if (null == name) {
                throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
            }

            if (0 == name.length()) {
                throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
            }

            if (timeout < 0) {
                throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));
            }

            setNameServers(servers);

            setTimeout(timeout);

            return lookupNames(name);
        } else {
            return resolveWithTimeout(name, timeout);
        }
    }


    public final String[] resolveWithTimeout(String name, int timeout) {
        if (null == name) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (0 == name.length()) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (timeout < 0) {
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));
        }

        setTimeout(timeout);

        return lookupNames(name);
    }


    public final String[] lookupNames(String hostNameOrAddress) {
        if (null == hostNameOrAddress) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (0 == hostNameOrAddress.length()) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (0 == super.getNameServers().length) {
            throw new DnsLookupException(ResourceStringDecoder.decode(new byte[]{}));
        }

        String[] hostNames = null;

        if (resultCache.contains(hostNameOrAddress)) {
            synchronized (resultCache.getSyncRoot()) {
                hostNames = TypeCaster.castTo(resultCache.get_Item(hostNameOrAddress), String[].class);
            }
        }

        if (hostNames != null && hostNames.length != 0)
            return hostNames;

        if (LineSeparators.getCurrent().getPlatform() == 2) {
            try {
                hostNames = MxRecordLookup.lookupMailHosts(hostNameOrAddress);
                // in this method result can be an answer even it has no hosts.
                cacheResult(hostNameOrAddress, hostNames);

                return hostNames;
            } catch (Win32Exception ex) {
                // the platform lookup failed; fall back to the DNS query
                hostNames = null;
            }
        }

        RecordList recordList = lookup(hostNameOrAddress);


        if (recordList.size() > 0) {
            recordList.sort(new IndexedNameRecord.IdComparator());
            hostNames = new String[recordList.size()];

            for (int i = 0; i < recordList.size(); i++) {
                IndexedNameRecord record = TypeCaster.castAs(recordList.get_Item(i), IndexedNameRecord.class);
                if (record != null)
                    hostNames[i] = record.getName();
            }

            cacheResult(hostNameOrAddress, hostNames);
        }

        return hostNames;
    }

    private void cacheResult(String hostNameOrAddress, String[] hostNames) {
        synchronized (resultCache.getSyncRoot()) {
            resultCache.set_Item(hostNameOrAddress, hostNames);
        }
    }
}
