/*
 * FlagBlock with its own record id; defaults to false when built without arguments.
 */
package com.belvovio.parser.internal.psd.layerinfo;

public class SwitchBox extends FlagBlock {
    public SwitchBox(boolean value) {
        super(value);
    }

    public SwitchBox() {
        this(false);
    }

    @Override
    public int getId() {
        return 1802398575;
    }
}
