/*
 * FlagBlock with its own record id; the no-argument constructor starts the flag as false.
 */
package com.belvovio.parser.internal.psd.layerinfo;

public class FlagBox extends FlagBlock {
    public FlagBox(boolean value) {
        super(value);
    }

    public FlagBox() {
        this(false);
    }

    @Override
    public int getId() {
        return 1768842872;
    }
}
