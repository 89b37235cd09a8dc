/*
 * Holds two process-wide helpers. isFatal picks out exception types treated as fatal, and
 * loadCache looks up the local host once and caches its IP addresses. The cached array and the
 * domain suffix are static and are filled together under a lazily created lock, and later calls
 * return the same array without locking. A failed lookup is swallowed and leaves an empty array,
 * which is cached too, so the lookup is not retried.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.internal.net.IPHostEntry;
import com.aspose.email.internal.net.Dns;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.OutOfMemoryException;
import com.aspose.email.system.exceptions.OverflowException;
import com.aspose.email.system.exceptions.ThreadAbortException;

class NetworkHelper {
    /**
     * Returns false for null and for every exception type other than these three.
     */
    static boolean isFatal(RuntimeException ex) {
        return ex != null && (ResponseCodeFormatter.isInstanceOf(ex, OutOfMemoryException.class)
                || ResponseCodeFormatter.isInstanceOf(ex, OverflowException.class) || ResponseCodeFormatter.isInstanceOf(ex, ThreadAbortException.class));
    }

    private static Object lock;

    private static IPAddress[] cache;

    private static String domainSuffix;

    /**
     * The second check inside the class lock keeps two first callers from each creating their own
     * lock object.
     */
    private static Object getLock() {
        if (NetworkHelper.lock == null) {
            synchronized (NetworkHelper.class) {
                if (NetworkHelper.lock == null) {
                    NetworkHelper.lock = new Object();
                }
            }
        }
        return NetworkHelper.lock;
    }

    static IPAddress[] loadCache() {
        {
            // Fast path: once the cache is set, no lock is taken.
            IPAddress[] dictionary = NetworkHelper.cache;
            if (dictionary != null) {
                return dictionary;
            }
        }
        synchronized (getLock()) {
            {
                // Checked again under the lock, so concurrent first callers trigger only one host
                // lookup.
                IPAddress[] dictionary = NetworkHelper.cache;
                if (dictionary != null) {
                    return dictionary;
                }
            }
            List<IPAddress> domains = new List<IPAddress>();
            try {
                IPHostEntry options = Dns.getHostEntry(Dns.getHostName());
                if (options != null) {
                    if (options.getHostName() != null) {
                        // The suffix keeps its leading dot: host "a.b.c" gives ".b.c". A host name
                        // without a dot leaves the suffix as it was.
                        int index = StringHelper.indexOf(options.getHostName(), '.');
                        if (index != -1) {
                            NetworkHelper.domainSuffix = StringHelper.substring(options.getHostName(), index);
                        }
                    }
                    IPAddress[] opdomains = options.getAddressList();
                    if (opdomains != null) {
                        for (IPAddress option_loopVariable : opdomains) {
                            domains.addItem(option_loopVariable);
                        }
                    }
                }
            } catch (RuntimeException e) {
            }
            // The array is filled completely before it is stored in the static field, so callers
            // on the fast path only ever see a finished array.
            IPAddress[] dictionary = new IPAddress[domains.size()];
            int index = 0;
            for (IPAddress option : domains) {
                dictionary[index] = option;
                index++;
            }
            NetworkHelper.cache = dictionary;
            return dictionary;
        }
    }
}
