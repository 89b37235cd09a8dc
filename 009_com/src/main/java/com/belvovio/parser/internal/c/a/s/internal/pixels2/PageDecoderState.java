/*
 * Holds per-page decode state: tile sizes, byte-keyed lookup maps, a decoder table, a filter
 * buffer, a palette and a list of filters. getCurrentFilter picks from that list using the public
 * pageIndex field, so callers must advance pageIndex and keep it inside the list's bounds.
 */
package com.belvovio.parser.internal.c.a.s.internal.pixels2;

import com.belvovio.parser.internal.core.shared.system.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.shared.system.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.shared.system.internal.filters.FilterBuffer;

public class PageDecoderState {

    private int tileWidth;
    /**
     * Public and starting at 0; it is the only index getCurrentFilter uses.
     */
    public int pageIndex = 0;

    public final int getTileWidth() {
        return tileWidth;
    }

    public final void setTileWidth(int value) {
        tileWidth = value;
    }

    public final PatternNode getCurrentFilter() {
        // Fails when the list holds no entry at pageIndex, for example when no filter has been
        // added yet.
        return filters.get_Item(pageIndex);
    }

    public final Dictionary<Byte, PixelSizeChunk> getByteEntries() {
        return byteEntries;
    }

    public final void setByteEntries(Dictionary<Byte, PixelSizeChunk> value) {
        byteEntries = value;
    }

    /**
     * Null until setByteEntries is called; unlike filters, it is not created eagerly.
     */
    private Dictionary<Byte, PixelSizeChunk> byteEntries;
    private int tileHeight;

    public final int getTileHeight() {
        return tileHeight;
    }

    public final void setTileHeight(int value) {
        tileHeight = value;
    }

    private DecoderTable decoderTable;

    public final DecoderTable getDecoderTable() {
        return decoderTable;
    }

    public final void setDecoderTable(DecoderTable value) {
        decoderTable = value;
    }

    private FilterBuffer filterBuffer;

    public final FilterBuffer getFilterBuffer() {
        return filterBuffer;
    }

    public final void setFilterBuffer(FilterBuffer value) {
        filterBuffer = value;
    }

    /**
     * Written only by setStride; no getter reads it back.
     */
    private int stride;

    public final void setStride(int value) {
        stride = value;
    }

    private Dictionary<Byte, ISeriesElement> byteLookup;

    public final Dictionary<Byte, ISeriesElement> getByteLookup() {
        return byteLookup;
    }

    public final void setByteLookup(Dictionary<Byte, ISeriesElement> value) {
        byteLookup = value;
    }

    private ColorPalette palette;

    public final ColorPalette getPalette() {
        return palette;
    }

    public final void setPalette(ColorPalette value) {
        palette = value;
    }

    /**
     * Has no setter, so getHeight returns 0.
     */
    private int height;

    public final int getHeight() {
        return height;
    }

    /**
     * Created empty with the object; setFilters replaces the whole list, which changes what
     * getCurrentFilter returns.
     */
    private GenericList<PatternNode> filters = new GenericList<PatternNode>();

    public final GenericList<PatternNode> getFilters() {
        return filters;
    }

    public final void setFilters(GenericList<PatternNode> value) {
        filters = value;
    }

    private int bitsPerPixel;

    public final int getBitsPerPixel() {
        return bitsPerPixel;
    }

    public final void setBitsPerPixel(int value) {
        bitsPerPixel = value;
    }
}
