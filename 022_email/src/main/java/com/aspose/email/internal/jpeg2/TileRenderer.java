/*
 * Adapts one of three scan decoders to ArrayProcessor. Each constructor records the decoder and a
 * kind code, 2 for progressive, 3 for lossless and 0 otherwise. run dispatches on that code:
 * progressive and lossless decoders are driven tile by tile through TileSplitter.processTiled, and
 * the default decoder decodes the whole bounds with one finish call. processWith wraps a row
 * callback and requests RGB24 output before calling run.
 */
package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.codec.ArrayProcessor;
import com.aspose.email.internal.codec.RecordCallback;
import com.aspose.email.internal.codec.RowCallback;
import com.aspose.email.internal.drawing.Point2;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.imagedata.ColorProfileProvider;
import com.aspose.email.internal.imagedata.PixelFormat;
import com.aspose.email.internal.imagedata.PixelState;
import com.aspose.email.internal.imagedata.RawDataSettings;
import com.aspose.email.internal.imagedata.TileSplitter;
import com.aspose.email.internal.jpeg3.DefaultScanDecoder;
import com.aspose.email.internal.jpeg3.LosslessScanDecoder;
import com.aspose.email.internal.jpeg3.ProgressiveScanDecoder;
import com.aspose.email.internal.jpeg3.ScanDecoder;
import com.aspose.email.internal.types.TypeCaster;

public class TileRenderer implements ArrayProcessor
{
    private PixelState settings;

    private ScanDecoder source;

    /**
     * Set only in bind; run casts source according to this code, so it must always match source's
     * class.
     */
    private int kind;

    private Point2 pixelTransform = new Point2();

    private ColorProfileProvider renderState;

    /**
     * Three overloads admit only these decoder types; each delegates to bind.
     */
    public TileRenderer(DefaultScanDecoder source, PixelState settings)
    {
        bind(source, settings);
    }

    public TileRenderer(ProgressiveScanDecoder source, PixelState settings)
    {
        bind(source, settings);
    }

    public TileRenderer(LosslessScanDecoder source, PixelState settings)
    {
        bind(source, settings);
    }

    /**
     * Stores value.copy() rather than value; value must not be null.
     */
    public final void setPixelTransform(Point2 value)
    {
        pixelTransform = value.copy();
    }

    public final ColorProfileProvider getRenderState()
    {
        return renderState;
    }

    public final void setRenderState(ColorProfileProvider value)
    {
        renderState = value;
    }

    @Override
    public final boolean isReady()
    {
        // Ready while the decoder's stage is anything other than 5.
        return source.getStage() != 5;
    }

    public final int getKind()
    {
        return kind;
    }

    public final DecodeState getState()
    {
        return source.getState();
    }

    @Override
    public void processWith(Rectangle2 rectangle, RowCallback rowCallback)
    {
        RowCallbackAdapter callback = new RowCallbackAdapter(rowCallback);
        RawDataSettings settings = new RawDataSettings();
        settings.setFormat(PixelFormat.getRgb24Format());
        // Row padding equals width times 3, matching 3 bytes per RGB24 pixel; e.g. 100 pixels wide
        // gives 300.
        settings.setRowPadding(rectangle.getWidth() * 3);
        run(rectangle.copy(), settings, callback);
    }

    @Override
    public void run(Rectangle2 bounds, RawDataSettings settings, RecordCallback callback)
    {
        // May be null if never set; it is passed unchanged to whichever tile decoder is built.
        ColorProfileProvider state = getRenderState();
        if (kind == 2)
        {
            TileDecoder2 probe = new TileDecoder2((ProgressiveScanDecoder) source, callback, settings, state, this.settings);
            TileSplitter.processTiled(bounds.copy(), probe);
        }
        else if (kind == 3)
        {
            JpegTileCodec tileContext = new JpegTileCodec((LosslessScanDecoder) source, callback, settings, state, this.settings);
            TileSplitter.processTiled(bounds.copy(), tileContext);
        }
        else
        {
            TileDecoder decoder = new TileDecoder((DefaultScanDecoder) source, callback, settings, state, this.settings);
            decoder.finish(bounds.copy());
        }
    }

    private void bind(ScanDecoder source, PixelState settings)
    {
        this.source = source;
        this.settings = settings;
        // Progressive is tested before lossless; any other ScanDecoder, including
        // DefaultScanDecoder, gets 0.
        if (TypeCaster.isInstance(source, ProgressiveScanDecoder.class))
        {
            kind = 2;
        }
        else if (TypeCaster.isInstance(source, LosslessScanDecoder.class))
        {
            kind = 3;
        }
        else
        {
            kind = 0;
        }
    }
}
