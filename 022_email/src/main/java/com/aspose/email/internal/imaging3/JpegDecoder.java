package com.aspose.email.internal.imaging3;

import com.aspose.email.internal.codec.ArrayProcessor;
import com.aspose.email.internal.codec.RecordCallback;
import com.aspose.email.internal.codec.RowCallback;
import com.aspose.email.internal.drawing.Point2;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.imageconvert.SimpleImageConverter;
import com.aspose.email.internal.imageconvert.StandardImageConverter;
import com.aspose.email.internal.imageconvert.TiledJpegConverter;
import com.aspose.email.internal.imagedata.ColorProfileProvider;
import com.aspose.email.internal.imagedata.PixelFormat;
import com.aspose.email.internal.imagedata.PixelState;
import com.aspose.email.internal.imagedata.RawDataSettings;
import com.aspose.email.internal.imagedata.TileSplitter;
import com.aspose.email.internal.jpeg2.JpegImage;
import com.aspose.email.internal.jpeg3.JpegSource;
import com.aspose.email.internal.jpeg3.SimpleJpegSource;
import com.aspose.email.internal.jpeg3.StandardJpegSource;
import com.aspose.email.internal.jpegtiles.TiledJpegSource;
import com.aspose.email.internal.lang.TypeCaster;

import java.awt.image.BufferedImage;

/**
 * Adapts one of three JPEG source kinds to ArrayProcessor. Each constructor records the source and
 * pixel state and reduces the source's type to a kind code. initialize must be called before
 * processing, because processWith reads the channel count of the stored PixelFormat. run picks a
 * converter by kind code: the simple and standard converters are driven tile by tile through
 * TileSplitter, while the tiled converter processes the whole rectangle itself.
 */
public class JpegDecoder implements ArrayProcessor {
    /**
     * Colour profile provider passed to every converter; it stays null unless setBounds is called.
     */
    private ColorProfileProvider bounds;
    /**
     * Kind code chosen in setContainer; run branches on it.
     */
    private int pixelFormat;
    private JpegSource tileSource;
    private PixelState settings;
    /**
     * Output format set by initialize; processWith reads its channel count.
     */
    private PixelFormat source;

    private JpegImage colorModel;
    private BufferedImage image;

    private Point2 region = new Point2();

    /**
     * Supplies the format, colour model and image that run hands to each converter, so call it
     * before processWith or run.
     */
    public void initialize(PixelFormat source, JpegImage colorModel, BufferedImage image) {
        this.source = source;
        this.colorModel = colorModel;
        this.image = image;
    }

    public JpegDecoder(TiledJpegSource source, PixelState pixelState) {
        setContainer(source, pixelState);
    }

    public JpegDecoder(SimpleJpegSource source, PixelState pixelState) {
        setContainer(source, pixelState);
    }

    public JpegDecoder(StandardJpegSource source, PixelState pixelState) {
        setContainer(source, pixelState);
    }

    public final ColorProfileProvider getBounds() {
        return bounds;
    }

    public final void setBounds(ColorProfileProvider value) {
        bounds = value;
    }

    @Override
    public final boolean isReady() {
        // Reports not ready only when the source's mode equals 5.
        return tileSource.getMode() != 5;
    }

    public final int getPixelFormat() {
        return pixelFormat;
    }

    @Override
    public void processWith(Rectangle2 area, RowCallback callback) {
        PixelSinkAdapter sink = new PixelSinkAdapter(callback);

        RawDataSettings decodeSettings = new RawDataSettings();
        decodeSettings.setFormat(this.source);
        // Padding is the right edge times the channels, not the width: right 100 with 3 channels
        // gives 300.
        decodeSettings.setRowPadding(area.getRight() * this.source.getChannelCount());

        run(area.deepClone(), decodeSettings, sink);
    }

    @Override
    public void run(Rectangle2 bounds, RawDataSettings settings, RecordCallback callback) {
        ColorProfileProvider colorBounds = this.getBounds();

        // Each cast matches the source, because setContainer derived the code from that same
        // object.
        if (this.getPixelFormat() == 2) {
            SimpleImageConverter converter = new SimpleImageConverter((SimpleJpegSource) tileSource, callback, settings, colorBounds, this.settings, this.colorModel, this.image);

            TileSplitter.processTiled(bounds.deepClone(), converter);
        } else if (this.getPixelFormat() == 3) {
            StandardImageConverter converter = new StandardImageConverter((StandardJpegSource) tileSource, callback, settings, colorBounds, this.settings, this.colorModel, this.image);

            TileSplitter.processTiled(bounds.deepClone(), converter);
        } else {
            // Of the three constructors, only the TiledJpegSource one yields code 0, so this cast
            // holds for objects built through them.
            TiledJpegConverter converter = new TiledJpegConverter((TiledJpegSource) tileSource, callback, settings, colorBounds, this.settings, this.colorModel, this.image);

            converter.process(bounds.deepClone());
        }
    }

    private void setContainer(JpegSource source, PixelState pixelState) {
        tileSource = source;
        settings = pixelState;

        // source kind: 2 = SimpleJpegSource, 3 = StandardJpegSource, 0 = any other
        if (TypeCaster.is(source, SimpleJpegSource.class)) {
            pixelFormat = 2;
        } else if (TypeCaster.is(source, StandardJpegSource.class)) {
            pixelFormat = 3;
        } else {
            pixelFormat = 0;
        }
    }
}
