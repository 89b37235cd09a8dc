/*
 * Exposes an enabled flag and an integer count through getters only.
 */
package com.belvovio.parser.internal.ported.dotnet.common.system.sockets;

public class ConnectionState {
    private boolean enabled;
    private int count;

    public boolean isEnabled() {
        return enabled;
    }

    public int getCount() {
        return count;
    }
}
