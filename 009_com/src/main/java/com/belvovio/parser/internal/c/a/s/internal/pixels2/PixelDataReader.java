/*
 * Reads pixel rows from one of three source kinds and sends them to a RowSink or an ArgbSink. The
 * constructor records the source and which kind it is; readRows then builds the matching decoder
 * (filtered RGB, indexed or grayscale) with the stored options and load context. readArgb asks for
 * default-model rows with three bytes per pixel and converts them to packed ARGB through
 * RgbToArgbConverter.
 */
package com.belvovio.parser.internal.c.a.s.internal.pixels2;

import com.belvovio.parser.internal.core.shared.system.internal.decoding.GrayscaleSource;
import com.belvovio.parser.internal.core.shared.system.internal.decoding.IndexedSource;
import com.belvovio.parser.internal.core.shared.system.internal.decoding.PixelSource;
import com.belvovio.parser.internal.core.shared.system.internal.decoding.RgbSource;
import com.belvovio.parser.internal.drawing.pen.ImageSource;
import com.belvovio.parser.internal.drawing.pen.Point2;
import com.belvovio.parser.internal.core.shared.system.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.core.shared.system.internal.imaging.ArgbSink;
import com.belvovio.parser.internal.core.shared.system.internal.imaging.PixelReader;
import com.belvovio.parser.internal.core.shared.system.internal.imaging.RowSink;
import com.belvovio.parser.internal.core.shared.system.internal.pixels.ColorModel;
import com.belvovio.parser.internal.core.shared.system.internal.pixels.DecodeOptions;
import com.belvovio.parser.internal.c.a.s.internal.pixels.LoadContext;
import com.belvovio.parser.internal.core.shared.system.internal.pixels.PixelDecoder;
import com.belvovio.parser.internal.core.shared.system.internal.pixels.PixelFormat;

public class PixelDataReader implements PixelReader {
    private LoadContext colorProfile;
    private PixelSource source;
    /**
     * 2 means an RgbSource, 3 an IndexedSource, and 0 anything else; readRows casts the source
     * according to this value.
     */
    private int sourceKind;
    private Point2 offset = new Point2();
    /**
     * Null until setOptions is called; readRows passes whatever value is present to the decoder.
     */
    private DecodeOptions options;

    public PixelDataReader(GrayscaleSource decodeContext, LoadContext image) {
        initSource(decodeContext, image);
    }

    public PixelDataReader(RgbSource decodeContext, LoadContext image) {
        initSource(decodeContext, image);
    }

    public PixelDataReader(IndexedSource decodeContext, LoadContext image) {
        initSource(decodeContext, image);
    }

    public final void setOffset(Point2 value) {
        offset = value.copy();
    }

    public final DecodeOptions getOptions() {
        return options;
    }

    public final void setOptions(DecodeOptions value) {
        options = value;
    }

    @Override
    public final boolean isSupported() {
        // Only a source whose type is 5 is reported as unsupported.
        return source.getType() != 5;
    }

    public final int getSourceKind() {
        return sourceKind;
    }

    public final ImageDecoderState getDecodeState() {
        return source.getDecodeState();
    }

    @Override
    public void readArgb(ImageSource info, ArgbSink argbTarget) {
        RgbToArgbConverter byteConverter = new RgbToArgbConverter(argbTarget);

        PixelFormat pixelFormat = new PixelFormat();
        pixelFormat.setColorModel(ColorModel.getDefault());
        // The stride is width times 3, for example 300 bytes for a width of 100, which matches the
        // three bytes per pixel that RgbToArgbConverter requires.
        pixelFormat.setStride(info.getWidth() * 3);

        readRows(info.copy(), pixelFormat, byteConverter);
    }

    @Override
    public void readRows(ImageSource info, PixelFormat pixelFormat, RowSink rowTarget) {
        DecodeOptions options = getOptions();
        // The RGB and indexed decoders run through PixelDecoder.decode, while the grayscale
        // decoder's own decode is called directly.
        if (sourceKind == 2) {
            FilteredRowDecoder decoder = new FilteredRowDecoder((RgbSource) source, rowTarget, pixelFormat, options, colorProfile);
            PixelDecoder.decode(info.copy(), decoder);
        } else if (sourceKind == 3) {
            IndexedDecoder decoder = new IndexedDecoder((IndexedSource) source, rowTarget, pixelFormat, options, colorProfile);
            PixelDecoder.decode(info.copy(), decoder);
        } else {
            // Any source kind other than 2 or 3 is cast to GrayscaleSource; the three constructors
            // accept only the three source types.
            new GrayscaleDecoder((GrayscaleSource) source, rowTarget, pixelFormat, options, colorProfile).decode(info.copy());
        }
    }

    private void initSource(PixelSource decodeContext, LoadContext image) {
        this.source = decodeContext;
        colorProfile = image;
        // The RgbSource check comes first, so a source that matches both RgbSource and
        // IndexedSource is treated as RGB.
        if (TypeHelper.isInstanceOf(decodeContext, RgbSource.class)) {
            sourceKind = 2;
        } else if (TypeHelper.isInstanceOf(decodeContext, IndexedSource.class)) {
            sourceKind = 3;
        } else {
            sourceKind = 0;
        }
    }
}
