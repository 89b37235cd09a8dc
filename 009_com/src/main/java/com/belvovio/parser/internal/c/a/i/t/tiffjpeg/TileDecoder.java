/*
 * Splits each requested rectangle along the page's tile grid with an IntTileSplitter, which calls
 * readIntTile for each tile. readIntTile builds a JPEG decoder over that tile's strip bytes using
 * the page's quantization, DC and AC tables, then hands the resulting sink to the subclass's
 * writeTile. The subclass decides where the output goes. readIntTile itself returns no pixel
 * array.
 */
package com.belvovio.parser.internal.c.a.i.t.tiffjpeg;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.PixelFormat;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.codecs.raster.imaging.engine.decoder.JpegDecoder;
import com.belvovio.parser.internal.c.a.i.t.jpeg.JpegImageSink;
import com.belvovio.parser.internal.codecs.raster.imaging.engine.jpeg.JpegInputStream;
import com.belvovio.parser.internal.codecs.raster.imaging.engine.jpeg.JpegMarkerReader;
import com.belvovio.parser.internal.c.a.i.t.jpeg.JpegStreamReader;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.codecs.raster.imaging.engine.pixels.ColorSpaceMapper;
import com.belvovio.parser.internal.c.a.i.t.jpegsegments.JpegSegmentReader;
import com.belvovio.parser.internal.c.a.i.t.tiffcompression.TiffJpegPage;
import com.belvovio.parser.internal.thirdparty.imaging.api.impl.tiles.IntTileSource;
import com.belvovio.parser.internal.thirdparty.imaging.api.impl.tiles.IntTileSplitter;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;

/**
 * Decodes JPEG-compressed TIFF data tile by tile.
 */
public abstract class TileDecoder extends TileBase implements IntTileSource {
    private IntTileSplitter splitter;

    protected TileDecoder(TiffDataReader streamSource, long offset, TiffJpegPage tiffInfo) {
        super(streamSource, offset, tiffInfo);
    }

    @Override
    public void accept(Rectangle2 rectangle) {
        // The splitter is created once, from the image width and tile size, and reused for every
        // later rectangle.
        if (this.splitter == null) {
            this.splitter = new IntTileSplitter(this.tiffInfo.getImageWidth(), this.tiffInfo.getTileWidth(), this.tiffInfo.getTileHeight(), null);
        }

        this.splitter.split(rectangle.copy(), this);
    }

    @Override
    public long getTotal() {
        return 4;
    }

    @Override
    public final int[] readIntTile(int number, int horizontalIndex, int verticalIndex, Rectangle2 bounds) {
        // The tile origin is its grid index times the tile size. For example, horizontal index 2
        // with a tile width of 256 puts x at 512.
        int tileOffsetX = horizontalIndex * tiffInfo.getTileWidth();
        int tileOffsetY = verticalIndex * tiffInfo.getTileHeight();
        // number indexes both the strip offset and byte count arrays. Both values are cast to int
        // here without a range check.
        int stripOffset = (int) tiffInfo.getStripOffsets()[number];
        int stripSize = (int) tiffInfo.getStripByteCounts()[number];
        int colorSpace = ColorSpaceMapper.mapColorSpace(tiffInfo.getColorInfo().getColorSpace());

        // A new stream is opened for every tile and disposed in the finally block even when
        // decoding or writeTile throws.
        OffsetStream stripStream = new JpegInputStream(streamSource.openSubStream(0L).getSourceStream());
        try {
            JpegStreamReader reader = new JpegStreamReader(stripStream);
            JpegMarkerReader segmentReader = new JpegMarkerReader(reader);
            // The segment reader is limited to this tile's strip range and receives the Q, DC and
            // AC tables in that order.
            segmentReader.setSegmentReader(new JpegSegmentReader(stripStream, tiffInfo.getColorInfo(),
                    tiffInfo.getTileWidth(), tiffInfo.getTileHeight(), stripOffset, stripSize,
                    new long[][]{tiffInfo.getQTables(), tiffInfo.getDcTables(), tiffInfo.getAcTables()}));

            RawDataSettings rawDataSettings = new RawDataSettings();
            rawDataSettings.setPixelFormat(selectFilter(colorSpace));

            JpegDecoder decoder = new JpegDecoder();
            decoder.setReader(segmentReader);
            decoder.setRawSettings(rawDataSettings);

            JpegImageSink writer = new JpegImageSink(decoder, tiffInfo.getReadSettings());
            // The sink uses the root memory scope rather than this tile's getContext value.
            writer.setContext(MemoryScope.root);
            writer.setScratch(tiffInfo);
            // setColorSpace receives the tile's origin point as computed above.
            writer.setColorSpace(new Point2(tileOffsetX, tileOffsetY));
            writeTile(writer, bounds.copy());
        } finally {
            stripStream.dispose();
        }

        return null;
    }

    protected abstract void writeTile(JpegImageSink writer, Rectangle2 bounds);

    private static PixelFormat selectFilter(int colorSpace) {
        // Any mapped color space outside 0 to 3 falls back to getRgb24Alt.
        switch (colorSpace) {
            case 0:
                return PixelFormat.getGrayscale();
            case 1:
                return PixelFormat.getYCbCr();
            case 2:
                return PixelFormat.getCmyk32();
            case 3:
                return PixelFormat.getYcck();
            default:
                return PixelFormat.getRgb24Alt();
        }
    }
}
