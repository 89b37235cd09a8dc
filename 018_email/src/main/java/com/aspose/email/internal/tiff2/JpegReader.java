/*
 * Decodes the header part of a JPEG stream into a JpegImage whose pixel data is loaded later by a
 * JpegDataLoader. readJpeg checks the SOI bytes and then walks the marker segments one at a time,
 * using readSegmentCode to peek at each marker. It collects Exif (through TiffReader), JFIF,
 * comment, Adobe and ICC segments until it reaches a frame header. The pixel format comes from the
 * frame's component count and, when an Adobe segment was seen earlier, from its transform value.
 * Every segment handler leaves the stream at the start of the next marker, which the loop depends
 * on.
 */
package com.aspose.email.internal.tiff2;

import com.aspose.email.internal.decoding.JpegDecodeInfo;
import com.aspose.email.internal.exif.JpegExifData;
import com.aspose.email.internal.imaging.ColorConverter;
import com.aspose.email.internal.imaging.Image;
import com.aspose.email.internal.imaging.LoadOptions;
import com.aspose.email.internal.imaging.Palette;
import com.aspose.email.internal.imaging.PixelFormat;
import com.aspose.email.internal.imaging.RawDataSettings;
import com.aspose.email.internal.imaging.StreamContainer;
import com.aspose.email.internal.jpeg.AdobeSegment;
import com.aspose.email.internal.jpeg.FrameHeader;
import com.aspose.email.internal.jpeg.IccProfileReader;
import com.aspose.email.internal.jpeg.JfifSegment;
import com.aspose.email.internal.jpeg.JpegDataLoader;
import com.aspose.email.internal.jpeg.JpegImage;
import com.aspose.email.internal.jpeg.JpegStream;
import com.aspose.email.internal.jpeg.JpegStreamSource;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.eq.JpegMarker;
import com.aspose.email.internal.options.JpegLoadOptions;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.tiffio.TiffBigEndianStreamReader;
import com.aspose.email.internal.tiffio.TiffStreamReader;
import com.aspose.email.internal.util.Operators;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.NotSupportedException;

public class JpegReader {

    public Image readImage(StreamContainer stream, LoadOptions options) {
        JpegImage image = readJpeg(stream, options);
        return image;
    }

    /**
     * Peeks at the next two bytes and rewinds, so the stream position does not change. It returns
     * the marker code only for 0xFF followed by a known, non-0xFF marker; otherwise it returns -1.
     * Since -1 as a byte equals (byte) 0xFF, readJpeg handles that result in its 0xFF case and
     * skips a length-prefixed segment.
     */
    public static byte readSegmentCode(StreamContainer stream) {
        byte segmentCode = -1;
        int ff = stream.readByte();
        byte code = (byte) stream.readByte();
        stream.seek(-2, 1);
        if (ff == 0xff && (code & 0xff) != 0xff
                && com.aspose.email.system.Enum.isDefined(Operators.typeOf(JpegMarker.class), code)) {
            segmentCode = (byte) (code & 0xff);
        }
        return segmentCode;
    }

    public static JpegExifData readExif(StreamContainer stream) {
        JpegExifData metadata = null;
        byte[] buff = new byte[2];
        // Consumes the two marker bytes, so pos points at the big-endian length field, which
        // counts itself but not the marker.
        stream.readBytes(buff);
        long pos = stream.getPosition();
        int count = (stream.readByte() << 8) | stream.readByte();
        byte[] segmentName = new byte[6];
        stream.read(segmentName, 0, Array.boxing(segmentName).getLength());
        // Only the first four of the six identifier bytes are compared. After this read, the
        // stream sits at the embedded TIFF header that openExifStream expects.
        if (StringHelper.areEqual(Encoding.getAscii().getString(segmentName, 0, 4), "Exif")) {
            TiffStreamReader stripStream = null;
            try {
                stripStream = TiffReader.openExifStream(stream.getStream());
                metadata = TiffReader.readMetadata(stripStream);
            } catch (RuntimeException ex) {
                // do nothing
            } finally {
                if (metadata != null) {
                    // The flag is true when the embedded TIFF data was big-endian ("MM").
                    metadata.metadata = Operators.is(stripStream, TiffBigEndianStreamReader.class);
                    // Jumps to the end of the segment whatever the TIFF reader consumed. For
                    // example, with pos = 100 and count = 0x0010 the next marker starts at 116.
                    stream.seek(pos + ((long) count & (long) 0xffff), 0);
                    return metadata;
                }
            }
        }
        stream.seek(pos + ((long) count & (long) 0xffff), 0);
        return metadata;
    }

    /**
     * Advances the stream by two bytes, so after a successful check the position is just past SOI.
     */
    public static boolean isJpegHeader(StreamContainer stream) {
        int first = stream.readByte();
        int second = stream.readByte();
        return first == 0xff && second == 0xd8;
    }

    public static JpegImage readJpeg(StreamContainer stream, LoadOptions options) {
        AdobeSegment qtable = null;
        JpegImage returnImage = null;
        JpegExifData exifData = null;
        JfifSegment jfifData = null;
        // Colour-type codes used below: 0 grayscale, 1 RGB, 2 YCbCr (the default), 3 CMYK, 4 YCCK.
        int bitsPerPixel = 2;
        PixelFormat pixelFormat = PixelFormat.getYCbCr();
        char[] comment = null;
        boolean exifFound = false;
        boolean jfifFound = false;
        boolean dataLoaded = false;
        IccProfileReader segmentBuilder = new IccProfileReader();
        // The header check and the segment walk always start at the beginning of the stream,
        // whatever position it had on entry.
        stream.seek(0, 0);
        JpegStream streamSource = new JpegStream(stream.getStream());
        if (!isJpegHeader(stream)) {
            throw new NotSupportedException();
        }
        JpegDecodeInfo info = new JpegDecodeInfo();
        info.setSource(new JpegStreamSource(streamSource));
        if (Operators.is(options, JpegLoadOptions.class)) {
            info.getOptions().setLoadOptions(Operators.as(options, JpegLoadOptions.class));
        }
        info.getOptions().setIccProfile(segmentBuilder.getProfile());
        info.setReader(streamSource.getReader());

        // The loop stops at the first frame header, so segments after it, such as a later comment,
        // are never read.
        while (dataLoaded == false && stream.getPosition() < stream.getLength()) {
            switch (readSegmentCode(stream)) {
                //Exif
                case (byte) 0xE1:
                    try {
                        if (exifFound == false) {
                            exifData = readExif(stream);
                        } else {
                            skipSegment(stream);
                        }
                    } catch (RuntimeException ex) {
                        // do nothing
                    } finally {
                        // exifFound is set only when metadata was actually parsed. A later APP1
                        // segment is therefore still tried after a non-Exif or failed one, while
                        // parse exceptions are swallowed.
                        exifFound = (exifData != null);
                    }
                    break;
                //Jfif
                case (byte) 0xE0:
                    if (jfifFound == false) {
                        jfifData = JfifSegment.read(stream);
                        jfifFound = true;
                    } else {
                        skipSegment(stream);
                    }
                    break;
                // Reaching scan data or end-of-image before any frame header means the image size
                // and format cannot be known.
                case (byte) 0xDA:
                case (byte) 0xD9:
                    throw new IllegalArgumentException("Cannot parse file");
                case (byte) 0xC0:
                case (byte) 0xC1:
                case (byte) 0xC2:
                    FrameHeader frame = FrameHeader.read(streamSource);
                    // A 3-component frame counts as RGB only when it has a component with id 0;
                    // other 3-component frames keep the YCbCr default.
                    if (frame.getComponents().size() == 1) {
                        bitsPerPixel = 0;
                        pixelFormat = PixelFormat.getGrayscale();
                    } else if ((frame.getComponents().size() == 3) && frame.getComponents().containsKey(0)) {
                        bitsPerPixel = 1;
                        pixelFormat = PixelFormat.getRgb();
                    } else if (frame.getComponents().size() == 4) {
                        bitsPerPixel = 3;
                        pixelFormat = PixelFormat.getCmyk();
                    }
                    // The Adobe transform overrides the guess above, but only if its segment
                    // appeared before the frame header. Transform 0 gives RGB for a 3-component
                    // frame with id 0 and CMYK otherwise, 1 gives YCbCr and 2 gives YCCK.
                    if (qtable != null) {
                        switch (qtable.getTransform()) {
                            case 0:
                                if ((frame.getComponents().size() == 3) && frame.getComponents().containsKey(0)) {
                                    bitsPerPixel = 1;
                                    pixelFormat = PixelFormat.getRgb();
                                } else {
                                    bitsPerPixel = 3;
                                    pixelFormat = PixelFormat.getCmyk();
                                }
                                break;
                            case 1:
                                bitsPerPixel = 2;
                                pixelFormat = PixelFormat.getYCbCr();
                                break;
                            case 2:
                                bitsPerPixel = 4;
                                pixelFormat = PixelFormat.getYcck();
                                break;
                        }
                    }
                    info.setColorType(bitsPerPixel);
                    info.setRawDataSettings(new RawDataSettings());
                    info.getRawDataSettings().setPalette((Palette) null);
                    info.getRawDataSettings().setDitheringMethod(0);
                    info.getRawDataSettings().setColorConverter((ColorConverter) null);
                    // For example, precision 8, three components and width 100 give a line size of
                    // 2400.
                    info.getRawDataSettings().setLineSize((frame.getPrecision() & 0xff) * frame.getComponents().size() * (frame.getWidth() & 0xffff));
                    info.getRawDataSettings().setPixelFormat(pixelFormat);
                    returnImage = new JpegImage(frame.getWidth() & 0xffff, frame.getHeight() & 0xffff, bitsPerPixel, new JpegDataLoader(info), frame);
                    dataLoaded = true;
                    break;
                case (byte) 0xFE:
                    // Skips the marker bytes. The length read next includes its own two bytes,
                    // hence the subtraction; a length of 0x000A gives 8 comment bytes.
                    stream.seek(2, 1);
                    int segmentLength = ((stream.readByte() << 8) | stream.readByte()) - 2;
                    comment = new char[segmentLength & 0xffff];
                    for (int i = 0; i < (segmentLength & 0xffff); i++) {
                        // Each byte is widened to a char one to one, with no charset decoding.
                        comment[i] = (char) stream.readByte();
                    }
                    break;
                case (byte) 0xEE:
                    qtable = AdobeSegment.read(stream);
                    break;
                case (byte) 0xE2:
                    // APP2 segments are passed to the ICC profile reader, whose profile was handed
                    // to the decode options before the loop.
                    segmentBuilder.readSegment(stream);
                    break;
                case (byte) 0xEF:
                case (byte) 0xFF:
                    skipSegment(stream);
                    break;
                default:
                    skipSegment(stream);
                    break;
            }
        }

        // This is reached when the stream ends without any frame header.
        if (returnImage == null) {
            throw new IllegalArgumentException("Cannot parse file");
        }
        returnImage.setJfif(jfifData);
        returnImage.setExif(exifData);
        returnImage.setComment(comment);
        return returnImage;
    }

    public static void skipSegment(StreamContainer stream) {
        stream.seek(2, 1);
        // Skips the two marker bytes, reads the big-endian length and skips length minus 2. For
        // example, a length of 0x0012 moves the stream 16 bytes past the length field, to the next
        // marker.
        stream.seek((((stream.readByte() << 8) | stream.readByte()) & 0xffff) - 2, 1);
    }
}
