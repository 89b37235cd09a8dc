/*
 * Decodes a region of an RGB-type source and converts its pixels to a requested format before
 * handing the rows to a RowSink. The constructor fixes the target format and notes whether its
 * colour type differs from the source's. decode checks a memory limit, clears the shared owner
 * chunk and decodes into it, then builds a RowPredictor around a converter and writes the filtered
 * bytes to the sink. The converter is chosen by colour type: a direct copy when the types match,
 * and profile-based or registry converters otherwise.
 */
package com.belvovio.parser.internal.c.a.s.internal.pixels2;

import com.belvovio.parser.internal.exceptions2.OutOfMemoryException2;
import com.belvovio.parser.internal.core.shared.system.internal.conversion.BufferedConverter;
import com.belvovio.parser.internal.chart.render.internal.conversion.ConverterRegistry;
import com.belvovio.parser.internal.core.shared.system.internal.conversion.DirectConverter;
import com.belvovio.parser.internal.core.shared.system.internal.conversion.PixelConverter;
import com.belvovio.parser.internal.core.shared.system.internal.conversion.TableConverter;
import com.belvovio.parser.internal.core.shared.system.internal.decoding.RgbSource;
import com.belvovio.parser.internal.drawing.pen.ImageSource;
import com.belvovio.parser.internal.drawing.pen.Point2;
import com.belvovio.parser.internal.core.shared.system.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.core.shared.system.internal.imaging.ImageDecoder;
import com.belvovio.parser.internal.core.shared.system.internal.imaging.RowSink;
import com.belvovio.parser.internal.core.shared.system.internal.pixels.ColorModel;
import com.belvovio.parser.internal.core.shared.system.internal.pixels.DecodeOptions;
import com.belvovio.parser.internal.c.a.s.internal.pixels.IccProfiles;
import com.belvovio.parser.internal.c.a.s.internal.pixels.LoadContext;
import com.belvovio.parser.internal.c.a.s.internal.pixels.LoadOptions2;
import com.belvovio.parser.internal.core.shared.system.internal.pixels.MemoryLimits;
import com.belvovio.parser.internal.core.shared.system.internal.pixels.PixelFormat;
import com.belvovio.parser.internal.c.a.s.internal.pixels.StreamCache;
import com.belvovio.parser.internal.io.streams.BaseStream;

public class FilteredRowDecoder implements ImageDecoder {
    private final RgbSource decodeContext;
    private final RowSink rowSink;
    private final DecodeOptions decodeOptions;
    private final PixelFormat pixelFormat;
    /**
     * True only when a target format was given and its colour type differs from the source's;
     * false sends createPredictor to the DirectConverter path.
     */
    private final boolean differentBitDepth;
    /**
     * Null unless a LoadContext was passed to the constructor; the value is handed unchanged to
     * every converter's init call.
     */
    private Object colorProfile;

    public FilteredRowDecoder(RgbSource decodeContext, RowSink rowSink, PixelFormat pixelFormat, DecodeOptions decodeOptions, LoadContext image) {
        this.decodeContext = decodeContext;
        this.rowSink = rowSink;
        this.decodeOptions = decodeOptions;

        // With no requested format the output keeps the source's own format, so no colour
        // conversion is needed.
        if (pixelFormat == null) {
            this.pixelFormat = this.decodeContext.getPixelFormat();
            differentBitDepth = false;
        } else {
            this.pixelFormat = pixelFormat;
            differentBitDepth = this.decodeContext.getPixelFormat().getColorModel().getColorType() != pixelFormat.getColorModel().getColorType();
        }

        if (image != null) {
            loadColorProfile(image);
        }
    }

    @Override
    public final void decode(ImageSource info) {
        // The check runs only when a positive limit is set. The product is computed as long so
        // that a 50000 by 50000 region does not wrap around in int arithmetic.
        if (MemoryLimits.getMaxBytes() > 0) {
            long requiredMemory = (long) info.getWidth() * info.getHeight() * TypeHelper.sizeOf(9);

            if (requiredMemory > MemoryLimits.getMaxBytes()) {
                throw new OutOfMemoryException2();
            }
        }
        // Clearing the shared owner first keeps data from an earlier decode out of this one,
        // because decodeInto fills that same object.
        decodeContext.getDecodeState().getOwner().clear();

        decodeContext.decodeInto(decodeContext.getDecodeState().getOwner(), info.copy());
        // The same region is passed as both the absolute and the relative region, so the bounds
        // built from them are measured from the region's own origin.
        applyFilterAndEmit(decodeContext.getRowData(), info.copy(), info.copy());
    }

    private void loadColorProfile(LoadContext image) {
        this.colorProfile = image.getColorProfile();
    }

    private void applyFilterAndEmit(byte[][] data, ImageSource region, ImageSource relativeRegion) {
        ImageSource bounds = region.copy();
        // Shifts the bounds by the negative of the relative region's origin, so the converter sees
        // coordinates relative to that origin.
        bounds.translate(-relativeRegion.getOriginX(), -relativeRegion.getOriginY());

        // A new predictor and converter are built for each call, and nothing from a previous
        // region is kept. The filtered bytes go to the sink together with the region's offset and
        // its x and y position.
        byte[] finalData = (createPredictor(region.copy(), relativeRegion.copy())).filter(data, bounds.copy());
        rowSink.writeRows(region.copy(), finalData, region.getOffset().copy(), new Point2(region.getX(), region.getY()));
    }

    private RowPredictor createPredictor(ImageSource region, ImageSource relativeRegion) {
        ImageSource bounds = region.copy();
        bounds.translate(-relativeRegion.getOriginX(), -relativeRegion.getOriginY());

        PixelConverter conversionTarget = null;
        ColorModel srcPixelFormat = decodeContext.getPixelFormat().getColorModel();
        ColorModel dstPixelFormat = pixelFormat.getColorModel();

        // Every source component is declared as 8 bits wide, so a three-component source gives {8,
        // 8, 8}, whatever widths the source model has.
        int[] code = new int[srcPixelFormat.getComponentCount()];
        for (int i = 0; i < code.length; i++) {
            code[i] = 8;
        }

        ColorModel dct_code = new ColorModel(code, srcPixelFormat.getColorType(), srcPixelFormat.getDataType());

        if (differentBitDepth) {
            // Colour type 4 uses a TableConverter fed by two profile streams. Each profile from
            // the options is used only when it is set and lossless mode is off; otherwise a
            // built-in profile from IccProfiles is used.
            if (dct_code.getColorType() == 4) {
                int opts = 0;
                BaseStream rgb_profile;
                if (decodeOptions.getDefaultProfile() != null && !decodeOptions.isLossless()) {
                    rgb_profile = decodeOptions.getDefaultProfile().getStream();
                } else {
                    rgb_profile = IccProfiles.createSwopProfile().getStream();
                }

                BaseStream cmyk_profile;
                if (decodeOptions.getSwopProfile() != null && !decodeOptions.isLossless()) {
                    cmyk_profile = decodeOptions.getSwopProfile().getStream();
                } else {
                    cmyk_profile = IccProfiles.createDefaultProfile().getStream();
                }

                // The finally block runs after the return expression is evaluated, so the
                // RowPredictor is built before the cache releases these load options.
                LoadOptions2 cmyk_profile_load = new LoadOptions2(rgb_profile);
                LoadOptions2 rgb_profile_load = new LoadOptions2(cmyk_profile);
                try {
                    TableConverter jpeg_decoder = new TableConverter();

                    // The source stride is width times the 8-bit component count, and the
                    // destination stride is the bounds width times the target component count. For
                    // example, width 100 with 4 source components gives 400, and 3 target
                    // components give 300.
                    jpeg_decoder.init(relativeRegion.getWidth(), relativeRegion.getHeight(), relativeRegion.getWidth() * dct_code.getComponentCount(),
                            null, dct_code, bounds.copy(), null, dstPixelFormat, bounds.getWidth() * dstPixelFormat.getComponentCount(),
                            opts,
                            null, null, 0, this.colorProfile);

                    jpeg_decoder.setStreams(cmyk_profile_load, rgb_profile_load, true, true);

                    return new RowPredictor(jpeg_decoder, dstPixelFormat.getComponentCount(), relativeRegion.getWidth());
                } finally {
                    StreamCache instance = (StreamCache) StreamCache.getInstance();
                    instance.releaseIfUnused(cmyk_profile_load);
                    instance.releaseIfUnused(rgb_profile_load);
                }
            } else if (decodeContext.getPixelFormat().getColorModel().getColorType() == 5) {
                int opts = 0;
                BaseStream rgb_profile;
                if (decodeOptions.getDefaultProfile() != null && !decodeOptions.isLossless()) {
                    rgb_profile = decodeOptions.getDefaultProfile().getStream();
                } else {
                    rgb_profile = IccProfiles.createSwopProfile().getStream();
                }

                BaseStream ycck_profile;
                if (decodeOptions.getSwopProfile() != null && !decodeOptions.isLossless()) {
                    ycck_profile = decodeOptions.getSwopProfile().getStream();
                } else {
                    ycck_profile = IccProfiles.createDefaultProfile().getStream();
                }

                LoadOptions2 ycck_profile_load = new LoadOptions2(rgb_profile);
                LoadOptions2 rgb_profile_load = new LoadOptions2(ycck_profile);
                try {
                    BufferedConverter jpeg_decoder = new BufferedConverter();

                    jpeg_decoder.init(relativeRegion.getWidth(), relativeRegion.getHeight(), relativeRegion.getWidth() * dct_code.getComponentCount(),
                            null, dct_code, bounds.copy(), null, dstPixelFormat, bounds.getWidth() * dstPixelFormat.getComponentCount(),
                            opts,
                            null, null, 0, this.colorProfile);

                    jpeg_decoder.setStreams(ycck_profile_load, rgb_profile_load, true, true);

                    return new RowPredictor(jpeg_decoder, dstPixelFormat.getComponentCount(), relativeRegion.getWidth());
                } finally {
                    StreamCache instance = (StreamCache) StreamCache.getInstance();
                    instance.releaseIfUnused(ycck_profile_load);
                    instance.releaseIfUnused(rgb_profile_load);
                }
            } else {
                // Other colour types get their converter from ConverterRegistry. This is the only
                // path that passes the target format's palette.
                conversionTarget = ConverterRegistry.convert(relativeRegion.getWidth(), relativeRegion.getHeight(),
                        dct_code.getComponentCount() * relativeRegion.getWidth(), null, dct_code, bounds.copy(),
                        pixelFormat.getPalette(), dstPixelFormat, bounds.getWidth() * dstPixelFormat.getComponentCount(), 0,
                        null, null, 0, this.colorProfile);
                return new RowPredictor(conversionTarget, dstPixelFormat.getComponentCount(), relativeRegion.getWidth());
            }
        } else {
            // When the colour types match, a DirectConverter is used with no profile streams.
            conversionTarget = new DirectConverter();
            conversionTarget.init(relativeRegion.getWidth(), relativeRegion.getHeight(), relativeRegion.getWidth() * dct_code.getComponentCount(),
                    null, dct_code, bounds.copy(), null, dstPixelFormat, bounds.getWidth() * dstPixelFormat.getComponentCount(),
                    0,
                    null, null, 0, this.colorProfile);
            return new RowPredictor(conversionTarget, dstPixelFormat.getComponentCount(), relativeRegion.getWidth());
        }
    }
}
