/*
 * Walks the JPEG marker sequence from start-of-image up to start-of-scan and collects what later
 * decoding needs: frame size, colorspace, decode context, JFIF and Exif data, ICC segments and a
 * text comment. parseSegments holds all the state in locals and in a JpegDecodeContext, then
 * copies the results into a JpegInfo. parseJpeg and parseImage turn that JpegInfo into a
 * JpegImage. The colorspace comes from the table count of an ImageTableData when one is given.
 * Otherwise resolveColorspace infers it from the component count, the component ids and the Adobe
 * and JFIF segments.
 */
package com.belvovio.parser.internal.codec.jpeg.reader;

import com.belvovio.parser.internal.codec.jpeg.api.Transformer2;
import com.belvovio.parser.internal.core.common.engine.imaging.decoding.JpegDecodeContext;
import com.belvovio.parser.internal.drawing2.BackgroundSettings;
import com.belvovio.parser.internal.drawing2.ColorModelInfo;
import com.belvovio.parser.internal.drawing2.ColorProfiles;
import com.belvovio.parser.internal.drawing2.PixelFormat;
import com.belvovio.parser.internal.drawing2.RasterBase;
import com.belvovio.parser.internal.drawing2.SliceStream;
import com.belvovio.parser.internal.encoding.unicode.Encoding;
import com.belvovio.parser.internal.encoding.unicode.Utf8Encoding;
import com.belvovio.parser.internal.thirdparty.imaging.engine.formats.exceptions.ChainedParseException;
import com.belvovio.parser.internal.thirdparty.imaging.engine.formats.exceptions.StateParseException;
import com.belvovio.parser.internal.core.common.engine.imaging.jpeg.AdobeSegment;
import com.belvovio.parser.internal.core.common.engine.imaging.jpeg.IccProfileReader;
import com.belvovio.parser.internal.core.common.engine.imaging.jpeg.JpegFrameData;
import com.belvovio.parser.internal.jpeg.markers.JpegFrameHeader;
import com.belvovio.parser.internal.jpeg.markers.JpegImage;
import com.belvovio.parser.internal.core.common.engine.imaging.jpeg.JpegInputSource;
import com.belvovio.parser.internal.jpeg.markers.JpegMarkerReader;
import com.belvovio.parser.internal.jpeg.markers.ResolutionInfo;
import com.belvovio.parser.internal.gif.cache.MetadataWriter;
import com.belvovio.parser.internal.components.graphics.engine.imaging.tables.ImageTableData;
import com.belvovio.parser.internal.c.a.e.i.dt.stream.StreamWrapper;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.core.common.engine.imaging.tiff.TiffData;
import com.belvovio.parser.internal.core.common.engine.imaging.tiff.TiffStream;
import com.belvovio.parser.internal.core.common.engine.imaging.util.NumericConverter;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.exceptions.NotSupportedException2;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;

/**
 * This class parses jpeg input stream from specified stream and returns jpeg stream instance.
 */
public class JpegMarkerParser {

    /**
     * Parses given stream and retrieves jpeg instance.
     *
     * @param stream input stream.
     * @return information about jpeg.
     */
    public static JpegImage parseJpeg(SliceStream stream, BackgroundSettings tables) {
        JpegInfo info = parseSegments(stream, tables);

        JpegImage result = new JpegImage(info.getWidth(), info.getHeight(), info.getPrecision(), info.getFrame());
        // When the decode state's stream was empty, both of these calls receive null.
        result.setXmpData(info.getThumbnail());
        result.onBufferReady(info.getPreview());

        info.getFrame().setImage(result);

        // The value passed is the JFIF ResolutionInfo that parseSegments stored under the adobe
        // name.
        result.setResolution(info.getAdobe());

        //assign metadata to the image
        result.setMetadata(info.getMetadata());

        //assign title to the image
        result.setTitle(info.getComment());

        return result;
    }

    /**
     * The stream is always rewound to 0 first, so the caller's current position does not matter.
     */
    public static JpegInfo parseSegments(SliceStream stream, BackgroundSettings tables) {
        JpegInfo result = new JpegInfo();
        IccProfileReader iccReader = new IccProfileReader();
        stream.seek(0L, 0);
        if (!isJpegStart(stream)) {
            throw new ChainedParseException("Cannot parse file.", new StateParseException("Not a jpeg data."));
        }

        JpegDecodeContext context = new JpegDecodeContext();
        context.setInput(new JpegInputSource(stream));
        // Any other kind of BackgroundSettings is ignored both here and in the colorspace choice.
        if (NumericConverter.isInstance(tables, ImageTableData.class))
            context.getState().setTableData(NumericConverter.cast(tables, ImageTableData.class));
        context.getState().setIccProfile(iccReader.getProfile());
        context.setStartPosition(stream.getPosition());

        boolean isParsing = true;
        MetadataWriter exifBlock = null;
        ResolutionInfo jfif = null;
        AdobeSegment adobe = null;
        boolean jfifDetected = false;
        boolean exifDetected = false;
        byte[] commentBytes = null;
        while (isParsing) {
            // Markers come back as signed Java bytes, so every case casts its value. For example,
            // (byte) 0xC0 is -64 and would never match a plain 0xC0 int literal.
            byte markerId = context.getState().getMarkerReader().readMarker();

            switch (markerId) {
                case (byte) 0xC0: //baseline.
                case (byte) 0xC1: //extended sequential.
                case (byte) 0xC2: //progressive.
                    // Extended sequential (C1) frames are read with the baseline header reader.
                    // The int holds the sign-extended byte, for example -62 for C2, and the cast
                    // on the next line gives back the same byte.
                    int nmarker = markerId == (byte) 0xC2 ? (byte) 0xC2 : (byte) 0xC0;
                    JpegFrameHeader frameHeader = JpegFrameHeader.readFrameHeader(context.getState().getMarkerReader(), (byte) nmarker);
                    int componentCount;
                    // The table count maps to a colorspace code as follows: 0 to grayscale 0, 1 to
                    // YCbCr 3, 2 to CMYK 4, 3 to YCCK 5 and 4 to RGB-by-ids 2. Any other count
                    // maps to RGB 1.
                    if (NumericConverter.isInstance(tables, ImageTableData.class)) {
                        switch (NumericConverter.cast(tables, ImageTableData.class).getCount()) {
                            case 0:
                                componentCount = 0;
                                break;
                            case 1:
                                componentCount = 3;
                                break;
                            case 2:
                                componentCount = 4;
                                break;
                            case 3:
                                componentCount = 5;
                                break;
                            case 4:
                                componentCount = 2;
                                break;
                            default:
                                componentCount = 1;
                                break;
                        }
                    } else {
                        componentCount = resolveColorspace(frameHeader, adobe, jfif);
                    }
                    PixelFormat pixelFormat;
                    // Codes 1 and 2 both become 1 here, so the stored colorspace is never 2.
                    switch (componentCount) {
                        case 0: //grayscale
                            pixelFormat = PixelFormat.createGrayscale();
                            break;
                        case 1: //rgb color space
                        case 2: //rgb by component ids
                            componentCount = 1;
                            pixelFormat = PixelFormat.createRgb24BppAlternate();
                            break;
                        case 3: //ycbcr.
                            pixelFormat = PixelFormat.createYCbCr();
                            break;
                        case 4: //cmyk.
                            pixelFormat = PixelFormat.createCmyk();
                            break;
                        case 5: //ycck.
                            pixelFormat = PixelFormat.createYCCK();
                            break;
                        default:
                            throw new ArgumentOutOfRangeException2();
                    }
                    result.setPrecision(componentCount);
                    context.setColorspace(componentCount);
                    context.setColorModel(new ColorModelInfo());
                    // Table, restart interval and transformer are cleared for each frame header,
                    // so a second frame marker does not inherit values from the first one.
                    context.getFrameState().setTable(null);
                    context.getFrameState().setRestartInterval(0);
                    context.getFrameState().setTransformer((Transformer2) null);
                    // The buffer size is precision times component count times width. For example,
                    // 8-bit samples with 3 components at 640 pixels wide give 8 * 3 * 640 = 15360.
                    context.getFrameState().setBufferSize(NumericConverter.toUnsigned(frameHeader.getPrecision(), 6) * frameHeader.getComponents().length * NumericConverter.toUnsigned(frameHeader.getImageWidth(), 8));
                    context.getFrameState().setPixelFormat(pixelFormat);

                    context.getState().setFrameHeader(frameHeader);
                    result.setWidth(NumericConverter.toUnsigned(frameHeader.getImageWidth(), 8));
                    result.setHeight(NumericConverter.toUnsigned(frameHeader.getImageHeight(), 8));
                    result.setFrame(new JpegFrameData(context));

                    // The state stream is rewound before it is wrapped, so readers of the
                    // thumbnail start at its first byte.
                    if (context.getState().getStream().getLength() > 0) {
                        context.getState().getStream().seek(0L, 0);
                        result.setThumbnail(new StreamWrapper(context.getState().getStream()));
                        result.setPreview(ColorProfiles.createDefaultProfile());
                    }
                    break;
                // The remaining SOF markers are rejected: lossless, hierarchical and
                // arithmetic-coded frames in the JPEG standard. C4, C8 and CC are not listed, so
                // they reach the default branch and are skipped.
                case (byte) 0xC3: //unsupported frame types.
                case (byte) 0xC5:
                case (byte) 0xC6:
                case (byte) 0xC7:
                case (byte) 0xC9:
                case (byte) 0xCA:
                case (byte) 0xCB:
                case (byte) 0xCD:
                case (byte) 0xCE:
                case (byte) 0xCF:
                    throw new ChainedParseException(InternalStrings.format("Format {0} is not supported", new Object[]{NumericConverter.toText(markerId)}), new NotSupportedException2());
                // Reaching end-of-image here means no start-of-scan came first, so there is no
                // scan data to decode.
                case (byte) 0xD9:
                    throw new ChainedParseException("Cannot parse file.", new StateParseException("Not enough data in stream."));
                // The loop stops right after this marker. The scan data that follows is left for
                // the decoder.
                case (byte) 0xDA: //start of scan ends the header parsing.
                    isParsing = false;
                    break;
                case (byte) 0xE0: //find jfif marker.
                    // Only the first APP0 segment is parsed. Each later one is skipped by its
                    // length.
                    if (!jfifDetected) {
                        jfif = ResolutionInfo.read(context.getState().getMarkerReader());
                        jfifDetected = true;
                        break;
                    }
                    skipSegment(context.getState().getMarkerReader());
                    break;
                case (byte) 0xE1: //parse exif block.
                    try {
                        // exifDetected is set in finally from exifBlock. So when the first APP1 is
                        // not Exif (readExifBlock returns null), the next APP1 is still tried.
                        // When a read throws, exifBlock keeps its previous value.
                        if (!exifDetected) {
                            exifBlock = readExifBlock(context.getState().getMarkerReader());
                        } else {
                            skipSegment(context.getState().getMarkerReader());
                        }
                    } catch (RuntimeException ignored) {
                        // a damaged Exif segment is ignored
                    } finally {
                        exifDetected = exifBlock != null;
                    }
                    break;
                case (byte) 0xE2:
                    // Each APP2 segment is passed to the ICC reader, which gathers them.
                    iccReader.readIccSegment(context.getState().getMarkerReader());
                    break;
                case (byte) 0xEE://parse adobe marker
                    // When several Adobe segments appear, the last one read before the frame
                    // header decides the colorspace.
                    adobe = AdobeSegment.read(context.getState().getMarkerReader());
                    break;
                case (byte) 0xEF:
                case (byte) 0xFF://out of sequence markers
                    skipSegment(context.getState().getMarkerReader());
                    break;
                case (byte) 0xFE: //read jpeg comment
                {
                    // The stored length includes its own two bytes. For example, 10 means 8
                    // comment bytes, and a value below 2 is rejected. A later comment segment
                    // replaces an earlier one.
                    int[] arr = {0};
                    context.getState().getMarkerReader().readUInt16(arr);
                    int length = arr[0];
                    length -= 2;
                    if (length < 0) {
                        throw new ChainedParseException("Cannot parse file.", new StateParseException("Invalid segment length."));
                    }
                    commentBytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int[] arr1 = {0};
                        context.getState().getMarkerReader().readUInt8(arr1);
                        int readByte = arr1[0];
                        commentBytes[i] = (byte) readByte;
                    }
                    break;
                }
                default:
                    // Every other marker, such as quantization, Huffman or restart definitions and
                    // other APPn segments, is skipped by its length here.
                    skipSegment(context.getState().getMarkerReader());
                    break;
            }
        }
        result.setAdobe(jfif);
        result.setMetadata(exifBlock);
        if (commentBytes != null)
            result.setComment(Utf8Encoding.getInstance().getString(commentBytes, 0, commentBytes.length));
        return result;
    }

    /**
     * The two bytes are consumed whether or not they match. A match also needs readByte to return
     * unsigned values 0 to 255, so that the first byte can equal 0xFF.
     */
    public static boolean isJpegStart(SliceStream stream) {
        int b1 = stream.readByte();
        int b2 = stream.readByte();
        return (b1 == 0xFF && b2 == NumericConverter.toUnsigned((byte) 0xd8, 6));
    }

    /**
     * The length field counts itself. For example, a length of 16 skips the 14 payload bytes that
     * follow.
     */
    public static void skipSegment(JpegMarkerReader reader) {
        int[] arr = {0};
        reader.readUInt16(arr);
        reader.skip(arr[0] - 2);
    }

    /**
     * Copies the APP1 payload into memory and parses it as Exif only when its first six bytes,
     * decoded with the default encoding, start with "Exif". It returns null for any other APP1
     * content or when parsing throws.
     */
    public static MetadataWriter readExifBlock(JpegMarkerReader reader) {
        int[] arr = {0};
        reader.readUInt16(arr);
        int length = arr[0];
        length -= 2;

        MemoryObjectStream stream = new MemoryObjectStream();
        int read;
        // Each pass reads at most the bytes still owed, and remaining drops by the amount actually
        // read. If input runs out before the payload is complete, the method throws.
        for (int remaining = length; remaining > 0; remaining -= read) {
            byte[] b = new byte[length];
            if (reader.hasAvailable()) {
                read = reader.readBytes(b, remaining);
                stream.write(b, 0, read);
            } else {
                throw new ChainedParseException("Cannot parse file.", new StateParseException("Not enough data in stream."));
            }
        }
        // After the rewind, reading the six-byte header leaves the stream at the TIFF data that
        // readExif parses.
        stream.seek(0L, 0);
        byte[] startBytes = new byte[6];
        stream.read(startBytes, 0, startBytes.length);
        String text = Encoding.getDefault().getString(startBytes, 0, startBytes.length);

        MetadataWriter metadata = null;
        if (InternalStrings.startsWith(text, "Exif")) {
            try {
                TiffStream tiff = TiffMetadataReader.readExif(stream);
                metadata = TiffMetadataReader.extractMetadata(tiff);
                // The output flag records whether the parsed TIFF object is a TiffData.
                if (metadata != null) metadata.setOutput(NumericConverter.isInstance(tiff, TiffData.class));
            } catch (RuntimeException e) {
                // A failure inside Exif parsing becomes null, so the caller treats the segment as
                // having no Exif.
                return null;
            }
        }
        return metadata;
    }

    /**
     * Instance entry point that simply delegates to the static parseJpeg.
     */
    public RasterBase parseImage(SliceStream inStream, BackgroundSettings tables) {
        RasterBase result;
        {
            result = parseJpeg(inStream, tables);
        }
        return result;
    }

    /**
     * Returns a code that parseSegments maps to a pixel format. One component gives 0. Three
     * components give 3 with JFIF; with Adobe they give 1 if the transform is 0, else 3; they give
     * 2 if the ids are 'R','G','B'; otherwise 3. Four components give 4, or 5 when Adobe has a
     * transform other than 0. Any other count throws.
     */
    private static int resolveColorspace(JpegFrameHeader header, AdobeSegment adobe, ResolutionInfo jfif) {
        int result = 0;
        switch (header.getComponents().length) {
            case 1:
                result = 0;
                break;
            case 3:
                // JFIF is checked before Adobe, so a file with both is treated as YCbCr whatever
                // the Adobe transform says.
                if (jfif != null) {
                    result = 3;
                } else if (adobe != null) {
                    result = NumericConverter.toUnsigned(adobe.getTransform(), 6) == 0 ? 1 : 3;
                } else if (NumericConverter.toUnsigned(header.getComponents()[0].getId(), 6) == 'R' && NumericConverter.toUnsigned(header.getComponents()[1].getId(), 6) == 'G' && NumericConverter.toUnsigned(header.getComponents()[2].getId(), 6) == 'B') {
                    result = 2;
                } else {
                    result = 3;
                }
                break;
            case 4:
                if (adobe != null) {
                    // The raw transform byte is switched on here. Cases 2 and default both give
                    // YCCK, so only 0 gives CMYK.
                    switch (adobe.getTransform()) {
                        case 0:
                            result = 4;
                            break;
                        case 2:
                            result = 5;
                            break;
                        default:
                            result = 5;
                            break;
                    }
                } else {
                    result = 4;
                }
                break;
            default:
                throw new ChainedParseException("Following jpeg colorspace is not supported yet.", new NotSupportedException2());
        }
        return result;
    }
}
