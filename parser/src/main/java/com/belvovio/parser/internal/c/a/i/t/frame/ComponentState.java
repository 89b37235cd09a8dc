/*
 * Holds an array of eight shorts and an enabled flag that starts true; getValues returns the held
 * array itself, so callers can change its entries in place.
 */
package com.belvovio.parser.internal.c.a.i.t.frame;

public class ComponentState {
    private short[] values = new short[8];
    private boolean enabled;

    public ComponentState() {
        this.setEnabled(true);
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public short[] getValues() {
        return this.values;
    }

    public void setValues(short[] value) {
        this.values = value;
    }
}
