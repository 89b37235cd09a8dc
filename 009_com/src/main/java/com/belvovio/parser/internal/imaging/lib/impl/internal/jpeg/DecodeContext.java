/*
 * Holds the mutable state for one decode: the buffered input stream, the parsed image format,
 * size, palette, options, bit planes, tile position and two integer-keyed caches. The constructor
 * builds the DataBuffer2 from the given stream, and it is the only field fixed at construction.
 * Every other field is plain storage set and read by callers, with no validation, so a getter
 * called before its setter returns the field's default of null, false or zero.
 */
package com.belvovio.parser.internal.imaging.lib.impl.internal.jpeg;

import com.belvovio.parser.internal.licensing.internal.collections.Dictionary;
import com.belvovio.parser.internal.licensing.internal.io.ColorPalette;
import com.belvovio.parser.internal.licensing.internal.layout2.ImageLayout;
import com.belvovio.parser.internal.licensing.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.StreamContainer;

public class DecodeContext {
    /**
     * Created here and reachable only through a getter with no setter, so callers add and remove
     * entries in place instead of replacing the map. The same holds for tileMap.
     */
    private Dictionary<Integer, CacheEntry> frameMap = new Dictionary<>();
    private boolean ready;
    private ColorPalette palette;
    private boolean skipBlank;
    private ImageFormat format;
    private ImageLayout encoder;
    private DecodeOptions options;
    private int width;
    private int height;
    /**
     * The setter stores the array reference it is given, and the getter hands back that same
     * reference, so changes a caller makes to the rows are seen by every other holder of this
     * context.
     */
    private int[][] bitPlanes;
    private Dictionary<Integer, TileCache> tileMap = new Dictionary<>();
    private ScanState state;
    private DataBuffer2 buffer;
    private int tileX;
    private int tileY;

    public DecodeContext(StreamContainer stream) {
        // The buffer has no setter, so one context reads from one stream for its whole life; code
        // that needs to decode again resets this buffer rather than swapping it.
        this.buffer = new DataBuffer2(stream);
    }

    public Dictionary<Integer, CacheEntry> getFrameMap() {
        return this.frameMap;
    }

    public void setReady(boolean value) {
        this.ready = value;
    }

    public ColorPalette getPalette() {
        return this.palette;
    }

    public void setPalette(ColorPalette value) {
        this.palette = value;
    }

    public boolean isSkipBlank() {
        return this.skipBlank;
    }

    public void setSkipBlank(boolean value) {
        this.skipBlank = value;
    }

    public ImageFormat getFormat() {
        return this.format;
    }

    public void setFormat(ImageFormat value) {
        this.format = value;
    }

    public ImageLayout getEncoder() {
        return this.encoder;
    }

    public void setEncoder(ImageLayout value) {
        this.encoder = value;
    }

    public DecodeOptions getOptions() {
        return this.options;
    }

    public void setOptions(DecodeOptions value) {
        this.options = value;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int value) {
        this.width = value;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int value) {
        this.height = value;
    }

    public int[][] getBitPlanes() {
        return this.bitPlanes;
    }

    public void setBitPlanes(int[][] value) {
        this.bitPlanes = value;
    }

    public Dictionary<Integer, TileCache> getTileMap() {
        return this.tileMap;
    }

    public void setState(ScanState value) {
        this.state = value;
    }

    public DataBuffer2 getBuffer() {
        return this.buffer;
    }

    public int getTileX() {
        return this.tileX;
    }

    public void setTileX(int value) {
        this.tileX = value;
    }

    public int getTileY() {
        return this.tileY;
    }

    public void setTileY(int value) {
        this.tileY = value;
    }
}
