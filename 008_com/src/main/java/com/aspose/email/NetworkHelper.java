package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.net.HostAddress;
import com.aspose.email.internal.net.HostEntry;
import com.aspose.email.internal.net.HostResolver;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.OutOfMemoryException;
import com.aspose.email.system.exceptions.OverflowException;
import com.aspose.email.system.exceptions.ThreadAbortException;

class NetworkHelper {
    static boolean isFatal(RuntimeException ex) {
        return ex != null && (ResponseCodeFormatter.isInstanceOf(ex, OutOfMemoryException.class)
                || ResponseCodeFormatter.isInstanceOf(ex, OverflowException.class) || ResponseCodeFormatter.isInstanceOf(ex, ThreadAbortException.class));
    }

    private static Object lock;

    private static HostAddress[] cache;

    private static String domainSuffix;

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

    static HostAddress[] loadCache() {
        {
            HostAddress[] dictionary = NetworkHelper.cache;
            if (dictionary != null) {
                return dictionary;
            }
        }
        synchronized (getLock()) {
            {
                HostAddress[] dictionary = NetworkHelper.cache;
                if (dictionary != null) {
                    return dictionary;
                }
            }
            List<HostAddress> domains = new List<HostAddress>();
            try {
                HostEntry options = HostResolver.getHostEntry(HostResolver.getHostName());
                if (options != null) {
                    if (options.getHostName() != null) {
                        int index = StringHelper.indexOf(options.getHostName(), '.');
                        if (index != -1) {
                            NetworkHelper.domainSuffix = StringHelper.substring(options.getHostName(), index);
                        }
                    }
                    HostAddress[] opdomains = options.getAddresses();
                    if (opdomains != null) {
                        for (HostAddress option_loopVariable : opdomains) {
                            domains.addItem(option_loopVariable);
                        }
                    }
                }
            } catch (RuntimeException e) {
            }
            HostAddress[] dictionary = new HostAddress[domains.size()];
            int index = 0;
            for (HostAddress option : domains) {
                dictionary[index] = option;
                index++;
            }
            NetworkHelper.cache = dictionary;
            return dictionary;
        }
    }
}
