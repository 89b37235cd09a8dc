/*
 * Reads a JPEG stream's marker segments and turns them into a DecodedJpeg, which loadImage then
 * wraps in a JpegImage. decode rewinds the stream, checks the start-of-image bytes, and walks the
 * segments one at a time, recording where each marker starts. Along the way it collects JFIF,
 * Adobe, EXIF/XMP, APP2 and comment data, and stops at the start-of-scan marker. A frame marker
 * hands the shared JpegProcessor to one of three setup methods, which pick a color space (from the
 * options or from detectColorSpace) and attach a frame that holds the processor. loadImage copies
 * the collected metadata onto the image and publishes the marker offsets in a static table under
 * markerLock.
 */
package com.belvovio.parser.internal.c.a.s.internal.jpeg;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.List;
import com.belvovio.parser.internal.exceptions2.NotSupportedException;
import com.belvovio.parser.internal.exceptions2.UnsupportedFormatException;
import com.belvovio.parser.internal.c.a.s.internal.baseline.BaselineFrame;
import com.belvovio.parser.internal.c.a.s.internal.codec.AdobeMarker;
import com.belvovio.parser.internal.c.a.s.internal.codec.App2Reader;
import com.belvovio.parser.internal.c.a.s.internal.codec.FrameComponent;
import com.belvovio.parser.internal.c.a.s.internal.codec.FrameHeader;
import com.belvovio.parser.internal.c.a.s.internal.codec.JfifMarker;
import com.belvovio.parser.internal.c.a.s.internal.codec.JpegDataReader;
import com.belvovio.parser.internal.c.a.s.internal.jpeg.JpegImage;
import com.belvovio.parser.internal.c.a.s.internal.codec.JpegProcessor;
import com.belvovio.parser.internal.c.a.s.internal.codec.LsScanHeader;
import com.belvovio.parser.internal.c.a.s.internal.codec.LseMarker;
import com.belvovio.parser.internal.c.a.s.internal.errors.ImageDataException;
import com.belvovio.parser.internal.c.a.s.internal.errors.ImageLoadException;
import com.belvovio.parser.internal.c.a.s.internal.exif.ExifStore;
import com.belvovio.parser.internal.c.a.s.internal.exif.MetadataStore;
import com.belvovio.parser.internal.c.a.s.internal.exifparsing.ExifParser;
import com.belvovio.parser.internal.c.a.s.internal.exifstreams.ExifByteStream;
import com.belvovio.parser.internal.c.a.s.internal.exifstreams.ExifStream;
import com.belvovio.parser.internal.c.a.s.internal.imaging.ColorSpace;
import com.belvovio.parser.internal.c.a.s.internal.imaging.ColorTransform;
import com.belvovio.parser.internal.c.a.s.internal.imaging.ColorType;
import com.belvovio.parser.internal.c.a.s.internal.imaging.FrameSource;
import com.belvovio.parser.internal.c.a.s.internal.pixels.IccProfiles;
import com.belvovio.parser.internal.c.a.s.internal.imaging.Image;
import com.belvovio.parser.internal.c.a.s.internal.imaging.LoadOptions;
import com.belvovio.parser.internal.c.a.s.internal.imaging.StreamContainer;
import com.belvovio.parser.internal.io.streams.MemoryStream;
import com.belvovio.parser.internal.c.a.s.internal.io.Stream;
import com.belvovio.parser.internal.c.a.s.internal.jpegerrors.ColorSpaceDetectionException;
import com.belvovio.parser.internal.c.a.s.internal.jpegerrors.JpegDataException;
import com.belvovio.parser.internal.c.a.s.internal.jpegmarkers.JpegMarker;
import com.belvovio.parser.internal.c.a.s.internal.lang.Operators;
import com.belvovio.parser.internal.c.a.s.internal.loaders.ImageLoader;
import com.belvovio.parser.internal.c.a.s.internal.logging.Log;
import com.belvovio.parser.internal.c.a.s.internal.lossless.JpegLsFrame;
import com.belvovio.parser.internal.c.a.s.internal.lossless.LosslessFrame;
import com.belvovio.parser.internal.c.a.s.internal.markers.FrameInfo;
import com.belvovio.parser.internal.c.a.s.internal.markers.JfifReader;
import com.belvovio.parser.internal.c.a.s.internal.options.JpegOptions;
import com.belvovio.parser.internal.c.a.s.internal.sources.StreamSource;
import com.belvovio.parser.internal.c.a.s.internal.text.CommentEncoding;
import com.belvovio.parser.internal.c.a.s.internal.text.MetadataEncoding;
import com.belvovio.parser.internal.c.a.s.internal.textio.EncodedStringReader;
import com.belvovio.parser.internal.c.a.s.internal.xmp.XmpPacket;
import com.belvovio.parser.internal.c.a.s.internal.xmpparsing.XmpPacketParser;
import com.belvovio.parser.internal.c.a.s.ms.System.Enums;
import com.belvovio.parser.internal.c.a.s.ms.System.Int32;
import com.belvovio.parser.internal.c.a.s.ms.System.Strings;

/**
 * JPEG loader.
 */
public class JpegLoader implements ImageLoader {
    /**
     * Lock object for markerTable; loadImage swaps in the new table only while holding it.
     */
    private static final Object markerLock = new Object();

    /**
     * Maps each marker byte to the stream positions where that marker began, taken from the latest
     * loadImage call. It is static, so every caller and thread sees the same table, and each load
     * replaces it whole rather than merging into it.
     */
    private static Dictionary<Byte, List<Integer>> markerTable = new Dictionary<Byte, List<Integer>>();

    /**
     * Reads the APP1 marker segment.
     *
     * @param dataReader Data reader.
     * @param metadata Receives the EXIF metadata.
     * @param xmpPacket Receives the XMP packet.
     */
    public static void readApp1(JpegDataReader dataReader, ExifStore[] metadata, XmpPacket[] xmpPacket) {
        // this method parses APP1 marker data.
        // marker data can be EXIF or XMP
        int[] length = new int[] {0};
        // The two-byte length counts its own two bytes, so the payload is length minus 2; a length
        // of 16 means 14 payload bytes follow.
        dataReader.readUInt16(length);
        int size = length[0];

        // A length below 2 cannot even cover itself, so the file is rejected rather than read with
        // a negative payload size.
        if (size < 2) {
            throw new ImageLoadException("Cannot parse file.", new ImageDataException("Invalid segment length."));
        }

        size -= 2;

        // The payload is gathered in memory so getMetadata can rewind, inspect the header, and
        // hand the whole array to the EXIF parser.
        MemoryStream stream = new MemoryStream();
        int readLen = 0;
        int remaining = size;
        // Loops because a single read may return fewer bytes than asked; each pass asks only for
        // what is still missing. A read that returns zero or less throws rather than spinning
        // forever.
        while (remaining > 0) {
            byte[] data = new byte[size];

            // A stream with nothing left fails here with a clear message before any read is tried.
            if (!dataReader.hasData()) {
                throw new ImageLoadException("Cannot parse file.", new ImageDataException("Not enough data in stream."));
            }

            // Bytes land at the start of the scratch buffer, and only the bytesRead bytes actually
            // filled are copied into the memory stream.
            int bytesRead = dataReader.read(data, 0, remaining);
            if (bytesRead <= 0) {
                throw new ImageLoadException("Cannot parse file.", new ImageDataException("Not enough data in stream."));
            }
            stream.write(data, 0, bytesRead);
            remaining -= bytesRead;
            readLen += bytesRead;
        }

        // getMetadata fills whichever output slot matches the payload header. The other slot keeps
        // the value the caller passed in, so an XMP segment leaves earlier EXIF untouched.
        getMetadata(stream, metadata, xmpPacket);
    }

    /**
     * Consumes two bytes from the current position and returns true only for 0xFF 0xD8, the
     * start-of-image marker. The position moves on either way, which is why decode seeks to 0
     * first.
     */
    public static boolean checkSignature(StreamContainer stream) {
        int magic0 = stream.readByte();
        int magic1 = stream.readByte();
        return magic0 == 0xFF && magic1 == 0xD8;
    }

    /**
     * Builds the image from the decoded size, component count and image data, then fills in
     * metadata. Exceptions from decode pass straight through to the caller.
     */
    public static JpegImage loadImage(StreamContainer stream, LoadOptions options)
    {
        DecodedJpeg decoded = decode(stream, options);
        JpegImage frame = JpegImage.create(decoded.getWidth(), decoded.getHeight(), decoded.getComponentCount(), decoded.getImageData());
        // Links the image data back to the image it belongs to: the adapter answers thumbnail,
        // alpha and image-stream queries by asking frame.
        decoded.getImageData().setFrameSource(new FrameSourceAdapter(frame));

        // Publishes this call's marker offsets as the shared table, replacing the previous one
        // under the lock.
        synchronized (markerLock)
        {
            markerTable = decoded.getMarkerOffsets();
        }

        frame.setIccProfile(decoded.getIccProfile());
        frame.setColorMap(decoded.getColorMap());
        frame.setXmp(decoded.getXmp());
        frame.setJfif(decoded.getJfif());
        frame.setExif(decoded.getExif());
        frame.setComment(decoded.getComment());

        // Load settings are applied last, after all metadata is set, and only when both the
        // options and their settings are non-null.
        if (options != null && options.getLoadSettings() != null) {
            frame.applyLoadSettings(options.getLoadSettings());
        }

        return frame;
    }

    /**
     * Parses headers only, up to the first start-of-scan marker. It throws ImageLoadException for
     * a wrong signature, a segment length below 2, an end-of-image before any scan, an unsupported
     * frame type or an unknown LSE type.
     */
    public static DecodedJpeg decode(StreamContainer stream, LoadOptions options) {
        DecodedJpeg decoded = new DecodedJpeg();
        // Offsets for this call only; they reach the static markerTable only through loadImage.
        Dictionary<Byte, List<Integer>> enumerable = new Dictionary<Byte, List<Integer>>();
        // Collects APP2 payloads into one data stream, which the processor shares. A setup method
        // sees only the APP2 data read before its frame marker, because it checks the stream's
        // length at that moment.
        App2Reader tableReader = new App2Reader();

        // The whole walk holds the container's sync root, so other users of the same container
        // cannot move its position between reads.
        synchronized (stream.getSyncRoot())
        {
            // Rewinds so the signature check always reads the first two bytes, wherever the caller
            // left the stream.
            stream.seek(0, 0);
            if (!checkSignature(stream)) {
                throw new ImageLoadException("Cannot parse file.", new ImageDataException("Not a jpeg data."));
            }

            JpegDataReader dataReader = new JpegDataReader(stream);
            JpegProcessor processor = new JpegProcessor(dataReader);

            // The processor gets the options only if they are JpegOptions; the setup methods fall
            // back to color-space detection when this cast gives null.
            processor.setOptions(Operators.asType(options, JpegOptions.class));
            processor.setApp2Stream(tableReader.getDataStream());

            XmpPacket metadata = null;
            ExifStore exifMetadata = null;
            JfifMarker jfif = null;
            AdobeMarker adobe = null;
            boolean eof = false;
            byte[] qualityInfo = null;

            // The loop ends only at start-of-scan; every other way out is an exception, including
            // reaching end-of-image first.
            while (!eof) {
                // The position is taken before the marker is read, so each recorded offset points
                // at the marker itself rather than at its payload.
                int position = dataReader.getPosition();
                byte marker = dataReader.readMarker();
                // Every marker is recorded, repeats included; a second APP1, for example, adds
                // another position to the same list.
                addMarkerOffset(enumerable, marker, position);

                switch (marker) {
                    // A marker byte of 0xFF is handled like any length-prefixed segment and
                    // skipped.
                    case (byte) 0xFF: {
                        skipSegment(dataReader);
                        break;
                    }

                    // Only the first JFIF header is parsed; any later APP0 segment is skipped by
                    // its length, so the first one decides the color space.
                    case (byte) 0xE0:
                    {
                        // APP0 marker, JFIF header
                        if (jfif == null) {
                            jfif = JfifReader.read(dataReader);
                        } else {
                            skipSegment(dataReader);
                        }

                        break;
                    }

                    case (byte) 0xE1:
                    {
                        // APP1 marker, should be the exif data (if exists)
                        try {
                            // Once both EXIF and XMP are present, further APP1 segments are
                            // skipped. While either is still missing every APP1 is parsed, so a
                            // later EXIF segment can replace an earlier one.
                            if (exifMetadata != null && metadata != null) {
                                skipSegment(dataReader);
                            } else {
                                // One-element arrays act as in/out parameters; they are seeded
                                // with the current values so a segment that matches neither header
                                // changes nothing.
                                ExifStore[] temp1 = new ExifStore[] {exifMetadata};
                                XmpPacket[] temp2 = new XmpPacket[] {metadata};

                                // Any runtime error from this call is caught just below and
                                // ignored. Broken metadata does not stop decoding, and the walk
                                // continues from the reader's current position.
                                readApp1(dataReader, temp1, temp2);

                                exifMetadata = temp1[0];
                                metadata = temp2[0];
                            }
                        } catch (RuntimeException ex) {
                            // broken metadata does not stop decoding
                        }

                        break;
                    }

                    // APP2 payloads are handed to tableReader, which appends them to the stream
                    // later exposed as the color map.
                    case (byte) 0xE2:
                    {
                        // APP2 marker
                        tableReader.read(dataReader);
                        break;
                    }

                    // APP15 is skipped by its length.
                    case (byte) 0xEF:
                    {
                        // APP15 marker
                        skipSegment(dataReader);
                        break;
                    }

                    // Adobe APP14 data is kept. Because frame setup runs as soon as the frame
                    // marker appears, detectColorSpace sees only an Adobe segment that came before
                    // the frame marker.
                    case (byte) 0xEE:
                    {
                        // APP14 marker!
                        adobe = AdobeMarker.read(dataReader);
                        break;
                    }

                    // The payload of the last comment segment wins, since each one replaces
                    // qualityInfo; it is turned into text only after the walk.
                    case (byte) 0xFE:
                    {
                        // Comment field, kept as the image comment.
                        int length = 0;
                        int[] lenRef = new int[] {0};
                        dataReader.readUInt16(lenRef);
                        length = lenRef[0];
                        // Same rule as every other segment: the length includes its own two bytes
                        // and must be at least 2.
                        if (length < 2) {
                            throw new ImageLoadException("Cannot parse file.", new ImageDataException("Invalid segment length."));
                        }
                        length -= 2;
                        qualityInfo = new byte[length];

                        // Reads the payload one byte at a time, keeping the low 8 bits of each
                        // value returned.
                        for (int i = 0; i < length; i++) {
                            int ich = 0;
                            int[] ichRef = new int[] {0};
                            dataReader.readByte(ichRef);
                            qualityInfo[i] = (byte)ichRef[0];
                        }
                        break;
                    }

                    // Start of scan ends the header walk. Only a JPEG-LS frame (0xF7) reads its
                    // scan header here; for other frame types the reader is left just after this
                    // marker.
                    case (byte) 0xDA:
                    {
                        // start of scan
                        if (processor.getFrameHeader().getMarker() == (byte) 0xF7) {
                            processor.setScanHeader(LsScanHeader.read(dataReader, processor.getFrameHeader()));
                        }

                        // Leaves the reader positioned inside the scan for the processor that the
                        // configured frame holds.
                        eof = true;
                        break;
                    }

                    // End of image before any scan means there is no pixel data. The error carries
                    // code 1 and the frame header's components.
                    case (byte) 0xD9:
                    {
                        // end of image before any scan
                        JpegDataException error = new JpegDataException("Not enough data in stream.", 1);
                        error.setComponents(processor.getFrameHeader().getComponents());
                        throw new ImageLoadException("Cannot parse file.", error);
                    }

                    // Extended sequential (0xC1) is read with the baseline tag 0xC0 and set up
                    // exactly like baseline.
                    case (byte) 0xC0:
                    case (byte) 0xC1:
                    {
                        processor.setFrameHeader(FrameHeader.read(dataReader, (byte) 0xC0));
                        setupBaselineFrame(decoded, options, processor, adobe, jfif, exifMetadata, metadata);
                        break;
                    }

                    // Progressive frames are tagged 0xC2 but use the same baseline setup,
                    // differing only in the header tag.
                    case (byte) 0xC2:
                    {
                        processor.setFrameHeader(FrameHeader.read(dataReader, (byte) 0xC2));
                        setupBaselineFrame(decoded, options, processor, adobe, jfif, exifMetadata, metadata);

                        break;
                    }

                    // Lossless Huffman frames get a LosslessFrame.
                    case (byte) 0xC3:
                    {
                        processor.setFrameHeader(FrameHeader.read(dataReader, (byte) 0xC3));
                        setupLosslessFrame(decoded, options, processor, adobe, jfif, exifMetadata, metadata);
                        break;
                    }

                    // The remaining start-of-frame markers (differential, and the arithmetic-coded
                    // types) are rejected, and the message names the marker through the JpegMarker
                    // enum.
                    case (byte) 0xC5:
                    case (byte) 0xC6:
                    case (byte) 0xC7:
                    case (byte) 0xC9:
                    case (byte) 0xCA:
                    case (byte) 0xCB:
                    case (byte) 0xCD:
                    case (byte) 0xCE:
                    case (byte) 0xCF:
                    {
                        throw new ImageLoadException(Strings.format("Format {0} is not supported", new Object[] {Enums.getName(JpegMarker.class, marker)}), new UnsupportedFormatException());
                    }

                    // The JPEG-LS frame header also decides whether the start-of-scan case reads
                    // an LsScanHeader.
                    case (byte) 0xF7:
                    {
                        // JPEG-LS frame
                        processor.setFrameHeader(FrameHeader.read(dataReader, (byte) 0xF7));
                        setupJpegLsFrame(decoded, options, processor, adobe, jfif, exifMetadata, metadata);
                        break;
                    }

                    // LSE segment: its two length bytes are skipped without a check, then one type
                    // byte is read. Only type 1 is accepted, and its five fields are read by
                    // readLseMarker.
                    case (byte) 0xF8:
                    {
                        // LSE marker
                        dataReader.skip(2); // marker length
                        int lseType = 0;
                        int[] lseTypeRef = new int[] {0};
                        dataReader.readByte(lseTypeRef);
                        lseType = lseTypeRef[0];

                        if (lseType != 0x01) {
                            throw new ImageLoadException(Strings.concat("Unknown/unsupported LSE type ", Int32.toString(lseType), " encountered. Only X'01' is supported."));
                        }

                        processor.setLseMarker(readLseMarker(dataReader));
                        break;
                    }

                    // Any other marker, including DQT, DHT, DRI and unlisted APPn segments, is
                    // skipped by its length here.
                    default:
                    {
                        skipSegment(dataReader);
                        break;
                    }

                }
            }

            // Reached only after start-of-scan ends the loop, so a DecodedJpeg returned by this
            // method always has these fields set.
            decoded.setMarkerOffsets(enumerable);
            decoded.setJfif(jfif);
            decoded.setExif(exifMetadata);
            decoded.setXmp(metadata);

            // The comment is decoded only if a comment segment was seen; otherwise DecodedJpeg
            // keeps its own default comment.
            if (qualityInfo != null) {
                decoded.setComment(CommentEncoding.getInstance().getString(qualityInfo, 0, qualityInfo.length));
            }
        }

        return decoded;
    }

    /**
     * Sets up a baseline or progressive frame.
     *
     * @param decoded Image.
     * @param options Load options.
     * @param processor Jpeg processor.
     * @param adobe Adobe marker.
     * @param jfif Jfif marker.
     * @param xmlStore Metadata.
     * @param xmpPacket XMP.
     */
    private static void setupBaselineFrame(DecodedJpeg decoded, LoadOptions options, JpegProcessor processor, AdobeMarker adobe, JfifMarker jfif, MetadataStore xmlStore, XmpPacket xmpPacket) {
        // Masking with 0xFFFF keeps the low 16 bits as a non-negative int. If the header stores
        // the width in a signed 16-bit type, a stored -1 therefore becomes 65535.
        decoded.setWidth(processor.getFrameHeader().getWidth() & 0x0000FFFF);
        decoded.setHeight(processor.getFrameHeader().getHeight() & 0x0000FFFF);

        JpegOptions formatOptions = Operators.asType(options, JpegOptions.class);
        // When JpegOptions are given, their color type replaces detection completely, even if it
        // contradicts the file's markers.
        int components = -1;
        if (formatOptions != null) {
            components = mapColorType(formatOptions.getColorType());
        } else {
            components = detectColorSpace(processor.getFrameHeader(), adobe, jfif, processor.getApp2Stream(), xmlStore, xmpPacket);
        }

        ColorSpace colorSpace = null;
        byte bitDepth = processor.getFrameHeader().getBitsPerSample();

        // Codes 1 and 2 both choose RGB and overwrite components with 1, and that value becomes
        // the channel and component count. Other codes pass through unchanged, so YCbCr stores 3,
        // CMYK 4, YCCK 5 and gray 0.
        switch (components) {
            case 0:
                colorSpace = ColorSpace.gray(bitDepth & 0xff);
                break;
            case 1:
            case 2:
                components = 1;
                colorSpace = ColorSpace.rgb(bitDepth & 0xff);
                break;
            case 3:
                colorSpace = ColorSpace.ycc(bitDepth & 0xff);
                break;
            case 4:
                colorSpace = ColorSpace.cmyk(bitDepth & 0xff);
                break;
            case 5:
                colorSpace = ColorSpace.ycck(bitDepth & 0xff);
                break;
            default:
                throw new NotSupportedException();
        }

        BaselineFrame decodedFrame = new BaselineFrame();
        decodedFrame.setDecoder(processor);
        decodedFrame.setChannels(components);
        decodedFrame.setTransform(new ColorTransform());
        // These decoder fields are cleared on the shared processor before the frame is registered,
        // so no earlier state is carried into this frame.
        decodedFrame.getDecoder().setRgbFrame(null);
        decodedFrame.getDecoder().setWidth(0);
        decodedFrame.getDecoder().setPixelSource(null);
        // Bytes in one row of interleaved samples, rounded up: (bits × components × width + 7) /
        // 8. For 8 bits, 3 components and width 100 this is (2400 + 7) / 8 = 300; for 12 bits, 1
        // component and width 5 it is 67 / 8 = 8.
        decodedFrame.getDecoder().setTileCount(((bitDepth & 0xff)*processor.getFrameHeader().getComponents().length*(processor.getFrameHeader().getWidth() & 0x0000FFFF) + 7)/8);
        decodedFrame.getDecoder().setColorSpace(colorSpace);
        decoded.addFrame(new FrameInfo(decodedFrame, formatOptions));
        decoded.setComponentCount(components);

        // If any APP2 data arrived before the frame marker, the stream is rewound and exposed as
        // the color map, paired with a default ICC profile.
        if (processor.getApp2Stream().getLength() > 0) {
            processor.getApp2Stream().seek(0, 0);
            decoded.setColorMap(new StreamSource(processor.getApp2Stream()));
            decoded.setIccProfile(IccProfiles.createDefaultProfile());
        }
    }

    /**
     * Sets up a lossless frame.
     *
     * @param decoded Image.
     * @param options Load options.
     * @param processor Jpeg processor.
     * @param adobe Adobe marker.
     * @param jfif Jfif marker.
     * @param xmlStore Metadata.
     * @param xmpPacket XMP.
     */
    private static void setupLosslessFrame(DecodedJpeg decoded, LoadOptions options, JpegProcessor processor, AdobeMarker adobe, JfifMarker jfif, MetadataStore xmlStore, XmpPacket xmpPacket)
    {
        decoded.setWidth(processor.getFrameHeader().getWidth() & 0x0000FFFF);
        decoded.setHeight(processor.getFrameHeader().getHeight() & 0x0000FFFF);

        // Same color-space choice as the baseline setup: options first, detection otherwise.
        JpegOptions formatOptions = Operators.asType(options, JpegOptions.class);
        int components = -1;
        if (formatOptions != null) {
            components = mapColorType(formatOptions.getColorType());
        } else {
            components = detectColorSpace(processor.getFrameHeader(), adobe, jfif, processor.getApp2Stream(), xmlStore, xmpPacket);
        }

        ColorSpace colorSpace = null;
        byte bitDepth = processor.getFrameHeader().getBitsPerSample();

        // Same code-to-color-space mapping as the baseline setup, including collapsing both RGB
        // codes to one channel.
        switch (components) {
            case 0:
                colorSpace = ColorSpace.gray(bitDepth & 0xff);
                break;
            case 1:
            case 2:
                components = 1;
                colorSpace = ColorSpace.rgb(bitDepth & 0xff);
                break;
            case 3:
                colorSpace = ColorSpace.ycc(bitDepth & 0xff);
                break;
            case 4:
                colorSpace = ColorSpace.cmyk(bitDepth & 0xff);
                break;
            case 5:
                colorSpace = ColorSpace.ycck(bitDepth & 0xff);
                break;
            default:
                // The message turns the unmatched code into a name through the ColorType enum.
                throw new NotSupportedException(Strings.concat(Enums.getName(ColorType.class, components), " color format is not supported yet."));
        }

        LosslessFrame decodedFrame = new LosslessFrame();
        decodedFrame.setDecoder(processor);
        decodedFrame.setChannels(components);
        decodedFrame.setTransform(new ColorTransform());
        decodedFrame.getDecoder().setRgbFrame(null);
        decodedFrame.getDecoder().setWidth(0);
        decodedFrame.getDecoder().setPixelSource(null);
        // Unlike the baseline formula, this product is not divided by 8: 16 bits × 1 component ×
        // width 100 gives 1600.
        decodedFrame.getDecoder().setTileCount((processor.getFrameHeader().getBitsPerSample() & 0xff) * processor.getFrameHeader().getComponents().length * (processor.getFrameHeader().getWidth() & 0x0000FFFF));
        decodedFrame.getDecoder().setColorSpace(colorSpace);
        decoded.addFrame(new FrameInfo(decodedFrame, formatOptions));
        decoded.setComponentCount(components);

        // As in the baseline setup, earlier APP2 data becomes the color map with a default ICC
        // profile.
        if (processor.getApp2Stream().getLength() > 0) {
            processor.getApp2Stream().seek(0, 0);
            decoded.setColorMap(new StreamSource(processor.getApp2Stream()));
            decoded.setIccProfile(IccProfiles.createDefaultProfile());
        }
    }

    /**
     * Sets up a JPEG-LS frame.
     *
     * @param decoded Image.
     * @param options Load options.
     * @param processor Jpeg processor.
     * @param adobe Adobe marker.
     * @param jfif Jfif marker.
     * @param xmlStore Metadata.
     * @param xmpPacket XMP.
     */
    private static void setupJpegLsFrame(DecodedJpeg decoded, LoadOptions options, JpegProcessor processor, AdobeMarker adobe, JfifMarker jfif, MetadataStore xmlStore, XmpPacket xmpPacket)
    {
        decoded.setWidth(processor.getFrameHeader().getWidth() & 0x0000FFFF);
        decoded.setHeight(processor.getFrameHeader().getHeight() & 0x0000FFFF);

        // Same color-space choice as the other setups: options first, detection otherwise.
        JpegOptions formatOptions = Operators.asType(options, JpegOptions.class);
        int components = -1;
        if (formatOptions != null) {
            components = mapColorType(formatOptions.getColorType());
        } else {
            components = detectColorSpace(processor.getFrameHeader(), adobe, jfif, processor.getApp2Stream(), xmlStore, xmpPacket);
        }

        ColorSpace colorSpace = null;
        byte bitDepth = processor.getFrameHeader().getBitsPerSample();

        switch (components) {
            case 0:
                colorSpace = ColorSpace.gray(bitDepth & 0xff);
                break;
            case 1:
            case 2:
                components = 1;
                colorSpace = ColorSpace.rgb(bitDepth & 0xff);
                break;
            case 3:
                colorSpace = ColorSpace.ycc(bitDepth & 0xff);
                break;
            case 4:
                colorSpace = ColorSpace.cmyk(bitDepth & 0xff);
                break;
            case 5:
                colorSpace = ColorSpace.ycck(bitDepth & 0xff);
                break;
            default:
                throw new NotSupportedException();
        }

        // Wired exactly like the lossless frame, but as a JpegLsFrame, whose scan header is read
        // at start-of-scan.
        JpegLsFrame decodedFrame = new JpegLsFrame();
        decodedFrame.setDecoder(processor);
        decodedFrame.setChannels(components);
        decodedFrame.setTransform(new ColorTransform());
        decodedFrame.getDecoder().setRgbFrame(null);
        decodedFrame.getDecoder().setWidth(0);
        decodedFrame.getDecoder().setPixelSource(null);
        // Same un-divided product as the lossless frame: bits × components × width.
        decodedFrame.getDecoder().setTileCount((processor.getFrameHeader().getBitsPerSample() & 0xff) * processor.getFrameHeader().getComponents().length * (processor.getFrameHeader().getWidth() & 0x0000FFFF));
        decodedFrame.getDecoder().setColorSpace(colorSpace);
        decoded.addFrame(new FrameInfo(decodedFrame, formatOptions));
        decoded.setComponentCount(components);

        if (processor.getApp2Stream().getLength() > 0) {
            processor.getApp2Stream().seek(0, 0);
            decoded.setColorMap(new StreamSource(processor.getApp2Stream()));
            decoded.setIccProfile(IccProfiles.createDefaultProfile());
        }
    }

    /// <summary>
    /// Reads LSE marker.
    /// </summary>
    /// <param name="stream">Data stream.</param>
    /// <returns>LSE marker.</returns>
    private static LseMarker readLseMarker(JpegDataReader stream)
    {
        // Reads five 16-bit values, in order, into width, height, tile count, bit depth and flags,
        // reusing one slot for each read.
        LseMarker lse = new LseMarker();

        int[] temp = new int[] {0};
        stream.readUInt16(temp);
        lse.setWidth(temp[0]);
        stream.readUInt16(temp);
        lse.setHeight(temp[0]);
        stream.readUInt16(temp);
        lse.setTileCount(temp[0]);
        stream.readUInt16(temp);
        lse.setBitDepth(temp[0]);
        stream.readUInt16(temp);
        lse.setFlags(temp[0]);
        return lse;
    }

    /**
     * Maps color type of the options to the internal color type code
     * (0 gray, 1 and 2 RGB, 3 YCbCr, 4 CMYK, 5 YCCK).
     *
     * @param colorType Color type.
     */
    private static int mapColorType(int colorType) {
        // Turns an option color type into the internal code used by the setup methods. For
        // example, 1 gives 3 (YCbCr) and 4 gives 2; any unlisted value, negative ones included,
        // gives 1, which the setup methods treat as RGB.
        switch (colorType) {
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

    /// <summary>
    /// Gets metadata from the APP1 segment data.
    /// </summary>
    /// <param name="stream">Segment data.</param>
    /// <param name="xmlStore">Receives the EXIF metadata.</param>
    /// <param name="xmpPacket">Receives the XMP packet.</param>
    private static void getMetadata(MemoryStream stream, ExifStore[] xmlStore, XmpPacket[] xmpPacket)
    {
        // Rewinds because readApp1 leaves the position at the end of the payload it wrote.
        stream.seek(0, 0);

        final String exifHeader = "Exif";
        // "Exif" plus two more bytes, so EXIF data starts at offset 6 of the payload.
        int headerLength = exifHeader.length() + 2;

        final String xmpheader = "http://ns.adobe.com/xap/1.0/";
        // The XMP header text plus one trailing byte, 29 bytes in all.
        int xmpHeaderLength = xmpheader.length() + 1;

        // Payloads longer than 29 bytes get a 29-byte header read; shorter ones get only 6. A
        // 20-byte payload can therefore still match EXIF but never XMP.
        int length = (int)stream.getLength() > xmpHeaderLength ? xmpHeaderLength : headerLength;

        byte[] asciiBytes = new byte[length];
        stream.read(asciiBytes, 0, asciiBytes.length);

        String header = MetadataEncoding.getInstance().getString(asciiBytes, 0, asciiBytes.length);

        // Both tests are prefix matches on the decoded header text; EXIF needs only the four
        // letters.
        if (Strings.startsWith(header, "Exif")) {
            try {
                // The parser receives the whole payload and starts at offset 6, just past the EXIF
                // header.
                ExifStream s = ExifParser.fromBytes(stream.toArray(), headerLength);
                xmlStore[0] = ExifParser.readDirectory(s);
                // The parsed stream is attached to the store only when a directory came back.
                if (xmlStore[0] != null)
                    xmlStore[0].setExifStream(Operators.castTo(s, ExifByteStream.class));
            } catch (RuntimeException ex) {
                // EXIF parse failures are logged and not rethrown. The slot keeps whatever had
                // been assigned before the failure.
                Log.error(Strings.concat("Exception on JpegLoader.GetMetadata: ", ex.toString()));
            }
        } else if (Strings.startsWith(header, xmpheader)) {
            //parse XMP_Packet string manually here
            EncodedStringReader reader = new EncodedStringReader(MetadataEncoding.getInstance());

            // Skips the 29-byte header and reads the rest of the payload as text with the metadata
            // encoding. A payload that matches neither header leaves both slots unchanged.
            stream.seek(xmpHeaderLength, 0);
            String raw = reader.readString(stream, (int)stream.getLength() - xmpHeaderLength);
            XmpPacketParser xmpreader = new XmpPacketParser(raw);
            xmpPacket[0] = xmpreader.toPacket();
        }
    }

    /**
     * Reads the two-byte length, rejects values below 2, and skips the rest; a length of 16 skips
     * 14 bytes.
     */
    private static void skipSegment(JpegDataReader reader) {
        // skips the whole marker segment
        int length = 0;
        int[] lenRef = new int[] {0};
        reader.readUInt16(lenRef);
        length = lenRef[0];
        if (length < 2) {
            throw new ImageLoadException("Cannot parse file.", new ImageDataException("Invalid segment length."));
        }
        reader.skip(length - 2); // sizes include themselves into length
    }

    /**
     * Passes FrameSource queries through to the JpegImage it was built with. It holds that image
     * by reference, so each answer reflects the image's state when the query is made.
     */
    private static class FrameSourceAdapter implements FrameSource
    {
        private JpegImage frame;

        public FrameSourceAdapter(JpegImage frame) {
            this.frame = frame;
        }

        @Override
        public final StreamSource getThumbnailStream()
        {
            return frame.getThumbnail();
        }

        @Override
        public final boolean hasAlpha()
        {
            return frame.hasAlpha();
        }

        @Override
        public final StreamSource getImageStream()
        {
            return frame.getImage();
        }
    }

    /**
     * Loads image
     *
     * @param imageStream Source stream.
     * @param loadOptions Load options.
     * @return Loaded image.
     */
    @Override
    public final Image load(StreamContainer imageStream, LoadOptions loadOptions) {
        // The instance entry point keeps no state of its own and defers to the static loadImage.
        return loadImage(imageStream, loadOptions);
    }

    /**
     * Picks an internal color code from the frame header and markers, checking in order: JFIF,
     * then Adobe, then component ids, then sampling factors. It returns 0 (gray), 2 (RGB), 3
     * (YCbCr), 4 (CMYK) or 5 (YCCK), or throws. The APP2 stream and metadata are used only to
     * build that exception.
     */
    public static int detectColorSpace(FrameHeader frame, AdobeMarker adobe, JfifMarker jfif, Stream jpegComment, MetadataStore xmlStore, XmpPacket xmpPacket)
    {
        FrameComponent[] scanComponents = frame.getComponents();
        int componentCount = frame.getComponents().length;

        // A JFIF header decides only for 1 or 3 components (gray or YCbCr); any other count falls
        // through to the Adobe checks.
        if (jfif != null) {
            if (componentCount == 1) {
                return 0;
            }

            if (componentCount == 3) {
                return 3;
            }
        }

        // Transform 2 with 4 components means YCCK, and 1 with 3 means YCbCr. Transform 0 maps 1,
        // 3 and 4 components to gray, RGB and CMYK. Any other combination throws, with no fallback
        // to the checks below; for example, transform 1 with 4 components fails.
        if (adobe != null) {
            if ((adobe.getTransform() & 0xff) == 2 && componentCount == 4) {
                return 5;
            }
            if ((adobe.getTransform() & 0xff) == 1 && componentCount == 3) {
                return 3;
            }
            if ((adobe.getTransform() & 0xff) == 0) {
                if (componentCount == 1) {
                    return 0;
                }
                if (componentCount == 3) {
                    return 2;
                }
                if (componentCount == 4) {
                    return 4;
                }
            }

            throw new ColorSpaceDetectionException(frame, jpegComment, adobe, jfif, xmlStore, xmpPacket);
        }
        // Without JFIF or Adobe markers, a single component is always gray.
        if (componentCount == 1) {
            return 0;
        }
        if (componentCount == 3) {
            // Component ids 1, 2, 3 mean YCbCr, and ids equal to the ASCII letters R, G, B mean
            // RGB. Any other ids fall through to the sampling check.
            if ((scanComponents[0].getId() & 0xff) == 1 && (scanComponents[1].getId() & 0xff) == 2 && (scanComponents[2].getId() & 0xff) == 3)
            {
                return 3;
            }
            if ((scanComponents[0].getId() & 0xff) == 'R' && (scanComponents[1].getId() & 0xff) == 'G' && (scanComponents[2].getId() & 0xff) == 'B')
            {
                return 2;
            }
        }

        // A component counts as subsampled if either of its sampling factors is above 1.
        boolean subsampled = false;
        for (int scanComponent = 0; scanComponent < componentCount; scanComponent++) {
            if ((scanComponents[scanComponent].getHorizontalSampling() & 0xff) > 1 || (scanComponents[scanComponent].getVerticalSampling() & 0xff) > 1) {
                subsampled = true;
                break;
            }
        }
        // In both branches three components give 3 and four give 4. Any other count, such as 2,
        // reaches the exception below.
        if (subsampled) {
            if (componentCount == 3) {
                return 3;
            }
            if (componentCount == 4) {
                return 4;
            }
        } else {
            if (componentCount == 3) {
                return 3;
            }
            if (componentCount == 4) {
                return 4;
            }
        }

        throw new ColorSpaceDetectionException(frame, jpegComment, adobe, jfif, xmlStore, xmpPacket);
    }

    /**
     * tryGetValue reports through a one-element array. A new list is created the first time a
     * marker is seen, then the position is appended, so two APP1 markers at 20 and 500 give 0xE1
     * -> [20, 500].
     */
    private static void addMarkerOffset(Dictionary<Byte, List<Integer>> enumerable, byte marker, int position) {
        List<Integer> list[] = new List[1];
        boolean found = enumerable.tryGetValue(Byte.valueOf(marker), list);

        if (!found)
        {
            list[0] = new List<Integer>();
            enumerable.addItem(Byte.valueOf(marker), list[0]);
        }

        list[0].addItem(position);
    }
}
