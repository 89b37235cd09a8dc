/*
 * A PsdHeader variant that reports version 2 and a maximum size of 300000.
 */
package com.belvovio.parser.internal.psd.layers;

public final class PsdLargeHeader extends PsdHeader {
    @Override
    public short getVersion() {
        return 2;
    }

    @Override
    public int getMaxSize() {
        return 300000;
    }
}
