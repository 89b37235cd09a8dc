/*
 * Reads a JPEG stream's marker segments up to the first start-of-scan marker and builds a
 * JpegImage whose pixel reader is a decoder chosen by frame type. On the way it collects the frame
 * header and the application and comment segment data. load calls decode, which calls parseJpeg;
 * parseJpeg walks the markers and, on each frame marker, calls one of three setup methods. Each
 * setup method picks a color code through mapColorCode or detectColorSpace and wires a decoder
 * into a PixelDataReader. The offsets of every marker seen are kept per marker byte, and the map
 * from the latest decode is published in a static field guarded by syncRoot. Parsing holds the
 * load options' lock for the whole walk, so reads of one source by two callers do not interleave.
 */
package com.belvovio.parser.internal.c.a.s.internal.tiff;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.exceptions2.ImageFormatException;
import com.belvovio.parser.internal.exceptions2.IncorrectFormatException;
import com.belvovio.parser.internal.exceptions2.NotSupportedException2;
import com.belvovio.parser.internal.c.a.s.internal.ccitt.CcittReader;
import com.belvovio.parser.internal.c.a.s.internal.colormaps.TiffColorMap;
import com.belvovio.parser.internal.c.a.s.internal.decoders.BaselineDecoder;
import com.belvovio.parser.internal.c.a.s.internal.decoders.DctDecoder;
import com.belvovio.parser.internal.c.a.s.internal.decoders.LinearDecoder;
import com.belvovio.parser.internal.c.a.s.internal.encoding.AsciiEncoding;
import com.belvovio.parser.internal.c.a.s.internal.encoding.Utf8Encoding;
import com.belvovio.parser.internal.c.a.s.internal.imageloading.ImageLoadException;
import com.belvovio.parser.internal.c.a.s.internal.imageloading.ImageLoadException2;
import com.belvovio.parser.internal.c.a.s.internal.jpegerrors.ColorComponentException;
import com.belvovio.parser.internal.c.a.s.internal.jpegerrors.UnsupportedColorException;
import com.belvovio.parser.internal.c.a.s.internal.loaders.DecoderHint;
import com.belvovio.parser.internal.c.a.s.internal.loaders.ImageLoader;
import com.belvovio.parser.internal.c.a.s.internal.loaders.TiffRgbFrame;
import com.belvovio.parser.internal.c.a.s.internal.logging.Logger;
import com.belvovio.parser.internal.c.a.s.internal.markers.JpegMarker;
import com.belvovio.parser.internal.c.a.s.internal.metadata.ColorInfoBase;
import com.belvovio.parser.internal.c.a.s.internal.metadata.TiffColorInfo;
import com.belvovio.parser.internal.c.a.s.internal.pixels.ColorSpaceKind;
import com.belvovio.parser.internal.c.a.s.internal.pixels.DecodeOptions;
import com.belvovio.parser.internal.c.a.s.internal.pixels.IccProfiles;
import com.belvovio.parser.internal.c.a.s.internal.pixels.ImageDataSource;
import com.belvovio.parser.internal.c.a.s.internal.pixels.LoadContext;
import com.belvovio.parser.internal.c.a.s.internal.pixels.LoadOptions2;
import com.belvovio.parser.internal.c.a.s.internal.pixels.LoadResult;
import com.belvovio.parser.internal.c.a.s.internal.pixels.PixelFormat;
import com.belvovio.parser.internal.c.a.s.internal.pixels2.CipherData;
import com.belvovio.parser.internal.c.a.s.internal.pixels2.ColorComponent;
import com.belvovio.parser.internal.c.a.s.internal.pixels2.FrameHeader;
import com.belvovio.parser.internal.c.a.s.internal.pixels2.ImageDecoderState;
import com.belvovio.parser.internal.c.a.s.internal.pixels2.JpegImage;
import com.belvovio.parser.internal.c.a.s.internal.pixels2.JpegReader;
import com.belvovio.parser.internal.c.a.s.internal.pixels2.LocalVariable;
import com.belvovio.parser.internal.c.a.s.internal.pixels2.PatternNode;
import com.belvovio.parser.internal.c.a.s.internal.pixels2.PixelDataReader;
import com.belvovio.parser.internal.c.a.s.internal.pixels2.RawChunk;
import com.belvovio.parser.internal.c.a.s.internal.pixels2.TiffColorSpace;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.c.a.s.internal.text.TextReader;
import com.belvovio.parser.internal.c.a.s.internal.tiffstreams.TiffStream;
import com.belvovio.parser.internal.c.a.s.internal.tiffstreams.TiffStreamMarker;
import com.belvovio.parser.internal.c.a.s.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.shared.internal.xmp.XmpMetadataPacket;
import com.belvovio.parser.internal.c.a.s.internal.xmpparsing.XmpParser;
import com.belvovio.parser.internal.c.a.s.ms.System.ArrayHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.ConstantValue;
import com.belvovio.parser.internal.c.a.s.ms.System.Int32Parser;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

/**
 Class for loading JPEG files.
 */
public class JpegLoader implements ImageLoader {

    /**
     * Holds the marker-position map from the most recent decode by any instance; decode replaces
     * it under syncRoot, so concurrent decodes leave whichever one finished last.
     */
    private static Dictionary<Byte, GenericList<Integer>> markerPositions = new Dictionary<Byte, GenericList<Integer>>();
    /**
     * Lock object used only when decode swaps markerPositions.
     */
    private static final Object syncRoot = new Object();

    /**
     * Returns the shared static map, not one tied to this loader; it is empty until a decode has
     * finished and afterwards reflects the last decode in the process.
     */
    public final Dictionary<Byte, GenericList<Integer>> getMarkerPositions(){
        return markerPositions;
    }

    /**
     Skips to the next 0xFF prefix and returns the following marker byte, or -1 when the stream ends
     or the byte is not a known JPEG marker.
     */
    public static byte readMarker(LoadOptions2 loadOptions2) {
        // The one-element array lets tryReadByte hand back the byte alongside its success flag.
        byte[] buffer = {0};
        boolean failed = !tryReadByte(loadOptions2, buffer);
        byte marker = buffer[0];
        if (failed) {
            return -1;
        }
        // First phase: discard bytes until a 0xFF prefix; running out of input returns -1.
        while ((marker & 0xff) != 255) {
            buffer[0] = marker;
            failed = !tryReadByte(loadOptions2, buffer);
            marker = buffer[0];
            if (failed) {
                return -1;
            }
        }
        // Second phase: read past the prefix and any repeated 0xFF fill bytes, so the loop ends on
        // the first byte that is not 0xFF, which is taken as the marker code. Example: input 12 FF
        // FF D8 discards 12, consumes both FF bytes and stops on D8.
        do {
            buffer[0] = marker;
            failed = !tryReadByte(loadOptions2, buffer);
            marker = buffer[0];
            if (failed) {
                return -1;
            }
        } while ((marker & 0xff) == 255);
        // Because the byte left after the loop is never 0xFF, a -1 result cannot be confused with
        // a real marker; bytes not among the JpegMarker values also yield -1.
        if (ArrayHelper.contains(TypeHelper.getEnumValues(JpegMarker.class), marker)) {
            return marker;
        }
        return -1;
    }

    public static void readApp1Segment(JpegReader jpegReader, TiffColorInfo[] tiffColorInfo, XmpMetadataPacket[] xmpMetadataPackets) {
        // readUInt16 writes through the array; the stored value counts its own two length bytes,
        // hence the subtraction below. Example: a stored length of 100 leaves 98 payload bytes.
        int[] lengthHolder = {0};
        jpegReader.readUInt16(lengthHolder);
        int chunkLength = lengthHolder[0];
        chunkLength -= 2;
        // A stored length of 0 or 1 would give a negative payload size and is rejected.
        if (chunkLength < 0) {
            throw new ImageLoadException("Cannot parse file.",
                    new ImageLoadException2("Invalid segment length."));
        }
        MemoryStream memoryStream = new MemoryStream();
        int byteWritten = 0;
        int bytesRead;
        byte[] buffer = new byte[chunkLength];
        // read may return fewer bytes than requested, so the loop keeps reading until the whole
        // payload is copied into the memory stream; no data left, or a zero or negative count,
        // ends in an exception instead of an endless loop.
        for (int remaining = chunkLength; remaining > 0; remaining -= bytesRead) {
            if (!jpegReader.hasData()) {
                throw new ImageLoadException("Cannot parse file.",
                        new ImageLoadException2("Not enough data in stream."));
            }
            bytesRead = jpegReader.read(buffer, 0, remaining);
            if (bytesRead <= 0) {
                throw new ImageLoadException("Cannot parse file.",
                        new ImageLoadException2("Not enough data in stream."));
            }
            memoryStream.write(buffer, 0, bytesRead);
            byteWritten += bytesRead;
        }
        // Results come back through the one-element arrays, which parseApp1Data fills only for the
        // kind of payload it recognizes.
        parseApp1Data(memoryStream, tiffColorInfo, xmpMetadataPackets);
    }

    /**
     * Consumes two bytes and checks for 0xFF 0xD8, the JPEG start-of-image pair; the caller must
     * have positioned the stream at its start.
     */
    public static boolean isJpegHeader(LoadOptions2 loadOptions2) {
        int k1 = loadOptions2.readByte();
        int k2 = loadOptions2.readByte();
        return k1 == 255 && k2 == 216;
    }

    public static JpegImage decode(LoadOptions2 loadOptions2, LoadContext loadContext) {
        // All header parsing happens here; the image is then created from the parsed width,
        // height, color code and pixel reader.
        TiffImageInfo imageInfo = parseJpeg(loadOptions2, loadContext);
        JpegImage jpegImage = JpegImage.create(imageInfo.getImageWidth(), imageInfo.getImageHeight(), imageInfo.getBitsPerSample(), imageInfo.getFrameSource());

        // The adapter is attached before the color maps are set on jpegImage, which works because
        // it reads them from jpegImage on each call.
        imageInfo.getFrameSource().setOptions(new ImageDataAdapter(jpegImage));
        // Publishes this decode's marker offsets to the shared static map.
        synchronized (syncRoot) {
            markerPositions = imageInfo.getColorIndexMap();
        }
        jpegImage.setPrimaryColorMap(imageInfo.getPrimaryColorMap());
        jpegImage.setSecondaryColorMap(imageInfo.getSecondaryColorMap());
        jpegImage.setMetadata(imageInfo.getMetadata());
        jpegImage.setColorSpace(imageInfo.getColorSpace());
        jpegImage.setColorInfo(imageInfo.getColorInfo());
        jpegImage.setFileName(imageInfo.getFileName());

        // Frame options are copied only when a context carrying options was supplied; otherwise
        // they are not set here.
        if (loadContext != null && loadContext.getFrameOptions() != null) {
            jpegImage.setFrameOptions(loadContext.getFrameOptions());
        }
        return jpegImage;
    }

    public static TiffImageInfo parseJpeg(LoadOptions2 loadOptions2, LoadContext loadContext) {
        // Collects dimensions, frame source, color code and metadata for decode.
        TiffImageInfo TiffImage = new TiffImageInfo();
        // Local marker-offset map for this parse, filled by addMarkerPosition as each marker byte
        // is read.
        Dictionary<Byte, GenericList<Integer>> dictionary = new Dictionary<Byte, GenericList<Integer>>();
        // Its stream becomes the decoder state's source stream; segments read into locVar feed
        // that stream, and the setup methods rewind it to build the primary color map when it is
        // not empty.
        LocalVariable locVar = new LocalVariable();
        // The whole walk, from the seek to the last metadata setter, runs under the options' lock.
        synchronized (loadOptions2.getLock()) {
            // Seeks to absolute offset 0 so the header check sees the first two bytes whatever an
            // earlier reader left.
            loadOptions2.seek(0L, 0);
            if (!isJpegHeader(loadOptions2)) {
                throw new ImageLoadException("Cannot parse file.",
                        new ImageLoadException2("Not a jpeg data."));
            }
            JpegReader jpegReader = new JpegReader(loadOptions2);
            ImageDecoderState imageDecoderState = new ImageDecoderState(jpegReader);
            // The context is also stored here as a CcittReader; the setup methods make the same
            // check and treat a null result as no color-code override.
            imageDecoderState.setColorSpace(TypeHelper.asType((Object) loadContext, CcittReader.class));
            imageDecoderState.setSourceStream(locVar.getStream());
            XmpMetadataPacket xmpMetadataPacket = null;
            TiffColorInfo tiffColorInfo = null;
            TiffColorSpace tiffColorSpace = null;
            CipherData cipherData = null;
            // Segments are read one after another until a start-of-scan marker sets done; the scan
            // data itself is left for the frame source.
            boolean done = false;
            byte[] data = null;
            while (!done) {
                // The position is taken before the marker byte is read so the recorded offset
                // points at the marker.
                int position = jpegReader.getPosition();
                byte marker = jpegReader.readByte();
                addMarkerPosition(dictionary, marker, position);
                switch (marker) {
                    // -64 is the signed form of 192 (0xC0); both 0xC0 and 0xC1 frames are read
                    // with 192 as the frame type and handed to the baseline setup.
                    case -64:
                    case (byte) 193:
                        imageDecoderState.setDecoderTable(FrameHeader.read(jpegReader, (byte) 192));
                        // Setup sees only the segments read before this frame marker; segments
                        // that follow it do not affect the color code or the color maps.
                        setupBaselineFrame(TiffImage, loadContext, imageDecoderState, cipherData, tiffColorSpace, tiffColorInfo, xmpMetadataPacket);
                        break;
                    // 0xC2 frames keep their own type in the header but share the baseline setup.
                    case (byte) 194:
                        imageDecoderState.setDecoderTable(FrameHeader.read(jpegReader, (byte) 194));
                        setupBaselineFrame(TiffImage, loadContext, imageDecoderState, cipherData, tiffColorSpace, tiffColorInfo, xmpMetadataPacket);
                        break;
                    // 0xC3 frames get the LinearDecoder setup.
                    case (byte) 195:
                        imageDecoderState.setDecoderTable(FrameHeader.read(jpegReader, (byte) 195));
                        setupLosslessFrame(TiffImage, loadContext, imageDecoderState, cipherData, tiffColorSpace, tiffColorInfo, xmpMetadataPacket);
                        break;
                    // These frame types are rejected with the marker's JpegMarker name in the
                    // message.
                    case (byte) 197:
                    case (byte) 198:
                    case (byte) 199:
                    case (byte) 201:
                    case (byte) 202:
                    case (byte) 203:
                    case (byte) 205:
                    case (byte) 206:
                    case (byte) 207:
                        throw new ImageLoadException(StringHelper.format("Format {0} is not supported", new Object[]{ConstantValue.getName(JpegMarker.class, marker)}), new NotSupportedException2());
                    // 217 (0xD9) before any scan means the stream ended without image data; the
                    // exception carries the components of the frame header read so far.
                    case (byte) 217:
                        ColorComponentException colorComponentException = new ColorComponentException("Not enough data in stream.", 1);
                        colorComponentException.setComponents(imageDecoderState.getDecoderTable().getComponents());
                        throw new ImageLoadException("Cannot parse file.", colorComponentException);
                    // 218 (0xDA) ends the header walk.
                    case (byte) 218:
                        // -9 is the signed form of the 247 passed to FrameHeader.read in the 0xF7
                        // branch, so scan-specific data is read only for that frame type.
                        if (imageDecoderState.getDecoderTable().getMarker() == -9) {
                            imageDecoderState.setImageFilter(PatternNode.read(jpegReader, imageDecoderState.getDecoderTable()));
                        }
                        done = true;
                        break;
                    // Only the first 0xE0 segment is parsed; later ones are skipped by their
                    // length.
                    case (byte) 224:
                        if (tiffColorSpace == null) {
                            tiffColorSpace = TiffColorSpace.read(jpegReader);
                            break;
                        }
                        skipSegment(jpegReader);
                        break;
                    // -31 is 0xE1. Once both color info and an XMP packet are held, further
                    // segments are skipped; otherwise the segment is read and either result may be
                    // filled.
                    case -31:
                        // tiffColorInfo and xmpMetadataPacket are updated only after
                        // readApp1Segment returns, so a failure keeps the values found in earlier
                        // segments.
                        try {
                            if (tiffColorInfo != null && xmpMetadataPacket != null) {
                                skipSegment(jpegReader);
                                break;
                            }
                            // One-element arrays carry the current values in and the updated ones
                            // out, so a segment holding only one kind keeps the other already
                            // found.
                            TiffColorInfo[] colorInfoHolder = {tiffColorInfo};
                            XmpMetadataPacket[] xmpHolder = {xmpMetadataPacket};
                            readApp1Segment(jpegReader, colorInfoHolder, xmpHolder);
                            tiffColorInfo = colorInfoHolder[0];
                            xmpMetadataPacket = xmpHolder[0];
                        } catch (RuntimeException e) {
                            // a malformed APP1 segment is ignored
                        }
                        break;
                    // -30 is 0xE2; the segment goes to locVar, whose stream later feeds the
                    // primary color map.
                    case -30:
                        locVar.readSegment(jpegReader);
                        break;
                    // -18 is 0xEE; each such segment replaces cipherData, so the last one before
                    // the frame marker supplies the transform value that detectColorSpace checks.
                    case -18:
                        cipherData = CipherData.read(jpegReader);
                        break;
                    // -17 (0xEF) segments are skipped by their length.
                    case -17:
                        skipSegment(jpegReader);
                        break;
                    // -9 is 0xF7; its header is read with 247 as the frame type and wired to the
                    // DctDecoder setup.
                    case -9:
                        imageDecoderState.setDecoderTable(FrameHeader.read(jpegReader, (byte) 247));
                        setupJpegLsFrame(TiffImage, loadContext, imageDecoderState, cipherData, tiffColorSpace, tiffColorInfo, xmpMetadataPacket);
                        break;
                    // -8 is 0xF8. Two bytes are skipped before the one-byte type, only type 1 is
                    // accepted, and its five 16-bit fields become the scan line description.
                    case -8: {
                        jpegReader.skip(2);
                        int[] typeHolder = {0};
                        jpegReader.readUInt8(typeHolder);
                        int readByte2 = typeHolder[0];
                        if (readByte2 != 1) {
                            String str = StringHelper.concatAll("Unknown/unsupported LSE type ", Int32Parser.toText(readByte2), " encountered. Only X\'01\' is supported.");
                            throw new ImageLoadException(str);
                        }
                        imageDecoderState.setScanLine(readFrameHeader(jpegReader));
                        break;
                    }
                    // -2 is 0xFE; the payload is kept whole and later decoded as UTF-8 into the
                    // file name, so when several appear only the last is kept.
                    case -2: {
                        int[] lengthHolder = {0};
                        jpegReader.readUInt16(lengthHolder);
                        int commentLength = lengthHolder[0];
                        // The length includes its own two bytes, as in readApp1Segment.
                        commentLength -= 2;
                        if (commentLength < 0) {
                            throw new ImageLoadException("Cannot parse file.",
                                    new ImageLoadException2("Invalid segment length."));
                        }
                        data = new byte[commentLength];
                        for (int index = 0; index < commentLength; index++) {
                            int[] byteHolder = {0};
                            jpegReader.readUInt8(byteHolder);
                            data[index] = (byte) byteHolder[0];
                        }
                        break;
                    }
                    // -1 and every unlisted marker are skipped by their stored length, which
                    // skipSegment requires to be at least 2.
                    case -1:
                    default:
                        skipSegment(jpegReader);
                        break;
                }
            }
            // Metadata is stored only after the loop ends normally; an exception from any segment
            // discards everything parsed so far.
            TiffImage.setColorIndexMap(dictionary);
            TiffImage.setColorSpace(tiffColorSpace);
            TiffImage.setColorInfo(tiffColorInfo);
            TiffImage.setMetadata(xmpMetadataPacket);
            // Without a comment segment the file name is left unset.
            if (data != null) {
                TiffImage.setFileName(Utf8Encoding.getInstance().decode(data, 0, data.length));
            }
        }
        return TiffImage;
    }

    private static void setupBaselineFrame(TiffImageInfo TiffImage, LoadContext loadContext, ImageDecoderState imageDecoderState, CipherData cipherData, TiffColorSpace tiffColorSpace, ColorInfoBase colorInfo, XmpMetadataPacket xmpMetadataPacket) {
        // Masking with 0xffff keeps width and height in 0..65535 even if the getters' type is
        // signed.
        TiffImage.setImageWidth(imageDecoderState.getDecoderTable().getWidth() & 0xffff);
        TiffImage.setImageHeight(imageDecoderState.getDecoderTable().getHeight() & 0xffff);
        // A CcittReader context supplies the color code through mapColorCode; otherwise the code
        // is inferred from the frame and the segments read so far.
        CcittReader TiffSuboptions = TypeHelper.asType((Object) loadContext, CcittReader.class);
        int i2;
        if (TiffSuboptions != null) {
            i2 = mapColorCode(TiffSuboptions.getColorCode());
        } else {
            i2 = detectColorSpace(imageDecoderState.getDecoderTable(), cipherData, tiffColorSpace, imageDecoderState.getSourceStream(), colorInfo, xmpMetadataPacket);
        }
        byte precision = imageDecoderState.getDecoderTable().getPrecision();
        PixelFormat pixelFormat;
        // Color codes 0 to 5 select the pixel format; case 2 falls through to case 1, so it ends
        // as gray-alpha with the code rewritten to 1, and any other code raises
        // ImageFormatException. Example: mapColorCode(4) gives 2, which is stored as 1 here.
        switch (i2) {
            case 0:
                pixelFormat = PixelFormat.ofGray(precision & 0xff);
                break;
            case 2:
                i2 = 1;
            case 1:
                pixelFormat = PixelFormat.ofGrayAlpha(precision & 0xff);
                break;
            case 3:
                pixelFormat = PixelFormat.ofRgb(precision & 0xff);
                break;
            case 4:
                pixelFormat = PixelFormat.ofCmyk(precision & 0xff);
                break;
            case 5:
                pixelFormat = PixelFormat.ofYcck(precision & 0xff);
                break;
            default:
                throw new ImageFormatException();
        }
        // The decoder state is reset to no RGB frame, zero width and no hint before its row size
        // and format are set.
        BaselineDecoder baselineDecoder = new BaselineDecoder();
        baselineDecoder.setFrame(imageDecoderState);
        baselineDecoder.setComponentCount(i2);
        baselineDecoder.setOptions(new DecodeOptions());
        baselineDecoder.getState().setRgbFrame((TiffRgbFrame) null);
        baselineDecoder.getState().setWidth(0);
        baselineDecoder.getState().setDecoderHint((DecoderHint) null);
        // Row size in bytes, rounded up: bits per sample times components times width, plus 7,
        // divided by 8. Example: precision 8, 3 components, width 100 give (2400 + 7) / 8 = 300;
        // precision 12, 1 component, width 5 give (60 + 7) / 8 = 8.
        baselineDecoder.getState().setTileCount(((precision & 0xff) * imageDecoderState.getDecoderTable().getComponents().length * (imageDecoderState.getDecoderTable().getWidth() & 0xffff) + 7) / 8);
        baselineDecoder.getState().setPixelFormat(pixelFormat);
        // The pixel reader pairs the decoder with the optional context reader.
        TiffImage.setFrameSource(new PixelDataReader(baselineDecoder, TiffSuboptions));
        // The final color code is stored here and later passed by decode to JpegImage.create as
        // its third argument.
        TiffImage.setBitsPerSample(i2);
        // Color maps are built only when data was collected in the source stream; it is rewound so
        // TiffColorMap reads it from the start, and the secondary map is a default profile from
        // IccProfiles.
        if (imageDecoderState.getSourceStream().getLength() > 0L) {
            imageDecoderState.getSourceStream().seek(0L, 0);
            TiffImage.setPrimaryColorMap(new TiffColorMap(imageDecoderState.getSourceStream()));
            TiffImage.setSecondaryColorMap(IccProfiles.createDefaultProfile());
        }
    }

    /**
     * Same flow as setupBaselineFrame, but with a LinearDecoder, an error message naming the
     * ColorSpaceKind of an unsupported code, and an unrounded row value.
     */
    private static void setupLosslessFrame(TiffImageInfo TiffImage, LoadContext loadContext, ImageDecoderState imageDecoderState, CipherData cipherData, TiffColorSpace tiffColorSpace, ColorInfoBase colorInfo, XmpMetadataPacket xmpMetadataPacket) {
        TiffImage.setImageWidth(imageDecoderState.getDecoderTable().getWidth() & 0xffff);
        TiffImage.setImageHeight(imageDecoderState.getDecoderTable().getHeight() & 0xffff);
        CcittReader TiffSuboptions = TypeHelper.asType((Object) loadContext, CcittReader.class);
        int i2;
        if (TiffSuboptions != null) {
            i2 = mapColorCode(TiffSuboptions.getColorCode());
        } else {
            i2 = detectColorSpace(imageDecoderState.getDecoderTable(), cipherData, tiffColorSpace, imageDecoderState.getSourceStream(), colorInfo, xmpMetadataPacket);
        }
        byte precision = imageDecoderState.getDecoderTable().getPrecision();
        PixelFormat pixelFormat;
        switch (i2) {
            case 0:
                pixelFormat = PixelFormat.ofGray(precision & 0xff);
                break;
            case 2:
                i2 = 1;
            case 1:
                pixelFormat = PixelFormat.ofGrayAlpha(precision & 0xff);
                break;
            case 3:
                pixelFormat = PixelFormat.ofRgb(precision & 0xff);
                break;
            case 4:
                pixelFormat = PixelFormat.ofCmyk(precision & 0xff);
                break;
            case 5:
                pixelFormat = PixelFormat.ofYcck(precision & 0xff);
                break;
            default:
                throw new ImageFormatException(StringHelper.concatAll(ConstantValue.getName(ColorSpaceKind.class, i2), " color format is not supported yet."));
        }
        LinearDecoder v4Decoder = new LinearDecoder();
        v4Decoder.setFrame(imageDecoderState);
        v4Decoder.setComponentCount(i2);
        v4Decoder.setOptions(new DecodeOptions());
        v4Decoder.getState().setRgbFrame((TiffRgbFrame) null);
        v4Decoder.getState().setWidth(0);
        v4Decoder.getState().setDecoderHint((DecoderHint) null);
        // Unlike the baseline setup, this is the raw bit count per row with no division by 8:
        // precision 8, 3 components and width 100 give 2400.
        v4Decoder.getState().setTileCount((imageDecoderState.getDecoderTable().getPrecision() & 0xff) * imageDecoderState.getDecoderTable().getComponents().length * (imageDecoderState.getDecoderTable().getWidth() & 0xffff));
        v4Decoder.getState().setPixelFormat(pixelFormat);
        TiffImage.setFrameSource(new PixelDataReader(v4Decoder, TiffSuboptions));
        TiffImage.setBitsPerSample(i2);
        if (imageDecoderState.getSourceStream().getLength() > 0L) {
            imageDecoderState.getSourceStream().seek(0L, 0);
            TiffImage.setPrimaryColorMap(new TiffColorMap(imageDecoderState.getSourceStream()));
            TiffImage.setSecondaryColorMap(IccProfiles.createDefaultProfile());
        }
    }

    /**
     * Used for 0xF7 frames; same flow as setupBaselineFrame but with a DctDecoder and the
     * unrounded bit count of setupLosslessFrame.
     */
    private static void setupJpegLsFrame(TiffImageInfo TiffImage, LoadContext loadContext, ImageDecoderState imageDecoderState, CipherData cipherData, TiffColorSpace tiffColorSpace, ColorInfoBase colorInfo, XmpMetadataPacket xmpMetadataPacket) {
        TiffImage.setImageWidth(imageDecoderState.getDecoderTable().getWidth() & 0xffff);
        TiffImage.setImageHeight(imageDecoderState.getDecoderTable().getHeight() & 0xffff);
        CcittReader TiffSuboptions = TypeHelper.asType((Object) loadContext, CcittReader.class);
        int i2;
        if (TiffSuboptions != null) {
            i2 = mapColorCode(TiffSuboptions.getColorCode());
        } else {
            i2 = detectColorSpace(imageDecoderState.getDecoderTable(), cipherData, tiffColorSpace, imageDecoderState.getSourceStream(), colorInfo, xmpMetadataPacket);
        }
        byte precision = imageDecoderState.getDecoderTable().getPrecision();
        PixelFormat pixelFormat;
        switch (i2) {
            case 0:
                pixelFormat = PixelFormat.ofGray(precision & 0xff);
                break;
            case 2:
                i2 = 1;
            case 1:
                pixelFormat = PixelFormat.ofGrayAlpha(precision & 0xff);
                break;
            case 3:
                pixelFormat = PixelFormat.ofRgb(precision & 0xff);
                break;
            case 4:
                pixelFormat = PixelFormat.ofCmyk(precision & 0xff);
                break;
            case 5:
                pixelFormat = PixelFormat.ofYcck(precision & 0xff);
                break;
            default:
                throw new ImageFormatException();
        }
        DctDecoder dctDecoder = new DctDecoder();
        dctDecoder.setFrame(imageDecoderState);
        dctDecoder.setComponentCount(i2);
        dctDecoder.setOptions(new DecodeOptions());
        dctDecoder.getState().setRgbFrame((TiffRgbFrame) null);
        dctDecoder.getState().setWidth(0);
        dctDecoder.getState().setDecoderHint((DecoderHint) null);
        dctDecoder.getState().setTileCount((imageDecoderState.getDecoderTable().getPrecision() & 0xff) * imageDecoderState.getDecoderTable().getComponents().length * (imageDecoderState.getDecoderTable().getWidth() & 0xffff));
        dctDecoder.getState().setPixelFormat(pixelFormat);
        TiffImage.setFrameSource(new PixelDataReader(dctDecoder, TiffSuboptions));
        TiffImage.setBitsPerSample(i2);
        if (imageDecoderState.getSourceStream().getLength() > 0L) {
            imageDecoderState.getSourceStream().seek(0L, 0);
            TiffImage.setPrimaryColorMap(new TiffColorMap(imageDecoderState.getSourceStream()));
            TiffImage.setSecondaryColorMap(IccProfiles.createDefaultProfile());
        }
    }

    /**
     * Reads five consecutive 16-bit values in a fixed order: width, height, tile count, bit depth,
     * flags; the reader must sit just after the LSE type byte.
     */
    private static RawChunk readFrameHeader(JpegReader jpegReader) {
        RawChunk chunk = new RawChunk();
        int[] valueHolder = {0};
        jpegReader.readUInt16(valueHolder);
        int width = valueHolder[0];
        chunk.setWidth(width);
        valueHolder[0] = width;
        jpegReader.readUInt16(valueHolder);
        int height = valueHolder[0];
        chunk.setHeight(height);
        valueHolder[0] = height;
        jpegReader.readUInt16(valueHolder);
        int tileCount = valueHolder[0];
        chunk.setTileCount(tileCount);
        valueHolder[0] = tileCount;
        jpegReader.readUInt16(valueHolder);
        int bitDepth = valueHolder[0];
        chunk.setBitDepth(bitDepth);
        valueHolder[0] = bitDepth;
        jpegReader.readUInt16(valueHolder);
        chunk.setFlags(valueHolder[0]);
        return chunk;
    }

    /**
     * Maps the context's color code onto the codes used by the setup switches: 0 stays 0, 1 gives
     * 3, 2 gives 4, 3 gives 5, 4 gives 2, and any other value, negatives included, gives 1. Since
     * the switches turn 2 into 1, context code 4 and unknown codes both end as gray-alpha.
     */
    private static int mapColorCode(int i) {
        switch (i) {
            case 0:
                return 0;
            case 1:
                return 3;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 2;
            default:
                return 1;
        }
    }

    /**
     * Identifies the payload by its ASCII prefix: an Exif prefix sends the bytes after the first
     * six to the TIFF directory reader, the XMP namespace prefix sends the remaining text to
     * XmpParser, and anything else leaves both outputs unchanged.
     */
    private static void parseApp1Data(MemoryStream memoryStream, TiffColorInfo[] tiffColorInfo, XmpMetadataPacket[] xmpMetadataPackets) {
        memoryStream.seek(0L, 0);
        String str = "Exif";
        // Six bytes: the four letters plus two bytes after them; the TIFF data starts at this
        // offset.
        int length = "Exif".length() + 2;
        // 29 bytes: the 28-character namespace string plus one terminating byte; the XMP text
        // starts at this offset.
        int length2 = "http://ns.adobe.com/xap/1.0/".length() + 1;
        // Payloads longer than 29 bytes are probed with 29 bytes and shorter ones with only 6, so
        // a payload of 29 bytes or fewer can match only the Exif prefix. Example: a 20-byte
        // payload gets a 6-byte probe.
        byte[] buffer = new byte[(int) memoryStream.getLength() > length2 ? length2 : length];
        memoryStream.read(buffer, 0, buffer.length);
        String str3 = AsciiEncoding.getInstance().decode(buffer, 0, buffer.length);
        if (StringHelper.startsWith(str3, "Exif")) {
            try {
                // The whole payload array is passed together with the start offset of 6.
                TiffStream byteStream = TiffDirectoryReader.openStream(memoryStream.toArray(), length);
                tiffColorInfo[0] = TiffDirectoryReader.readColorInfo(byteStream);
                // The stream marker is attached only when color info was found.
                if (tiffColorInfo[0] != null) {
                    tiffColorInfo[0].setStreamMarker(TypeHelper.castTo((Object) byteStream, TiffStreamMarker.class));
                }
            } catch (RuntimeException exception) {
                // Errors on the Exif path are logged rather than thrown, so the catch in parseJpeg
                // never sees them.
                Logger.log(StringHelper.concatAll("Exception on JpegLoader.GetMetadata: ", exception.toString()));
            }
        } else if (StringHelper.startsWith(str3, "http://ns.adobe.com/xap/1.0/")) {
            TextReader TextReader = new TextReader(AsciiEncoding.getInstance());
            // Skips the 29-byte header and reads the rest, length minus 29 bytes, as ASCII text.
            memoryStream.seek(length2, 0);
            String readText = TextReader.readText(memoryStream, (int) memoryStream.getLength() - length2);
            XmpParser TiffXmpParser = new XmpParser(readText);
            // XMP parse errors are not caught here; they reach the catch in parseJpeg.
            xmpMetadataPackets[0] = TiffXmpParser.parse();
        }
    }

    /**
     * The stored length counts its own two bytes, so length - 2 payload bytes are skipped; a
     * length of 2 skips nothing and anything below 2 is rejected. Example: 0x0010 skips 14 bytes.
     */
    private static void skipSegment(JpegReader jpegReader) {
        int[] lengthHolder = {0};
        jpegReader.readUInt16(lengthHolder);
        if (lengthHolder[0] < 2) {
            throw new ImageLoadException("Cannot parse file.",
                    new ImageLoadException2("Invalid segment length."));
        }
        jpegReader.skip(lengthHolder[0] - 2);
    }

    /**
     * Walks markers from the current position and returns true on the first 0xDA marker, skipping
     * each other segment by its length; it returns false when the end is reached between segments
     * and throws when a marker is the last thing in the stream.
     */
    public static boolean hasStartOfImage(LoadOptions2 loadOptions2){
        boolean z = false;
        while (loadOptions2.getPosition() < loadOptions2.getLength()) {
            if (readMarker(loadOptions2) != -38) {
                if (loadOptions2.getPosition() < loadOptions2.getLength()) {
                    // The length is read as two bytes, high byte first, and seek origin 1 moves
                    // relative to the current position past the rest of the segment. Example:
                    // bytes 00 10 give 16 and move ahead 14. A readMarker result of -1 is also
                    // handled here.
                    loadOptions2.seek((loadOptions2.readByte() << 8 | loadOptions2.readByte()) - 2, 1);
                    continue;
                }
                throw new IncorrectFormatException("Incorrect file format");
            }
            z = true;
            break;
        }
        return z;
    }

    @Override
    public final LoadResult load(LoadOptions2 loadOptions2, LoadContext loadContext){
        // Every load is a full decode of the stream.
        return decode(loadOptions2, loadContext);
    }

    /**
     * Returns the offsets recorded for marker b in the given map, taken from the holder that
     * tryGetValue fills.
     */
    public static GenericList<Integer> getPositions(byte b, Dictionary<Byte, GenericList<Integer>> dictionary) {
        GenericList[] dList = {null};
        dictionary.tryGetValue(b, dList);
        return dList[0];
    }

    /**
     * Turns the int from readByte into a byte plus a flag: -1 means end of stream and stores 0,
     * while any other value is narrowed to a byte, so 255 becomes -1 in the array but still counts
     * as success.
     */
    private static boolean tryReadByte(LoadOptions2 loadOptions2, byte[] bArr) {
        int i = loadOptions2.readByte();
        if (i == -1) {
            bArr[0] = 0;
            return false;
        }
        bArr[0] = (byte) i;
        return true;
    }

    /**
     Determines the color space code from the JFIF/Adobe segments and the frame components.
     */
    private static int detectColorSpace(FrameHeader frameHeader, CipherData cipherData, TiffColorSpace tiffColorSpace, BaseStream baseStream, ColorInfoBase colorInfo, XmpMetadataPacket xmpMetadataPacket) {
        // Rules are tried in a fixed order: the 0xE0 segment, then the transform value of the 0xEE
        // segment, then component ids, then sampling factors; the first match decides.
        ColorComponent[] components = frameHeader.getComponents();
        int length = frameHeader.getComponents().length;
        // With an 0xE0 segment, one component gives 0 and three give 3; other counts fall through
        // to the next rules.
        if (tiffColorSpace != null) {
            if (length == 1) {
                return 0;
            }
            if (length == 3) {
                return 3;
            }
        }
        // When an 0xEE segment is present its transform value decides alone: 2 with four
        // components gives 5, 1 with three gives 3, and 0 gives 0, 2 or 4 for one, three or four
        // components; any other combination throws without trying the id or sampling rules.
        if (cipherData != null) {
            if ((cipherData.getTransform() & 0xff) == 2 && length == 4) {
                return 5;
            }
            if ((cipherData.getTransform() & 0xff) == 1 && length == 3) {
                return 3;
            }
            if ((cipherData.getTransform() & 0xff) == 0) {
                if (length == 1) {
                    return 0;
                }
                if (length == 3) {
                    return 2;
                }
                if (length == 4) {
                    return 4;
                }
            }
            throw new UnsupportedColorException(frameHeader, baseStream, cipherData, tiffColorSpace, colorInfo, xmpMetadataPacket);
        }
        // Without those segments, one component always gives code 0.
        if (length == 1) {
            return 0;
        }
        if (length == 3) {
            // Three components with ids 1, 2, 3 give 3; ids 82, 71, 66 in that order give 2.
            if ((components[0].getId() & 0xff) == 1 && (components[1].getId() & 0xff) == 2 && (components[2].getId() & 0xff) == 3) {
                return 3;
            }
            if ((components[0].getId() & 0xff) == 82 && (components[1].getId() & 0xff) == 71 && (components[2].getId() & 0xff) == 66) {
                return 2;
            }
        }
        // i becomes 1 when any component samples more than once in either direction.
        int i = 0;
        for (int i2 = 0; i2 < length; i2++) {
            if ((components[i2].getHorizontalSampling() & 0xff) > 1 || (components[i2].getVerticalSampling() & 0xff) > 1) {
                i = 1;
                break;
            }
        }
        // Subsampled frames give 3 for three components and 5 for four; unsubsampled ones give 2
        // and 4. Example: ids 0, 1, 2 with the first at 2x2 give 3, and the same ids all at 1x1
        // give 2. Two or five components reach the exception.
        if (i != 0) {
            if (length == 3) {
                return 3;
            }
            if (length == 4) {
                return 5;
            }
        } else {
            if (length == 3) {
                return 2;
            }
            if (length == 4) {
                return 4;
            }
        }
        throw new UnsupportedColorException(frameHeader, baseStream, cipherData, tiffColorSpace, colorInfo, xmpMetadataPacket);
    }

    /**
     * Records offset i under marker b, creating the list the first time the marker is seen;
     * repeated markers keep every offset in reading order.
     */
    private static void addMarkerPosition(Dictionary<Byte, GenericList<Integer>> dictionary, byte b, int i) {
        GenericList[] dList = {null};
        boolean missing = !dictionary.tryGetValue(Byte.valueOf(b), dList);
        GenericList genericList = dList[0];
        if (missing) {
            genericList = new GenericList<Integer>();
            dictionary.addItem(Byte.valueOf(b), genericList);
        }
        genericList.addItem(i);
    }

    /**
     * Lets the frame source query the image's color maps and lossless flag on demand; since each
     * call reads from the JpegImage, maps set after the adapter is attached are still seen.
     */
    private static class ImageDataAdapter implements ImageDataSource {
        /**
         * Despite its name, holds the JpegImage created in decode.
         */
        private JpegImage decoder;

        public ImageDataAdapter(JpegImage decoder){
            this.decoder = decoder;
        }

        @Override
        public final TiffColorMap getPrimaryColorMap() {
            return decoder.getPrimaryColorMap();
        }

        @Override
        public final boolean isLossless() {
            return decoder.isLossless();
        }

        @Override
        public final TiffColorMap getSecondaryColorMap() {
            return decoder.getSecondaryColorMap();
        }
    }
}
