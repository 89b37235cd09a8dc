/*
 * Parses a JPEG's header segments into a JpegImage without decoding the compressed data. readImage
 * checks the SOI signature, then calls readMarker again and again to find the next marker and
 * dispatches on its code. Application segments yield JFIF, Exif, Adobe and ICC data, and other
 * segments are passed over with skipSegment. The first baseline, extended or progressive frame
 * header fixes the colour space, pixel format and size, and parsing stops there or at a start of
 * scan. skipSegment and readExif rely on the stream sitting on a marker's 0xFF byte, which
 * readMarker ensures by rewinding two bytes after it finds a code.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.tiff;

import com.aspose.ms.drawing.core.ImageLoader;
import com.aspose.ms.drawing.core.LoadOptions;
import com.aspose.ms.drawing.core.LoadedImage;
import com.aspose.ms.drawing.core.OffsetStream;
import com.aspose.ms.system.drawing.PixelFormat;
import com.aspose.ms.drawing.core.ScanComponents;
import com.aspose.ms.jpeg.codec.AdobeMarker;
import com.aspose.ms.system.drawing.imaging.drawing.ByteSource;
import com.aspose.ms.jpeg.codec.ChunkHeader;
import com.aspose.ms.jpeg.codec.FrameInfo;
import com.aspose.ms.jpeg.codec.IccProfileHandler;
import com.aspose.ms.jpeg.codec.JfifHeader;
import com.aspose.ms.jpeg.codec.JpegImage;
import com.aspose.ms.jpeg.codec.JpegStream;
import com.aspose.ms.drawing.core.jpeg.codec.frame.FrameContext;
import com.aspose.ms.jpeg.markers.JpegMarkerCodes;
import com.aspose.ms.system.drawing.imaging.formats.internal.ExifEntry;
import com.aspose.ms.system.drawing.imaging.formats.internal.TiffImage;
import com.aspose.ms.drawing.core.exif.ExifData;
import com.aspose.ms.drawing.core.loading.PageLayout;
import com.aspose.slides.internal.internal.TypeUtil;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.internal.system.EnumUtil;
import com.aspose.slides.internal.system.InvalidFormatException;
import com.aspose.slides.internal.system.StringUtil;
import com.aspose.slides.internal.system.text.Encoding;

/**
 * Reads markers only up to the first frame header or start of scan, so the image it returns
 * carries header data and frame settings rather than pixels.
 */
public class JpegLoader implements ImageLoader {

    @Override
    public LoadedImage load(OffsetStream stream, LoadOptions options) {
        // The JpegImage built by readImage serves as the LoadedImage.
        return readImage(stream, options);
    }

    /**
     * Skips any bytes until an 0xFF, then skips 0xFF fill bytes, so the first non-0xFF byte read
     * is the marker code. Returns -1 when the stream ends first or when the code is not a defined
     * JpegMarkerCodes value.
     */
    public static byte readMarker(OffsetStream stream) {
        byte markerSignature = (byte) 0;
        byte[] buf = new byte[]{markerSignature};
        boolean failed = !readByte(stream, buf);
        markerSignature = buf[0];
        if (failed) return (byte) -1;

        while (TypeUtil.castToInt32(markerSignature, 6) != 0xFF) {
            buf[0] = markerSignature;
            failed = !readByte(stream, buf);
            markerSignature = buf[0];
            if (failed) return (byte) -1;
        }
        do {
            buf[0] = markerSignature;
            failed = !readByte(stream, buf);
            markerSignature = buf[0];
            if (failed) return (byte) -1;
        } while (TypeUtil.castToInt32(markerSignature, 6) == 0xFF);

        // rewind to the start of the marker
        stream.seek(-2L, 1);
        // After the rewind the stream sits on the 0xFF just before the code, where skipSegment,
        // readExif and the next readMarker call expect it; for example, bytes FF FF E1 leave the
        // stream on the second FF.
        if (EnumUtil.isDefined(TypeUtil.typeOf(JpegMarkerCodes.class), TypeUtil.box(markerSignature))) {
            return TypeUtil.castToByte(markerSignature, 6);
        }
        return (byte) -1;
    }

    /**
     * Stores the next byte in buf[0] for readMarker and returns false, with buf[0] set to 0, when
     * readByte reports the end of the stream with -1.
     */
    private static boolean readByte(OffsetStream stream, byte[] buf) {
        int next = stream.readByte();
        if (next == -1) {
            buf[0] = 0;
            return false;
        }
        buf[0] = TypeUtil.castToByte(next, 9);
        return true;
    }

    /**
     * Expects the stream on the 0xFF of an App1 marker and reads past the two marker bytes. The
     * big-endian length counts its own two bytes, so startOfBlock + length is the first byte after
     * the segment. Every return path seeks there, whether the segment is Exif, not Exif,
     * unreadable or without metadata.
     */
    public static ExifData readExif(OffsetStream stream) {
        byte[] buff = new byte[2];
        stream.read(buff);
        long startOfBlock = stream.getPosition();
        int marker = (stream.readByte() << 8) | stream.readByte();
        int length = TypeUtil.castToUInt16(marker, 9);
        buff = new byte[6];
        stream.readInto(buff, 0, buff.length);
        // Only the first four of the six header bytes are compared; any other App1 content returns
        // null.
        if (!StringUtil.areEqual(Encoding.getDefault().getString(buff, 0, 4), "Exif")) {
            stream.seek(startOfBlock + TypeUtil.castToUInt32(length, 8), 0);
            return null;
        }

        TiffImage tiff;
        ExifData exif;

        try {
            // Any RuntimeException from the TIFF reader is handled like a missing Exif block: the
            // segment is skipped and null returned.
            tiff = TiffImageReader.readExifHeader(stream.getBaseStream());
            exif = TiffImageReader.readMetadata(tiff);
        } catch (RuntimeException ex) {
            stream.seek(startOfBlock + TypeUtil.castToUInt32(length, 8), 0);
            return null;
        }

        if (exif != null) {
            // Records whether the TIFF reader produced an ExifEntry rather than some other
            // TiffImage type.
            exif.isExifEntry = TypeUtil.isInstanceOf(tiff, ExifEntry.class);
            stream.seek(startOfBlock + TypeUtil.castToUInt32(length, 8), 0);
            return exif;
        }

        stream.seek(startOfBlock + TypeUtil.castToUInt32(length, 8), 0);
        return null;
    }

    /**
     * Consumes two bytes and tests them for the SOI marker FF D8; readImage seeks to 0 first and
     * then carries on parsing right after SOI.
     */
    public static boolean isJpegSignature(OffsetStream stream) {
        int first = stream.readByte();
        int second = stream.readByte();
        return first == 0xFF && second == TypeUtil.castToInt32((byte) 0xD8, 6);
    }

    /**
     * Throws InvalidFormatException when the signature is wrong or no supported frame header was
     * seen, for example when SOS comes before any SOF.
     */
    public static JpegImage readImage(OffsetStream stream, LoadOptions options) {
        JpegImage jpegImage = null;
        IccProfileHandler iccProfileHandler = new IccProfileHandler();
        stream.seek(0L, 0);
        JpegStream jpegStream = new JpegStream(stream.getBaseStream());

        if (!isJpegSignature(stream)) throw new InvalidFormatException();

        FrameContext frameContext = new FrameContext();
        frameContext.setSource(new ByteSource(jpegStream));
        // Only PageLayout options reach the frame metadata; other LoadOptions types play no part
        // here.
        if (TypeUtil.isInstanceOf(options, PageLayout.class)) {
            frameContext.getMetadata().setLoadOptions(TypeUtil.asType(options, PageLayout.class));
        }

        // The handler's profile data is attached before the loop, and App2 segments met later are
        // fed to the same handler. At the frame header the profile goes onto the image only when
        // it is non-empty.
        frameContext.getMetadata().setIccProfileData(iccProfileHandler.getProfileData());
        frameContext.setDataOffset(jpegStream.getPosition());

        ExifData exif = null;
        JfifHeader jfif = null;
        AdobeMarker adobeMarker = null;

        boolean exifRead = false;
        boolean jfifRead = false;
        boolean finish = false;
        // Holds the last comment segment seen before the frame header; each later one replaces it.
        char[] comments = null;
        while (!finish && stream.getPosition() < stream.getLength()) {
            // The byte code is sign-extended to int in the switch, so 0xC0 arrives as 0xFFFFFFC0,
            // which is why the case labels are written that way.
            byte marker = readMarker(stream);

            switch (marker) {
                case 0xFFFFFFC0: // SOF0 marker
                case 0xFFFFFFC1: // SOF1 marker
                case 0xFFFFFFC2: // SOF2 marker
                    ChunkHeader chunk = ChunkHeader.read(jpegStream);
                    PixelFormat pixelFormat;
                    int metadataColorSpace;
                    // When PageLayout options carry an RGB or CMYK colour profile, a
                    // three-component frame with a component id of 0 is treated as RGB whatever
                    // the JFIF or Adobe markers say.
                    if (TypeUtil.isInstanceOf(options, PageLayout.class) && (((PageLayout) options).getRgbColorProfile() != null || (((PageLayout) options).getCmykColorProfile() != null)) && chunk.getComponents().size() == 3 && chunk.getComponents().containsKey(0)) {
                        metadataColorSpace = 1;
                    } else {
                        metadataColorSpace = detectColorSpace(chunk, adobeMarker, jfif);
                    }

                    // Code 2 is folded into 1 so RGB is reported as 1; codes outside 0 to 5 throw.
                    switch (metadataColorSpace) {
                        case 0:
                            pixelFormat = PixelFormat.gray();
                            break;
                        case 1:
                        case 2:
                            metadataColorSpace = 1;
                            pixelFormat = PixelFormat.rgb();
                            break;

                        case 3:
                            pixelFormat = PixelFormat.ycbcr();
                            break;
                        case 4:
                            pixelFormat = PixelFormat.cmyk();
                            break;

                        case 5:
                            pixelFormat = PixelFormat.ycck();
                            break;

                        default:
                            throw new ArgumentOutOfRangeException();
                    }

                    frameContext.setColorSpace(metadataColorSpace);
                    frameContext.setScanComponents(new ScanComponents());
                    frameContext.getScanComponents().setPalette(null);
                    frameContext.getScanComponents().setOffset(0);
                    frameContext.getScanComponents().setBuffer(null);
                    // Stride is precision × components × width; for example, precision 8, 3
                    // components and width 640 give 15360.
                    frameContext.getScanComponents().setStride(TypeUtil.castToInt32(chunk.getPrecision(), 6) * chunk.getComponents().size() * TypeUtil.castToInt32(chunk.getWidth(), 8));
                    frameContext.getScanComponents().setPixelFormat(pixelFormat);
                    frameContext.getMetadata().setFrameHeader(chunk);

                    int imageWidth = TypeUtil.castToInt32(chunk.getWidth(), 8);
                    int imageHeight = TypeUtil.castToInt32(chunk.getHeight(), 8);

                    // Positive Exif width and height replace the frame header's only for
                    // grayscale, CMYK and YCCK frames, and only an Exif segment met before this
                    // frame header can count.
                    if (metadataColorSpace != 1 && metadataColorSpace != 3 && exif != null) {
                        if (TypeUtil.castToInt64(exif.getImageWidth(), 10) > 0L) {
                            imageWidth = TypeUtil.castToInt32(exif.getImageWidth(), 10);
                        }
                        if (TypeUtil.castToInt64(exif.getImageHeight(), 10) > 0L) {
                            imageHeight = TypeUtil.castToInt32(exif.getImageHeight(), 10);
                        }
                    }

                    jpegImage = new JpegImage(imageWidth, imageHeight, metadataColorSpace, new FrameInfo(frameContext), chunk);

                    if (frameContext.getMetadata().getIccProfile().getLength() > 0) {
                        jpegImage.setIccProfile(frameContext.getMetadata().getIccProfile());
                    }
                    // Parsing ends at the first SOF0 to SOF2, so segments after the frame header,
                    // including later comments or Exif, are not read.
                    finish = true;
                    break;

                // lossless, differential and arithmetic-coded frames
                case 0xFFFFFFC3:
                case 0xFFFFFFC5:
                case 0xFFFFFFC6:
                case 0xFFFFFFC7:
                case 0xFFFFFFC9:
                case 0xFFFFFFCA:
                case 0xFFFFFFCB:
                case 0xFFFFFFCD:
                case 0xFFFFFFCE:
                case 0xFFFFFFCF:
                    throw new IllegalStateException(StringUtil.format("FrameworkException: Format {0} is not supported", TypeUtil.box(marker)), new InvalidFormatException());

                case 0xFFFFFFD9: // EOI (End of Image) marker found before a frame header
                    throw new IllegalStateException("FrameworkException: Cannot parse file");

                case 0xFFFFFFDA: // SOS (Start of Scan) marker found
                    // SOS before any frame header ends the loop with jpegImage still null, which
                    // leads to InvalidFormatException below.
                    finish = true;
                    break;

                case 0xFFFFFFEE: // Adobe marker
                    // The latest Adobe segment before the frame header decides the transform that
                    // detectColorSpace uses.
                    adobeMarker = AdobeMarker.read(stream);
                    break;

                // Application extension marker is reserved for storing specific application data
                case 0xFFFFFFE0: // App0 marker
                    // Only the first App0 is parsed as JFIF; later App0 segments are skipped by
                    // length.
                    if (!jfifRead) {
                        jfif = JfifHeader.readJfifHeader(stream);
                        jfifRead = true;
                    } else {
                        skipSegment(stream);
                    }
                    break;
                case 0xFFFFFFEF: // App15 marker is skipped
                    skipSegment(stream);
                    break;

                case 0xFFFFFFE2: // App2 ICC marker
                    iccProfileHandler.readIccProfile(stream);
                    break;

                case 0xFFFFFFE1: // App1 marker - EXIF data is here
                    try {
                        // exifRead is set from the result in finally, so an App1 that is not Exif,
                        // fails or holds no metadata leaves it false and the next App1 is tried.
                        // Once Exif is found, later App1 segments are skipped.
                        if (!exifRead) {
                            exif = readExif(stream);
                        } else {
                            skipSegment(stream);
                        }
                    } catch (RuntimeException e) {
                        // an unreadable App1 segment is ignored
                    } finally {
                        exifRead = exif != null;
                    }
                    break;

                case 0xFFFFFFFE: // Comment
                    // Skips the two marker bytes; the stored length counts its own two bytes, so a
                    // length of 16 yields 14 comment characters.
                    stream.seek(2L, 1);
                    int commentLength = TypeUtil.castToUInt16((stream.readByte() << 8 | stream.readByte()) - 2, 9);
                    comments = new char[TypeUtil.castToUInt16(commentLength, 8)];
                    for (int i = 0; i < TypeUtil.castToUInt16(commentLength, 8); i++) {
                        comments[i] = TypeUtil.castToChar(stream.readByte(), 9);
                    }
                    break;

                // Any other marker, including table segments and other application segments, is
                // skipped by its length field.
                default:
                    // Original jpeg marker must be skipped
                    skipSegment(stream);
                    break;
            }
        }

        // Attaches the header data collected before the frame header; each of the three may be
        // null.
        if (jpegImage == null) throw new InvalidFormatException();
        jpegImage.setJfifHeader(jfif);
        jpegImage.setExifData(exif);
        jpegImage.setComments(comments);
        return jpegImage;
    }

    // Picks the colour space code from the component count and the JFIF and Adobe markers.
    private static int detectColorSpace(ChunkHeader chunk, AdobeMarker adobeMarker, JfifHeader jfif) {
        int metadataColorSpace;
        // One component means grayscale (0).
        switch (chunk.getComponents().size()) {
            case 1:
                metadataColorSpace = 0;
                break;
            // With three components, a JFIF header means YCbCr (3); otherwise an Adobe transform
            // of 0 means RGB (1) and any other transform YCbCr. Without either marker, component
            // ids 1, 2, 3 mean YCbCr, ids 'R', 'G', 'B' (82, 71, 66) mean RGB, and anything else
            // falls back to YCbCr.
            case 3:
                if (jfif != null) {
                    metadataColorSpace = 3;
                } else if (adobeMarker != null) {
                    metadataColorSpace = TypeUtil.castToInt32(adobeMarker.getTransform(), 6) == 0 ? 1 : 3;
                } else {
                    if ((chunk.getComponents().containsKey(1)) && (chunk.getComponents().containsKey(2)) && (chunk.getComponents().containsKey(3))) {
                        metadataColorSpace = 3;
                    } else if ((chunk.getComponents().containsKey((int) 'R')) && (chunk.getComponents().containsKey((int) 'G')) && (chunk.getComponents().containsKey((int) 'B'))) {
                        metadataColorSpace = 1;
                    } else {
                        metadataColorSpace = 3;
                    }
                }
                break;
            // With four components, an Adobe transform of 0 means CMYK (4) and any other transform
            // YCCK (5); without an Adobe segment CMYK is assumed.
            case 4:
                if (adobeMarker != null) {
                    switch (adobeMarker.getTransform()) {
                        case 0:
                            metadataColorSpace = 4;
                            break;
                        case 2:
                            metadataColorSpace = 5;
                            break;
                        default:
                            metadataColorSpace = 5;
                            break;
                    }
                } else {
                    metadataColorSpace = 4;
                }
                break;

            // Any component count other than 1, 3 or 4 is rejected.
            default:
                throw new IllegalStateException("FrameworkException: Following jpeg colorspace is not supported yet.", new InvalidFormatException());
        }
        return metadataColorSpace;
    }

    /**
     * Reached only through the protected accessors below; nothing else in this class reads or
     * writes it.
     */
    private JfifHeader tables;

    protected JfifHeader getTables() {
        return tables;
    }

    protected void setTables(JfifHeader value) {
        tables = value;
    }

    /**
     * Expects the stream on the marker's 0xFF: it skips the two marker bytes, reads the big-endian
     * length, and seeks length − 2 further because the length counts the two bytes just read. A
     * length of 18 thus moves 16 bytes past the length field, onto the next marker.
     */
    public static void skipSegment(OffsetStream stream) {
        stream.seek(2L, 1);
        stream.seek(TypeUtil.castToInt32(TypeUtil.castToUInt16((stream.readByte() << 8) | stream.readByte(), 9), 8) - 2, 1);
    }

    /**
     * Skips whole segments until readMarker finds SOS, leaving the stream on that marker's 0xFF;
     * returns false when the end is reached without one.
     */
    public static boolean seekStartOfScan(OffsetStream stream) {
        boolean found = false;

        while (stream.getPosition() < stream.getLength()) {
            byte marker = readMarker(stream);
            if (marker == (byte) 0xFFFFFFDA) // SOS (Start of Scan) marker found
            {
                found = true;
                break;
            }

            // Original jpeg marker must be skipped
            skipSegment(stream);

        }

        return found;
    }
}
