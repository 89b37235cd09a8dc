/*
 * Holds a header and an array of components, set and read through plain accessors. The two helper
 * getters view the first component as either a BarcodeSymbol or a PairPalette.
 */
package com.belvovio.parser.internal.c.a.pd.internal.djvuchunks;

import com.belvovio.parser.internal.c.a.pd.internal.imagecore.HeaderData;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.typing.TypeUtils;

public final class DjvuChunkHolder extends ChunkBase {
    private HeaderData chunkHeader;
    private ChunkComponent[] components;

    public HeaderData getChunkHeader() {
        return this.chunkHeader;
    }

    public void setChunkHeader(HeaderData chunkHeader) {
        this.chunkHeader = chunkHeader;
    }

    public ChunkComponent[] getComponents() {
        return this.components;
    }

    public void setComponents(ChunkComponent[] components) {
        this.components = components;
    }

    /**
     * Only a null array gives null; otherwise component 0 is read directly and passed to
     * TypeUtils.asType, so callers must first set at least one component.
     */
    public BarcodeSymbol getFirstSymbol() {
        return this.components != null ? TypeUtils.asType(this.getComponents()[0], BarcodeSymbol.class) : null;
    }

    /**
     * Same rule as getFirstSymbol, applied to the same component 0 but viewed as a PairPalette.
     */
    public PairPalette getFirstPalette() {
        return this.components != null ? TypeUtils.asType(this.getComponents()[0], PairPalette.class) : null;
    }
}
