/*
 * Holds one enabled flag, which only code in this package can set.
 */
package com.belvovio.parser.internal.c.a.i.t.bounds;

public class PlaybackListener {
    private boolean enabled;

    void setEnabled(boolean value) {
        enabled = value;
    }
}
