/*
 * Wraps a source stream in a CCITT fax encoder and writes the matching PDF /CCITTFaxDecode
 * parameters. The compression kind given at construction drives both the encoder argument in
 * encode and the /K value in writeParameters. The image size supplies the vertical resolution and
 * width for the encoder, and the /Columns and /Rows entries.
 */
package com.aspose.slides.diagram.geometry.pdf.filters;

import com.aspose.slides.imaging.codec.ImageSize;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.diagram.geometry.pdf.PdfWriter;
import com.aspose.slides.imaging.geometry.core.streams.filters.EncodingStream;

public class CcittFaxFilter extends PdfFilter {
    private final int compression;
    private final ImageSize options;

    public CcittFaxFilter(int compression, ImageSize options) {
        this.compression = compression;
        this.options = options;
    }

    @Override
    public SeekableStream encode(SeekableStream source) {
        // Group 3 maps to 3 and every other kind to 4, so an unsupported kind still gets an
        // encoder here; only computeK rejects it.
        int fillOrder = (compression == CodecKind.CCITT_GROUP3) ? 3 : 4;
        return new EncodingStream(source, fillOrder, (float) options.getDpiY(), options.getWidth());
    }

    @Override
    public void writeParameters(PdfWriter writer) {
        writer.writeEntry("/Filter", "/CCITTFaxDecode");
        writer.writeRaw("/DecodeParms <<");
        writer.writeIntEntry("/K", computeK());
        writer.writeIntEntry("/Columns", options.getWidth());
        writer.writeIntEntry("/Rows", options.getHeight());
        writer.writeRaw(">>");
    }

    /**
     * Per the PDF CCITTFaxDecode filter, /K 0 selects one-dimensional Group 3 coding and -1
     * selects pure Group 4; any other kind throws, so writeParameters fails for it.
     */
    private int computeK() {
        switch (compression) {
            case CodecKind.CCITT_GROUP3:
                return 0;

            case CodecKind.CCITT_GROUP4:
                return -1;

            default:
                throw new ApplicationException("Unexpected compression.");
        }
    }
}
