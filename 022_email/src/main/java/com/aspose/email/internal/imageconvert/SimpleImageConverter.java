/*
 * Decodes a whole requested rectangle in one pass with a SimpleJpegDecoder and writes it through
 * the inherited writeData. Before decoding, it refuses regions whose estimated size exceeds the
 * configured CodecSettings threshold.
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

public class SimpleImageConverter extends ImageConverter<com.aspose.email.internal.jpeg3.SimpleJpegDecoder> implements RecordFinisher {
    public SimpleImageConverter(com.aspose.email.internal.jpeg3.SimpleJpegDecoder source, RecordCallback writer,
                                RawDataSettings format, ColorProfileProvider options, PixelState state,
                                JpegImage settings, BufferedImage image)
    {
        super(source, writer, format, options, state, settings, image);
    }

    @Override
    public final void finish(Rectangle2 rect)
    {

        // A threshold of zero or less disables the check; otherwise the rectangle's area times a
        // fixed per-pixel size must not exceed it, or OutOfMemoryException is thrown before any
        // decoding.
        if (CodecSettings.getThreshold() > 0 && rect.getWidth() * rect.getHeight() * TypeCaster.sizeOf(9) > CodecSettings.getThreshold())
            throw new OutOfMemoryException();

        // The shared reader is reset so decoding starts from the beginning of the stream, and the
        // decoder gets a copy of rect.
        source.getDecodeState().getReader().reset();
        source.decode(source.getDecodeState().getReader(), rect.copy());
        writeData(source.getComponentData());
    }
}
