package com.aspose.email.internal.tiff;

import com.aspose.email.internal.binary2.BinaryStreamReader;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.imaging.Rectangle;
import com.aspose.email.internal.operators.BitHelper;
import com.aspose.email.internal.processing.RowCallback;
import com.aspose.email.internal.tiff2.TiffDirectory;
import com.aspose.email.system.exceptions.OutOfMemoryException;

/**
 * Encodes canvas rows into strips for writeFrame. The constructor builds a codec for the directory
 * and a TileInfo that tracks the writer, start offset, bytes per row, rows per strip and whether
 * fill order is 2. Each process call hands one tile's pixels and its Y position to that codec.
 */
class TileProcessor implements RowCallback {
    private final TileInfo info;
    private final TiffCodec decoder;
    public TileProcessor(TiffDirectory dir, long startOffset, BinaryStreamReader writer, int width, int height) {
        decoder = TiffCodecFactory.createCodec(dir, width, height);
        long rowsPerStrip = dir.getRowsPerStrip();
        info = new TileInfo(writer, startOffset, BitHelper.toLong(decoder.getRowBytes(), 9), rowsPerStrip,
        decoder.getDirectory().getFillOrder() == 2);
    }

    public TileInfo getInfo() {
        return info;
    }

    @Override
    public void process(Rectangle tile, int[] data, Point max, Point current) {
        try {
            decoder.decode(data, tile.getY(), info);
        } catch (OutOfMemoryError exc) {
            // Running out of memory while coding is rethrown as the library's
            // OutOfMemoryException, with the original error kept as the cause.
            throw new OutOfMemoryException(Texts.get(""), exc);
        }
    }
}
