package com.belvovio.parser.internal.c.a.pd.internal.images;

import com.belvovio.parser.internal.c.a.pd.internal.colorspaces.PdfRect;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;

/**
 * Sequential reader over the decoded samples of an image; dispose releases its streams.
 */
public interface ImageReader2 extends Disposable {
    PdfRect getColorSpace();

    /// <!summary>
    /// Read a pixel from the image data
    /// </!summary>
    void readSamples(short[] values);


    /// <!summary>
    /// Reads multiple pixels that are encoded together in one buffer. Partial pixels
    /// are possible to return. E.g. multiple pixels with less bits each, packed in one byte.
    /// </!summary>
    /// <!returns>All pixels from the current buffer.</!returns>
    byte readBits(int[] pixels, int[] pixelsCount);

    /// <!summary>
    /// Skip all data and read to the beginning of the next row
    /// </!summary>
    void skipPadding();

    /// <!summary>
    /// Skips data in the current row to the end of the row. All skipped data is lost.
    /// </!summary>
    void flushRow();

    /**
     * Call when a read pass is done; ImageStreamReader rewinds a seekable reader here.
     */
    void endRead();


}
