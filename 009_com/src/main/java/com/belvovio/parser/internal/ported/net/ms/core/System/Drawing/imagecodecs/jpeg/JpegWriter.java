/*
 * Writes a complete JPEG stream for the image held by `codec`. It opens the bitstream and applies
 * any resolution override, to the EXIF data if present and otherwise to a JFIF header. It then
 * writes the JFIF and EXIF segments, plus ICC chunks and Adobe markers for colour types 3 and 4.
 * Next it builds the encoding controller and block encoder that share one pixel format, and
 * streams the codec's pixels into them. All metadata segments are written before any pixel data,
 * and the bitstream is closed last.
 */
package com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.jpeg;

import com.belvovio.parser.internal.ported.net.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.core.BaseImageCodec;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.core.ColorReplaceFilter;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.core.IccProfiles;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.core.PixelFormat;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.core.RawDataSettings;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.core.exif.ExifBytesWriter;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.encodingcontrollers.JpegEncodingController;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.LongRational;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.core.sources.IccProfileSource;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.core.imageoptions.EncoderOptions;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.AdobeMarker;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.IccProfileProcessor;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.JfifHeader;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.JpegBlockEncoder;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.JpegDataWriter;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.JpegParameters;
import com.belvovio.parser.internal.ported.net.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg.JpegStreamWriter;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

class JpegWriter {
    public static void encode(BaseImageCodec codec, BinaryStream stream, JfifHeader jfifHeader, ExifBytesWriter exifData,
                              EncoderOptions optionsBase) {

        // Wrap stream in JpegStreamWriter
        JpegStreamWriter writer = new JpegStreamWriter(stream);

        // Begin JPEG bitstream
        JpegParameters.begin(writer);

        // If resolution override specified, apply it to EXIF or JFIF
        if (optionsBase.getResolution() != null) {
            // EXIF takes precedence: when EXIF data is supplied, any JFIF header is written
            // unchanged and gets no densities.
            if (exifData != null) {
                // Each resolution becomes a rational with a denominator of 1, so only the
                // converted whole value is stored.
                exifData.setXResolution(new LongRational(TypeCast.toInt64(Double.valueOf(optionsBase.getResolution()
                        .getHorizontalResolution()), 14), 1L));
                exifData.setYResolution(new LongRational(TypeCast.toInt64(Double.valueOf(optionsBase.getResolution().getVerticalResolution()),
                        14), 1L));
                exifData.setResolutionUnit(2); // DPI
            } else {
                // A header is created only when neither EXIF nor JFIF was given, so the override
                // is still recorded; a caller's header is changed in place.
                if (jfifHeader == null) {
                    jfifHeader = new JfifHeader();
                }
                // JFIF densities are stored as shorts
                jfifHeader.setXDensity(TypeCast.toInt16(optionsBase.getResolution().getHorizontalResolution(), 14));
                jfifHeader.setYDensity(TypeCast.toInt16(optionsBase.getResolution().getVerticalResolution(), 14));
            }
        }

        // Write JFIF header if available
        if (jfifHeader != null) {
            // With no override and no header passed in, no JFIF segment is written.
            JfifHeader.write(jfifHeader, writer);
        }

        // Write EXIF segment if present
        JpegParameters.writeExif(writer, exifData);

        // Color type 3: attach ICC profile and Adobe marker with transform 2
        if (optionsBase.getColorType() == 3) {
            // Without a source profile in the options, the bundled profile from
            // IccProfiles.loadRswopProfile is embedded.
            BinaryStream iccStream = optionsBase.getSourceProfile() != null
                    ? optionsBase.getSourceProfile().getBaseStream()
                    : IccProfiles.loadRswopProfile().getBaseStream();
            // The ICC chunks and Adobe marker go to the underlying stream directly, not through
            // `writer`.
            IccProfileProcessor.writeIccChunks(iccStream, stream);

            AdobeMarker adobe = new AdobeMarker();
            adobe.setVersion(100);
            adobe.setFlags0(0);
            adobe.setFlags1(0);
            adobe.setTransform((byte)2);
            AdobeMarker.write(stream, adobe);

            // The options are updated here because the controller and block encoder built below
            // receive the same options object, so this must happen before they are created.
            optionsBase.setSourceProfile(new IccProfileSource(iccStream));
            if (optionsBase.getTargetProfile() == null) {
                optionsBase.setTargetProfile(IccProfiles.loadSystemProfile());
            }
        }

        // Color type 4: write Adobe marker with transform 0
        if (optionsBase.getColorType() == 4) {
            AdobeMarker adobe = new AdobeMarker();
            adobe.setVersion(100);
            adobe.setFlags0(0);
            adobe.setFlags1(0);
            adobe.setTransform((byte)0);
            AdobeMarker.write(stream, adobe);
        }

        // Prepare raw data settings and pixel format
        RawDataSettings rawSettings = new RawDataSettings();
        // One pixel format is shared by the controller, the block encoder and the raw data
        // settings so that all three agree on the channel layout.
        PixelFormat pixelFormat = JpegParameters.getPixelFormat(optionsBase.getColorType());

        // Create encoding controller and block encoder
        JpegEncodingController encoder = new JpegEncodingController(
                codec.getBounds().copy(),
                optionsBase,
                writer,
                pixelFormat
        );
        JpegBlockEncoder blockEncoder = new JpegBlockEncoder(writer, optionsBase, codec, pixelFormat, encoder);

        rawSettings.setPixelFormat(pixelFormat);

        // Select appropriate color conversion path
        JpegDataWriter dataWriter;
        // The cast requires `codec` to also be a JpegParameters; otherwise a ClassCastException is
        // thrown here.
        if (ColorSpaceChecks.isCmyk((JpegParameters) codec)) {
            dataWriter = new EndChunk(blockEncoder, PixelFormat.createCmyk());
        } else if (ColorSpaceChecks.isYcck((JpegParameters) codec)) {
            dataWriter = new EndChunk(blockEncoder, PixelFormat.createYccK());
        } else {
            dataWriter = JpegDataWriter.create(blockEncoder, optionsBase);
        }

        // Decode raw data: direct if supported, otherwise rows with or without palette replacement
        if (codec.supportsDirectRead() && optionsBase.getColorType() != 3) {
            rawSettings.setLayout(null);
            rawSettings.setColorMap(codec.getColorMap());
            rawSettings.setColorDepth(codec.getColorDepth());
            rawSettings.setPalette(codec.getPalette4());
            // Stride is width times channel count; for example, a width of 100 with 3 channels
            // gives 300 bytes per row.
            rawSettings.setStride(codec.getWidth() * rawSettings.getPixelFormat().getChannelCount());
            codec.decodeRawData(codec.getBounds().copy(), rawSettings, blockEncoder);
        } else {
            if (codec.isPartialLoadSupported()) {
                // When partial loading is supported, rows pass through a palette-based replace
                // filter, built from the palette size and default colour, before reaching
                // `dataWriter`.
                ColorReplaceFilter replace = new ColorReplaceFilter(
                        codec.getPaletteSize(),
                        codec.getDefaultColor(),
                        dataWriter
                );
                codec.decodeRows(codec.getBounds().copy(), replace);
            } else {
                codec.decodeRows(codec.getBounds().copy(), dataWriter);
            }
        }

        // End JPEG bitstream
        JpegParameters.end(writer);
    }
}
