/*
 * Loads proxy authentication providers from a configuration section once and caches them for all
 * later callers. getProviders first checks the cached array, then takes a lazily created lock and
 * checks again before reading the section, so concurrent first calls read it only once. While
 * reading, it records as suffix the section name from its first dot onward. isFatal separates
 * out-of-memory, overflow and thread-abort exceptions from other runtime exceptions.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.net.ProxyAuthConfig;
import com.aspose.email.internal.net.ProxyAuthInfo;
import com.aspose.email.internal.net.ProxyAuthSection;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.OutOfMemoryException;
import com.aspose.email.system.exceptions.OverflowException;
import com.aspose.email.system.exceptions.ThreadAbortException;

import java.util.Iterator;

class ProxyAuthProviders
{

    static boolean isFatal(RuntimeException exception)
    {
        // A null exception counts as not fatal.
        if (exception == null)
            return false;
        return (TypeCast.isInstance(exception, OutOfMemoryException.class) ||
        		TypeCast.isInstance(exception, OverflowException.class) ||
        		TypeCast.isInstance(exception, ThreadAbortException.class));

    }
    private static Object lock;
    private static Object getLock()
    {
        if (lock == null)
        {
            // The lock object is itself created under the class monitor, with a second null check
            // so that only one instance is ever stored.
            synchronized (ProxyAuthProviders.class)
            {
                if (lock == null)
                {
                    lock = new Object();
                }
            }
        }
        return lock;
    }

    /** 
     Gets proxy auth info providers.
     
    */
    static ProxyAuthInfo[] getProviders()
    {
        ProxyAuthInfo[] providers = ProxyAuthProviders.providers;
        if (providers != null)
            return providers;
        synchronized (getLock())
        {
            // Checked again inside the lock, because another thread may have filled the cache
            // while this one waited.
            providers = ProxyAuthProviders.providers;
            if (providers != null)
                return providers;
            List<ProxyAuthInfo> col = new List<ProxyAuthInfo>(); 
            try
            {
                ProxyAuthSection p = ProxyAuthConfig.getSection(ProxyAuthConfig.getSectionName());
                if (p != null)
                {
                    if (p.getName() != null)
                    {
                        // For a name such as "a.b.c" the suffix becomes ".b.c"; a name without a
                        // dot leaves suffix unchanged.
                        int n = StringHelper.indexOf(p.getName(), '.');
                        if (n != -1)
                            suffix = StringHelper.substring(p.getName(), n);
                    }
                    ProxyAuthInfo[] pa = p.getProviders();
                    if (pa != null)
                    {
                        for (ProxyAuthInfo pe : pa)
                            col.addItem(pe);
                    }
                }
            }
            catch (RuntimeException e)
            {
                // the providers read so far are kept
            }
            // The array is cached even when empty, so a missing section or a failed read is not
            // retried on later calls.
            providers = new ProxyAuthInfo[col.size()];
            int k = 0;
			Iterator iterator = col.iterator();
			while (iterator.hasNext()) {
				ProxyAuthInfo pai = (ProxyAuthInfo) iterator.next();
				providers[k++] = pai;
			}
            ProxyAuthProviders.providers = providers;
            return providers;
        }
    }
    private static ProxyAuthInfo[] providers;
    private static String suffix;
}
