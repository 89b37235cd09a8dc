package com.belvovio.parser.internal.c.a.e.i.hostinfo;

import com.belvovio.parser.internal.core.shared.runtime.impl.diagnostics.ObjectAssert;
import com.belvovio.parser.internal.conversion.InternalStrings;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Provides functionality to obtain host name.
 */
public abstract class HostInfo {

    /**
     * Protected so that only subclasses are created. Callers obtain an instance through create().
     */
    protected HostInfo() {
    }

    /**
     * Creates an instance of a {@link HostInfo}.
     *
     * @return instance of a {@link HostInfo}.
     */
    public static HostInfo create() {
        return new DefaultHostInfo();
    }

    /**
     * Gets the host name.
     *
     * @return host name
     */
    public abstract String getHostName2();

    /**
     * Gets the host canonical name, or an empty string when it equals the host name.
     *
     * @return host canonical name
     */
    public abstract String getCanonicalHostName2();

    /**
     * Resolves names through InetAddress.getLocalHost on each call, so nothing is cached between
     * calls.
     */
    private static class DefaultHostInfo extends HostInfo {
        @Override
        public String getHostName2() {
            // If the local host cannot be resolved, the exception goes to ObjectAssert.handle.
            // When that returns, the result is an empty string.
            try {
                return InetAddress.getLocalHost().getHostName();
            } catch (UnknownHostException e) {
                ObjectAssert.handle(e);
            }
            return "";
        }

        @Override
        public String getCanonicalHostName2() {
            try {
                // getLocalHost is called twice, so the two names may come from separate lookups.
                String hostname = InetAddress.getLocalHost().getHostName();
                String canonicalHostname = InetAddress.getLocalHost().getCanonicalHostName();

                // An empty result means the canonical name adds nothing beyond getHostName2.
                return InternalStrings.equalsNullSafe(hostname, canonicalHostname)
                        ? ""
                        : canonicalHostname;
            } catch (UnknownHostException e) {
                ObjectAssert.handle(e);
            }
            return "";
        }
    }
}
