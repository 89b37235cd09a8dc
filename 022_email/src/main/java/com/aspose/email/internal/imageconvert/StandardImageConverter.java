/*
 * Works like the simple converter but drives a StandardJpegDecoder: one size check against the
 * CodecSettings threshold, a reader reset, a single decode of the requested rectangle, and one
 * writeData call with the decoder's component data.
 */
package com.aspose.email.internal.imageconvert;

import com.aspose.email.internal.codec.RecordCallback;
import com.aspose.email.internal.codec.RecordFinisher;
import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.imagedata.CodecSettings;
import com.aspose.email.internal.imagedata.ColorProfileProvider;
import com.aspose.email.internal.imagedata.PixelState;
import com.aspose.email.internal.imagedata.RawDataSettings;
import com.aspose.email.internal.jpeg2.JpegImage;
import com.aspose.email.system.exceptions.OutOfMemoryException;

import java.awt.image.BufferedImage;

public class StandardImageConverter extends ImageConverter<com.aspose.email.internal.jpeg3.StandardJpegDecoder> implements RecordFinisher {
    public StandardImageConverter(com.aspose.email.internal.jpeg3.StandardJpegDecoder source, RecordCallback writer,
                                  RawDataSettings format, ColorProfileProvider options,
                                  PixelState state, JpegImage settings, BufferedImage image)
    {
        super(source, writer, format, options, state, settings, image);
    }

    @Override
    public final void finish(Rectangle2 rect) {
        // A non-positive threshold skips the limit; a positive one rejects rectangles whose area
        // times the fixed per-pixel size is larger, throwing OutOfMemoryException before anything
        // is decoded.
        if (CodecSettings.getThreshold() > 0 && rect.getWidth() * rect.getHeight() * TypeCaster.sizeOf(9) > CodecSettings.getThreshold())
            throw new OutOfMemoryException();

        // The reader is rewound first so that the decode reads the stream from its start rather
        // than from wherever a previous call stopped.
        source.getDecodeState().getReader().reset();
        source.decode(source.getDecodeState().getReader(), rect.copy());
        writeData(source.getComponentData());
    }
}
