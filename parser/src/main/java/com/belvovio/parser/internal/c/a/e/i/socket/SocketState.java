/*
 * Exposes an enabled flag and an integer count through read-only getters.
 */
package com.belvovio.parser.internal.c.a.e.i.socket;

public class SocketState {
    private boolean enabled;
    private int count;

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getCount() {
        return this.count;
    }
}
