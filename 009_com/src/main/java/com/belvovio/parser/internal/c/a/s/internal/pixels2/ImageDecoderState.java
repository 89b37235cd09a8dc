/*
 * Holds the state of one image decode: the PaletteChunk owner given at construction, lookup maps,
 * stream and table references, dimensions and counters. FilteredRowDecoder clears the owner and
 * then has the source decode into it, so all decoders sharing this state write into that one
 * object.
 */
package com.belvovio.parser.internal.c.a.s.internal.pixels2;

import com.belvovio.parser.internal.core.shared.system.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.shared.system.internal.color.ColorSpace;
import com.belvovio.parser.internal.core.shared.system.internal.decoding.DataBuffer;
import com.belvovio.parser.internal.io.streams.MemoryStream;

public class ImageDecoderState {

    /**
     * Created with the object and never replaced, so getEntryMap never returns null; callers fill
     * it through the returned reference.
     */
    private Dictionary<Integer, PixelSizeChunk> entryMap = new Dictionary<Integer, PixelSizeChunk>();
    /**
     * Written only by setUseFastPath; none of the code here reads it back.
     */
    private boolean useFastPath;
    private MemoryStream sourceStream;
    private boolean lossless;
    private DecoderTable decoderTable;
    private ColorSpace colorSpace;
    private PatternNode imageFilter;
    private RawChunk scanLine;
    private int width;
    private int height;
    /**
     * Stays null until setRowOffsets is called, because nothing here allocates it.
     */
    private int[][] rowOffsets;
    /**
     * Like entryMap, created eagerly, has no setter, and is changed only through the returned
     * reference.
     */
    private Dictionary<Integer, ISeriesElement> lookup = new Dictionary<Integer, ISeriesElement>();
    /**
     * Created once with the state and never replaced, so every writeBufferTo call copies from this
     * same buffer.
     */
    private DataBuffer buffer = new DataBuffer();
    /**
     * Set by the constructor and replaceable; decoders clear it and then decode into it, so
     * swapping it between calls redirects where decoded data goes.
     */
    private PaletteChunk owner;
    /**
     * Zero until set; neither counter is derived from the width, height or row offsets.
     */
    private int tileCount;
    private int bitDepth;

    public ImageDecoderState(PaletteChunk owner) {
        this.owner = owner;
    }

    public final PaletteChunk getOwner() {
        return owner;
    }

    public final void setOwner(PaletteChunk owner) {
        this.owner = owner;
    }

    public final Dictionary<Integer, PixelSizeChunk> getEntryMap() {
        return entryMap;
    }

    public final void setUseFastPath(boolean value) {
        useFastPath = value;
    }

    public final MemoryStream getSourceStream() {
        return sourceStream;
    }

    public final void setSourceStream(MemoryStream value) {
        sourceStream = value;
    }

    public final boolean isLossless() {
        return lossless;
    }

    public final void setLossless(boolean value) {
        lossless = value;
    }

    public final DecoderTable getDecoderTable() {
        return decoderTable;
    }

    public final void setDecoderTable(DecoderTable value) {
        decoderTable = value;
    }

    public final ColorSpace getColorSpace() {
        return colorSpace;
    }

    public final void setColorSpace(ColorSpace value) {
        colorSpace = value;
    }

    public final PatternNode getImageFilter() {
        return imageFilter;
    }

    public final void setImageFilter(PatternNode value) {
        imageFilter = value;
    }

    public final RawChunk getScanLine() {
        return scanLine;
    }

    public final void setScanLine(RawChunk value) {
        scanLine = value;
    }

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int value) {
        width = value;
    }

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int value) {
        height = value;
    }

    public final int[][] getRowOffsets() {
        return rowOffsets;
    }

    public final void setRowOffsets(int[][] value) {
        rowOffsets = value;
    }

    public final Dictionary<Integer, ISeriesElement> getLookup() {
        return lookup;
    }

    /**
     * Copies the internal buffer into the target.
     */
    public final void writeBufferTo(DataBuffer target) {
        buffer.copyInto(target);
    }

    public final int getTileCount() {
        return tileCount;
    }

    public final void setTileCount(int value) {
        tileCount = value;
    }

    public final int getBitDepth() {
        return bitDepth;
    }

    public final void setBitDepth(int value) {
        bitDepth = value;
    }
}
