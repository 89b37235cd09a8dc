/*
 * Uses its parent's path layout and caching and differs only in the id it returns.
 */
package com.belvovio.parser.internal.psd.layerinfo;

public class VectorMaskBlock extends VectorPathBlock {
    @Override
    public int getId() {
        return 1986884459; // "vmsk"
    }
}
