/*
 * Reads a JPEG stream's header segments up to the start of scan and turns them into a JpegImage.
 * readJpegState checks the two signature bytes, then loops over markers: a frame header fixes
 * color model, size and scan reader; JFIF, Adobe, Exif, ICC and comment segments are collected;
 * listed frame types throw; anything else is skipped by its length. readJpeg then copies that
 * JpegState into a JpegImage. readExif and skipSegment both read a two-byte length that counts
 * itself, so the payload is length minus 2.
 */
package com.belvovio.parser.internal.c.a.i.t.imaging.gif;

import com.belvovio.parser.internal.core.api.imaging.engine.Exceptions.InvalidOperationException;
import com.belvovio.parser.internal.core.api.imaging.engine.Exceptions.NotSupportedException;
import com.belvovio.parser.internal.core.api.imaging.engine.buffers.ColorModel;
import com.belvovio.parser.internal.buffers.FillOptions;
import com.belvovio.parser.internal.buffers.IccProfiles;
import com.belvovio.parser.internal.buffers.ImageFilter;
import com.belvovio.parser.internal.buffers.OffsetStream;
import com.belvovio.parser.internal.core.api.imaging.engine.buffers.RenderOptions;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.encoding.Utf8Encoding;
import com.belvovio.parser.internal.core.api.imaging.engine.errors.InvalidDataException;
import com.belvovio.parser.internal.core.api.imaging.engine.errors.ParserException;
import com.belvovio.parser.internal.core.api.imaging.engine.exif.ByteWriter;
import com.belvovio.parser.internal.core.api.imaging.engine.exif.ExtendedByteWriter;
import com.belvovio.parser.internal.core.api.imaging.engine.frame.AdobeHeader;
import com.belvovio.parser.internal.c.a.i.t.frame.DecodingContext;
import com.belvovio.parser.internal.c.a.i.t.frame.FrameHeader;
import com.belvovio.parser.internal.core.api.imaging.engine.frame.JfifHeader;
import com.belvovio.parser.internal.c.a.i.t.frame.JpegImage;
import com.belvovio.parser.internal.c.a.i.t.frame.JpegMarkerReader;
import com.belvovio.parser.internal.core.api.imaging.engine.frame.TiffEmptyFrame;
import com.belvovio.parser.internal.core.api.imaging.engine.frame.TiffRgbFrame;
import com.belvovio.parser.internal.common.drawing.imaging.core.icc.IccProfile;
import com.belvovio.parser.internal.core.api.imaging.engine.jpeg.JpegEncoder;
import com.belvovio.parser.internal.c.a.i.t.blocks.ExifWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.imaging.settings.CodecSettings;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.io2.MemoryStream;

public class JpegParser {

    /**
     * Reads one segment from its length field on and returns the parsed metadata, or null when the
     * payload does not start with "Exif" or parsing throws a RuntimeException; either way the
     * whole segment has already been copied out, so the caller can go on to the next marker.
     */
    public static ExifWriter readExif(JpegMarkerReader reader)
    {
        int[] lengthHolder = new int[]{0};
        reader.readShort(lengthHolder);
        int length = lengthHolder[0];
        // The length counts its own two bytes, so a field of 16 leaves 14 payload bytes, and a
        // field below 2 is rejected.
        length -= 2;
        if (length < 0)
        {
            throw new ParserException("Cannot parse file.", new InvalidDataException("Invalid segment length."));
        }
        MemoryStream stream = new MemoryStream();
        int readed;
        byte[] buffer = new byte[length];
        // Copies the payload into memory in chunks; i is the count still owed, reduced by what
        // each readBytes call returns, and running out of data first is an error.
        for (int i = length; i > 0; i -= readed)
        {
            if (!reader.hasMoreData())
            {
                throw new ParserException("Cannot parse file.", new InvalidDataException("Not enough data in stream."));
            }
            readed = reader.readBytes(buffer, i);
            stream.write(buffer, 0, readed);
        }
        // Rewinds and reads the first six bytes as a signature, leaving the stream just past them
        // when it is handed on for parsing.
        stream.seek(0L, 0);
        byte[] data = new byte[6];
        stream.read(data, 0, data.length);
        String exif = EncodingProvider.getDefault().getString(data, 0, data.length);
        ExifWriter writer = null;
        if (StringHelper.startsWithCurrent(exif, "Exif"))
        {
            try
            {
                ByteWriter block = TiffImageReader.readExif(stream);
                writer = TiffImageReader.readImageInfo(block);
                if (writer != null)
                {
                    writer.setSink(TypeHelper.IsInstance(block, ExtendedByteWriter.class));
                }
            }
            catch (RuntimeException ex)
            {
                return null;
            }
        }
        return writer;
    }

    /**
     * Consumes two bytes whether or not they match, so readJpegState seeks to 0 before calling it.
     */
    public static boolean isJpegStart(OffsetStream stream) {
        int a = stream.readByte();
        int b = stream.readByte();
        return (a == 0xFF) && (b == TypeHelper.convertNumber(Byte.valueOf((byte)0xD8), 6));
    }

    /**
     * Instance entry point that only delegates to the static readJpeg.
     */
    public ImageFilter parse(OffsetStream stream, FillOptions parserSettings) {
        return readJpeg(stream, parserSettings);
    }

    /**
     * Builds the image from the collected state; the scan reader gets its image only after the
     * JpegImage exists, since the reader was created before any image.
     */
    public static JpegImage readJpeg(OffsetStream stream, FillOptions settings) {
        JpegState state = readJpegState(stream, settings);
        JpegImage j = new JpegImage(state.getHeight(), state.getWidth(), state.getColorSpace(), state.getScanReader());
        j.setPreview(state.getExifBlock());
        j.finishRender(state.getThumbnail());
        state.getScanReader().setImage(j);
        j.setMetadata(state.getJfifHeader());
        j.setExif(state.getMetadata());
        j.setText(state.getComment());
        return j;
    }

    /**
     * Walks markers until the start-of-scan marker and records what it found. CodecSettings, if
     * given, force the color type; otherwise a default from the TiffRgbFrame is installed and the
     * color type is detected from the headers. Each case reads or skips its whole segment before
     * the loop reads the next marker.
     */
    public static JpegState readJpegState(OffsetStream stream, FillOptions settings) {
        JpegState state = new JpegState();

        TiffRgbFrame trf = new TiffRgbFrame();

        stream.seek(0L, 0);
        if (!isJpegStart(stream)) {
            throw new ParserException("Cannot parse file.", new InvalidDataException("Not a jpeg data."));
        }
        JpegEncoder encoder = new JpegEncoder();
        encoder.setContext(new DecodingContext(stream));

        if (TypeHelper.IsInstance(settings, CodecSettings.class)) {
            encoder.getContext().setCodecSettings(TypeHelper.CastTo(settings, CodecSettings.class));
        } else {
            encoder.getContext().setCodecSettings(trf.createDefault());
        }

        // Recorded after the two signature bytes have been read, so it is position 2.
        encoder.setStartPosition(stream.getPosition());


        ExifWriter exifMetadata = null;

        JfifHeader jfifHeader = null;
        AdobeHeader adobeHeader = null;
        boolean isExif = false;
        boolean isJfif = false;

        boolean isReady = false;
        byte[] comment = null;
        // The end-of-image marker and the unsupported frame markers throw; only the scan marker
        // ends the loop normally.
        while (!isReady) {

            byte marker = encoder.getContext().getBitReader().readMarker();
            switch (marker) {
                // baseline, extended sequential and progressive frames
                case -64:
                case -63:
                case -62:
                    // Markers -64 and -63 are both read as a -64 frame; only -62 keeps its own
                    // type.
                    byte frameType = (byte)(marker == -62 ? -62 : -64);

                    FrameHeader frameHeader = FrameHeader.readFrom(encoder.getContext().getBitReader(), frameType);
                    int colorType = 1;
                    // The level picks the color type directly: 0 gives 0, 1 gives 3, 2 gives 4, 3
                    // gives 5, 4 gives 2, and any other level keeps the default 1.
                    if (TypeHelper.IsInstance(settings, CodecSettings.class)) {
                        switch (TypeHelper.CastTo(settings, CodecSettings.class).getLevel()) {
                            case 0:
                                colorType = 0;
                                break;
                            case 1:
                                colorType = 3;
                                break;
                            case 2:
                                colorType = 4;
                                break;
                            case 3:
                                colorType = 5;
                                break;
                            case 4:
                                colorType = 2;
                        }

                    } else {
                        // Only JFIF and Adobe headers read before this frame marker can affect
                        // detection, since they are passed as they stand at this point.
                        colorType = detectColorSpace(frameHeader, adobeHeader, jfifHeader);
                    }

                    ColorModel cModel;

                    switch (colorType) {
                        case 0:
                            cModel = ColorModel.grayscale();
                            break;
                        case 1:
                        case 2:
                            cModel = ColorModel.rgb24BppAlt();
                            // Types 1 and 2 share one color model and are stored as 1, so with a
                            // level 4 setting the state and encoder receive 1, not 2.
                            colorType = 1;
                            break;
                        case 3:
                            cModel = ColorModel.yCbCr();
                            break;
                        case 4:
                            cModel = ColorModel.cmyk();
                            break;
                        case 5:
                            cModel = ColorModel.ycck();
                            break;
                        default:
                            throw new InvalidOperationException();
                    }

                    state.setColorSpace(colorType);
                    encoder.setColorSpace(colorType);
                    encoder.setRenderOptions(new RenderOptions());
                    encoder.getRasterSource().setReader(null);
                    encoder.getRasterSource().setOffset(0);
                    encoder.getRasterSource().setCompositor(null);

                    encoder.getRasterSource().setStride(TypeHelper.convertNumber(Byte.valueOf(frameHeader.getPrecision()), 6) * frameHeader.getComponents().length * TypeHelper.convertNumber(Integer.valueOf(frameHeader.getMaxVertical()), 8));
                    encoder.getRasterSource().setColorModel(cModel);

                    encoder.getContext().setFrameHeader(frameHeader);

                    state.setHeight(TypeHelper.convertNumber(Integer.valueOf(frameHeader.getMaxVertical()), 8));
                    state.setWidth(TypeHelper.convertNumber(Integer.valueOf(frameHeader.getRestartInterval()), 8));

                    state.setScanReader(new TiffEmptyFrame(encoder));

                    // Runs only when the stream reports a positive length, and rewinds the context
                    // stream to position 0 before IccProfile reads it.
                    if (encoder.getContext().getStream().getLength() > 0L) {
                        encoder.getContext().getStream().seek(0L, 0);
                        state.setExifBlock(new IccProfile(encoder.getContext().getStream()));
                        state.setThumbnail(IccProfiles.loadSystemProfile());
                    }
                    break;
                // end of image before start of scan
                case -39:
                    throw new ParserException("Cannot parse file.", new InvalidDataException("Not enough data in stream."));
                // start of scan
                case -38:
                    isReady = true;
                    break;
                // Only the first of these segments is parsed as a JFIF header; repeats are skipped
                // by length.
                case -32:
                    if (!isJfif) {
                        jfifHeader = JfifHeader.read(encoder.getContext().getBitReader());
                        isJfif = true;
                    } else {
                        skipSegment(encoder.getContext().getBitReader());
                    }
                    break;
                case -31:
                    // Parsing is tried again on each such segment until one yields metadata; an
                    // exception from reading or skipping is swallowed, and finally keeps isExif
                    // true only while metadata is held. For example, a first segment without the
                    // "Exif" prefix gives null, so the next one is still parsed.
                    try {
                        if (!isExif) {
                            exifMetadata = readExif(encoder.getContext().getBitReader());
                        } else {
                            skipSegment(encoder.getContext().getBitReader());
                        }
                        isExif = exifMetadata != null;
                    } catch (RuntimeException ex) {
                    } finally {
                        isExif = exifMetadata != null;
                    }
                    break;
                case -30:
                    trf.readIccData(encoder.getContext().getBitReader());
                    break;
                case -17:
                    skipSegment(encoder.getContext().getBitReader());
                    break;
                // A later segment of this kind replaces an earlier Adobe header.
                case -18:
                    adobeHeader = AdobeHeader.read(encoder.getContext().getBitReader());
                    break;
                // comment segment
                case -2:
                    // Each comment segment replaces the previous one, so only the last is kept; it
                    // is read byte by byte and decoded as UTF-8 after the loop.
                    int[] lengthHolder = new int[]{0};
                    encoder.getContext().getBitReader().readShort(lengthHolder);
                    int len = lengthHolder[0];
                    len -= 2;
                    if (len < 0) {
                        throw new ParserException("Cannot parse file.", new InvalidDataException("Invalid segment length."));
                    }

                    comment = new byte[len];

                    for (int i = 0; i < len; i++) {
                        int[] data = new int[]{0};
                        encoder.getContext().getBitReader().readByte(data);

                        comment[i] = (byte)data[0];
                    }

                    break;
                // These frame markers are rejected with NotSupportedException, and the message
                // shows the marker as a signed byte such as -51.
                case -51:
                case -50:
                case -49:
                case -55:
                case -54:
                case -53:
                case -59:
                case -58:
                case -57:
                case -61:
                    throw new ParserException(StringHelper.formatWithArgs("Format {0} is not supported", new Object[]{Byte.valueOf(marker)}), new NotSupportedException());
                // Every other marker, -1 included, is taken to carry a length field and is skipped
                // by it.
                case -1:
                default:
                    skipSegment(encoder.getContext().getBitReader());
            }
        }
        state.setJfifHeader(jfifHeader);
        state.setMetadata(exifMetadata);
        // With no comment segment the state's comment stays null.
        if (comment != null) {
            state.setComment(Utf8Encoding.getDefault().getString(comment, 0, comment.length));
        }
        return state;
    }

    /**
     * Reads the self-inclusive two-byte length and skips the rest; a field of 2 skips nothing, and
     * anything smaller throws.
     */
    public static void skipSegment(JpegMarkerReader reader) {
        int[] lengthHolder = new int[]{0};
        reader.readShort(lengthHolder);
        if (lengthHolder[0] < 2) {
            throw new ParserException("Cannot parse file.", new InvalidDataException("Invalid segment length."));
        }
        reader.skipBytes(lengthHolder[0] - 2);
    }

    /**
     * Maps component count and headers to a color type. One component gives 0. Three give 3 when a
     * JFIF header exists, else 1 for Adobe transform 0 and 3 for any other transform, else 2 when
     * the component ids are 82, 71 and 66, else 3. Four give 4 unless an Adobe header has a
     * nonzero transform, which gives 5. Any other count throws.
     */
    private static int detectColorSpace(FrameHeader frameHeader, AdobeHeader adobeHeader, JfifHeader jfifHeader)
    {
        switch (frameHeader.getComponents().length)
        {
            case 1:
                return 0;
            case 3:
                if (jfifHeader != null)
                {
                    return 3;
                }
                if (adobeHeader != null)
                {
                    return TypeHelper.convertNumber(Byte.valueOf(adobeHeader.getTransform()), 6) == 0 ? 1 : 3;
                }
                if ((TypeHelper.convertNumber(Byte.valueOf(frameHeader.getComponents()[0].getId()), 6) == 82) &&
                        (TypeHelper.convertNumber(Byte.valueOf(frameHeader.getComponents()[1].getId()), 6) == 71) &&
                        (TypeHelper.convertNumber(Byte.valueOf(frameHeader.getComponents()[2].getId()), 6) == 66))
                {
                    return 2;
                }
                return 3;
            case 4:
                if (adobeHeader != null) {
                    // Transform 2 and every value other than 0 give the same result, 5.
                    switch (adobeHeader.getTransform()) {
                        case 0:
                            return 4;
                        case 2:
                            return 5;
                        default:
                            return 5;
                    }
                }
                return 4;
        }
        throw new ParserException("Following jpeg colorspace is not supported yet.", new NotSupportedException());
    }
}
