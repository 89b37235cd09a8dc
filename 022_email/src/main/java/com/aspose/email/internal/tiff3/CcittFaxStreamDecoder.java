/*
 * Stream image decoder that hands its data to an InflateDecoder. initDecoder builds that decoder
 * over the CodeReader with the byteAligned flag, so it must run before decodeBytes, which forwards
 * the buffer, 0 and offset to inflate.
 */
package com.aspose.email.internal.tiff3;

import com.aspose.email.internal.ccitt.CodeReader;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.imagedata.PixelState;
import com.aspose.email.internal.imagedata.Settings;
import com.aspose.email.internal.inflate.InflateDecoder;

public class CcittFaxStreamDecoder extends StreamImage {
    private final boolean byteAligned;
    private InflateDecoder streamDecoder;

    public CcittFaxStreamDecoder(ImageOptions options, int w, int h, PixelState decodeParams, boolean byteAligned) {
        super(options, w, h, decodeParams);
        this.byteAligned = byteAligned;
    }

    @Override
    protected void initDecoder(CodeReader reader) {
        this.streamDecoder = new InflateDecoder(reader, byteAligned);
    }

    @Override
    protected Settings decodeBytes(byte[] buffer, int offset) {
        return streamDecoder.inflate(buffer, 0, offset);
    }
}
