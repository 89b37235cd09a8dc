/*
 * Describes a page whose data is an embedded JPEG stream located by TIFF tags, and renders it by
 * delegating to tile classes. setTags scans the tag array and copies the JPEG offset, length,
 * restart interval, table arrays and image dimensions into fields. The tile classes receive this
 * page and can read those values back through the getters. Both writeTile overloads pick a tiled
 * or strip implementation, run it over a copy of the region, and dispose it afterward.
 */
package com.belvovio.parser.internal.c.a.i.t.tiffcompression;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessing;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.tiffjpeg.JpegTileRenderer;
import com.belvovio.parser.internal.c.a.i.t.tiffjpeg.JpegTileWriter;
import com.belvovio.parser.internal.c.a.i.t.tiffjpeg.MappedStripTile;
import com.belvovio.parser.internal.c.a.i.t.tiffjpeg.RasterStripTile;
import com.belvovio.parser.internal.c.a.i.t.tiffjpeg.TileBase;
import com.belvovio.parser.internal.c.a.i.t.tiffwriter.Group;
import com.belvovio.parser.internal.runtime.Disposable;

/**
 * JPEG-compressed page handled by delegating to the embedded JPEG stream.
 */
public class TiffJpegPage extends Group {

    private long jpegOffset;
    /**
     * Copies of the table arrays from tags 519 to 521; each stays null until its tag is seen.
     */
    private long[] qTables;
    private long[] dcTables;
    private long[] acTables;
    private int jpegLength;
    private int restartInterval;
    private int width;
    private int height;
    private int rowsPerStrip;
    private TiffTag[] tags;

    public TiffJpegPage(TiffOptions options, int rowOffset, int columnOffset, RenderState renderState) {
        super(options, rowOffset, columnOffset, renderState);
    }

    public final TiffTag[] getTags() {
        return tags;
    }

    public final void setTags(TiffTag[] value) {
        tags = value;

        // Tags are matched by their standard TIFF numbers. These are 256 image width, 257 image
        // length and 278 rows per strip, then 513 and 514 for the JPEG interchange format offset
        // and length. 515 is the restart interval, and 519 to 521 are the quantization, DC and AC
        // tables.
        for (int i = 0; i < tags.length; ++i) {
            switch (tags[i].getId()) {
                case 256: {
                    // A value that does not cast to the expected array type leaves the field
                    // unchanged. Scalar tags use only the first element.
                    int[] l = TypeHelper.CastTo(tags[i].getValue(), int[].class);
                    if (l != null) {
                        // Masking keeps the low 16 bits as an unsigned value; for example, 70000
                        // becomes 4464.
                        width = l[0] & 0xFFFF;
                    }
                    break;
                }
                case 257: {
                    int[] l = TypeHelper.CastTo(tags[i].getValue(), int[].class);
                    if (l != null) {
                        height = l[0] & 0xFFFF;
                    }
                    break;
                }
                case 278: {
                    int[] l = TypeHelper.CastTo(tags[i].getValue(), int[].class);
                    if (l != null) {
                        rowsPerStrip = l[0] & 0xFFFF;
                    }
                    break;
                }
                case 513: {
                    long[] l = TypeHelper.CastTo(tags[i].getValue(), long[].class);
                    if (l != null) {
                        // The low 32 bits are kept unsigned, so a value above Integer.MAX_VALUE
                        // still fits in the long field.
                        jpegOffset = l[0] & 0xFFFFFFFFL;
                    }
                    break;
                }
                case 514: {
                    long[] l = TypeHelper.CastTo(tags[i].getValue(), long[].class);
                    if (l != null) {
                        jpegLength = (int)l[0];
                    }
                    break;
                }
                case 515: {
                    long[] l = TypeHelper.CastTo(tags[i].getValue(), long[].class);
                    if (l != null) {
                        restartInterval = (int)l[0];
                    }
                    break;
                }
                case 519: {
                    long[] l = TypeHelper.CastTo(tags[i].getValue(), long[].class);
                    if (l != null) {
                        // The array is copied element by element into a new one, so later changes
                        // to the tag's array do not reach this page.
                        qTables = new long[l.length];
                        System.arraycopy(l, 0, qTables, 0, qTables.length);
                    }
                    break;
                }
                case 520: {
                    long[] l = TypeHelper.CastTo(tags[i].getValue(), long[].class);
                    if (l != null) {
                        dcTables = new long[l.length];
                        System.arraycopy(l, 0, dcTables, 0, dcTables.length);
                    }
                    break;
                }
                case 521: {
                    long[] l = TypeHelper.CastTo(tags[i].getValue(), long[].class);
                    if (l != null) {
                        acTables = new long[l.length];
                        System.arraycopy(l, 0, acTables, 0, acTables.length);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    public final int getImageWidth() { return width; }

    public final int getRowsPerStrip() { return rowsPerStrip; }

    public final int getJpegLength() { return jpegLength; }

    /**
     * The offset is narrowed to int here, while the tile classes constructed below receive the
     * long field directly.
     */
    public final int getJpegOffset() { return (int)jpegOffset; }

    public final int getRestartInterval() { return restartInterval; }

    public final long[] getAcTables() { return acTables; }

    public final long[] getDcTables() { return dcTables; }

    public final long[] getQTables() { return qTables; }

    @Override
    public void writeTile(TiffDataReader dataReader, Rectangle2 region, PixelSink sink) {
        TileBase t;
        if (isTiled()) {
            // Tiled pages use RasterStripTile and strip pages JpegTileRenderer; both start from
            // the stored JPEG offset.
            t = new RasterStripTile(dataReader, sink, jpegOffset, this);
        } else {
            t = new JpegTileRenderer(dataReader, sink, jpegOffset, this);
        }

        // dispose runs in finally, so the tile is released even when processing throws. The cast
        // relies on each chosen tile class implementing Disposable.
        try {
            PartialProcessing.processAll(region.copy(), t, getProgress());
        } finally {
            ((Disposable) t).dispose();
        }
    }

    @Override
    public void writeTile(TiffDataReader dataReader, Rectangle2 region, RawDataSettings settings, 
                          ByteRowCallback callback) {
        TileBase tile;
        if (isTiled()) {
            // The raw-data path follows the same split: MappedStripTile for tiled pages and
            // JpegTileWriter for strip pages, each disposed afterward.
            tile = new MappedStripTile(dataReader, jpegOffset, this, settings, callback);
        } else {
            tile = new JpegTileWriter(dataReader, jpegOffset, this, settings, callback);
        }

        try {
            PartialProcessing.processAll(region.copy(), tile, getProgress());
        } finally {
            ((Disposable) tile).dispose();
        }
    }

}
