/*
 * Parses a JPEG stream up to its start-of-scan marker and turns the header data into a JpegImage
 * whose pixels are decoded later through a reader-backed color model. load calls createImage,
 * which calls parse; parse walks the segments and records each marker's offsets. It collects JFIF,
 * EXIF/XMP, ICC, APP13, Adobe, comment and JPEG-LS preset data. When a frame header arrives, parse
 * hands off to one of three add*Frame methods, which pick a color format and build a baseline,
 * lossless or JPEG-LS reader. Frame setup runs as soon as the frame marker is read, so only
 * metadata segments that come earlier in the stream affect color detection. After each load, the
 * static metadataCache is swapped under a static lock and is shared by every instance and thread.
 */
package com.belvovio.parser.internal.c.a.i.t.imagehandlers;

import com.belvovio.parser.internal.graphics.ColorPalette;
import com.belvovio.parser.internal.graphics.ColorType;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.image.engine.graphics.ImageLoader;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.PixelFormat;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.image.engine.graphics.core.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.image.engine.graphics.core.Exceptions.BaseException;
import com.belvovio.parser.internal.image.engine.graphics.core.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.image.engine.graphics.core.collections.ByteKeyedMap;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.ContextAware;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.c.a.i.t.imageerrors.ColorModelException;
import com.belvovio.parser.internal.c.a.i.t.jpeg.AdobeMarker;
import com.belvovio.parser.internal.image.engine.graphics.core.jpeg.App13Segment;
import com.belvovio.parser.internal.c.a.i.t.jpeg.IccProfile;
import com.belvovio.parser.internal.image.engine.graphics.core.jpeg.JpegDecoderState;
import com.belvovio.parser.internal.image.engine.graphics.core.jpeg.JpegHeader;
import com.belvovio.parser.internal.c.a.i.t.jpeg.JpegImageSink;
import com.belvovio.parser.internal.c.a.i.t.jpeg.JpegScanHeader;
import com.belvovio.parser.internal.c.a.i.t.jpeg.JpegStreamReader;
import com.belvovio.parser.internal.c.a.i.t.jpeg.ScanComponent;
import com.belvovio.parser.internal.image.engine.graphics.core.jpegmarkers.JpegMarker;
import com.belvovio.parser.internal.image.engine.graphics.core.loadoptions.JpegLoadOptions;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.image.engine.graphics.core.offsets.ColorSet;
import com.belvovio.parser.internal.imaging.pixels.IBoundsProvider;
import com.belvovio.parser.internal.imaging.pixels.IccProfiles;
import com.belvovio.parser.internal.image.engine.graphics.core.readers.BaselineJpegReader;
import com.belvovio.parser.internal.image.engine.graphics.core.readers.JpegLsReader;
import com.belvovio.parser.internal.image.engine.graphics.core.readers.LosslessJpegReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.encoding.Utf8Encoding;
import com.belvovio.parser.internal.image.engine.graphics.core.textio.StreamTextReader;
import com.belvovio.parser.internal.image.engine.graphics.core.xmpparsing.XmpPacketParser;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.ImageException2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.TiffValidationException;
import com.belvovio.parser.internal.core.lib.imaging.exif.TiffDirectory;
import com.belvovio.parser.internal.core.lib.imaging.exif.TiffWriter;
import com.belvovio.parser.internal.graphics.ff.jpeg.JpegImage;
import com.belvovio.parser.internal.image.engine.graphics.ff.jpeg.JpegLsParameters;
import com.belvovio.parser.internal.graphics.ff.jpeg.JpegSegment;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.BigEndianReader;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;
import com.belvovio.parser.internal.runtime.EnumFormatter;
import com.belvovio.parser.internal.runtime.EnumHelper;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.graphics.sources.StreamSource;
import com.belvovio.parser.internal.xmp.XmpMeta2;

/**
 * Jpeg Loader
 */

public class JpegLoader implements ImageLoader, ContextAware {
    /**
     * The lock
     */
    private static final Object lock = new Object();

    /**
     * Marker offsets of the last loaded image.
     */
    private static ByteKeyedMap<ColorSet> metadataCache = new ByteKeyedMap<ColorSet>();

    /**
     * Все пары: тип маркера, смещение после обнаружения маркера для быстрого последующего поиска.
     *
     * @return A hashtable
     */
    public static ByteKeyedMap<ColorSet> getMetadataCache() {
        // Returns the shared static map without taking the lock. createImage replaces the whole
        // map on every load, so callers see the offsets of whichever image any instance loaded
        // last.
        return metadataCache;
    }

    /**
     * Memory scope supplied through setContext; it stays null until set.
     */
    private MemoryScope colorModel;

    @Override
    public final MemoryScope getContext() {
        // Falls back to MemoryScope.root while no scope has been set, so load always passes a
        // non-null context to the readers and sinks.
        return this.colorModel != null ? this.colorModel : MemoryScope.root;
    }

    @Override
    public final void setContext(MemoryScope value) {
        this.colorModel = value;
    }

    /**
     * Reads the marker.
     *
     * @param stream The stream.
     * @return The marker.
     */
    private static byte readMarker(OffsetStream stream) {
        // The one-element array is an out-parameter that readByteInto fills; onBegin becomes 1
        // when the stream ended. Every end-of-stream exit returns 0xFF.
        byte[] value = new byte[]{0};
        int onBegin = (readByteInto(stream, value)) ? 0 : 1;
        byte marker = value[0];
        if (onBegin != 0) {
            return (byte) 0xFF;
        }
        // Any bytes before the next 0xFF prefix are read and discarded.
        while ((marker & 0xFF) != 0xFF) {
            onBegin = (readByteInto(stream, value)) ? 0 : 1;
            marker = value[0];
            if (onBegin != 0) {
                return (byte) 0xFF;
            }
        }
        // Since byte is signed, -1 is 0xFF, so this loop skips fill bytes. For example, FF FF FF
        // D8 yields D8.
        do {
            onBegin = (readByteInto(stream, value)) ? 0 : 1;
            marker = value[0];
            if (onBegin != 0) {
                return (byte) 0xFF;
            }
        }
        while (marker == -1); // заполнение FF
        // A code that JpegMarker does not define also returns 0xFF, the same value as end of
        // stream, so callers cannot tell the two apart.
        if (EnumHelper.isDefinedAny(TypeHelper.typeOf(JpegMarker.class), marker)) {
            return marker;
        }
        return (byte) 0xFF;
    }

    /**
     * Reads the app segment.
     *
     * @param reader   The reader.
     * @param exifData The meta.
     * @param metaData The meta data.
     */
    private static void readAppSegment(JpegStreamReader reader, TiffWriter[] exifData,
                                       XmpMeta2[] metaData) {
        int length = 0;
        int[] lengthRef = new int[]{length};
        // The stored length counts its own two bytes. A value of 16 leaves 14 payload bytes.
        reader.readUShort(lengthRef);
        length = lengthRef[0];
        length -= 2; // с учетом байтов на длину
        // Stored lengths of 0 or 1 become negative here and are rejected.
        if (length < 0)
            throw new ImageException2("Cannot parse file.", new UnsupportedFormatException("Invalid segment length."));

        MemoryStream stream = new MemoryStream();
        int left = length;
        while (left > 0) {
            // A fresh buffer of the full length is made on each pass, but only the first left
            // bytes of it are filled and copied.
            byte[] bytesRead = new byte[length];

            if (!reader.hasRemaining())
                throw new ImageException2("Cannot parse file.", new UnsupportedFormatException("Not enough data in stream."));

            // Short reads are accumulated: the loop keeps reading until left reaches zero, and it
            // fails only when the reader reports no remaining data.
            int count = reader.read(bytesRead, 0, left);
            stream.write(bytesRead, 0, count);
            left -= count;
        }
        // The whole payload, including its identifying header, is passed on so that readExifOrXmp
        // can decide between EXIF and XMP.
        readExifOrXmp(stream, exifData, metaData);
    }

    /**
     * Determines whether is jpeg.
     *
     * @param stream The stream.
     * @return <c>true</c> if s jpeg; otherwise, <c>false</c>.
     */
    static boolean isJpeg(OffsetStream stream) {

        // Consumes the first two bytes and checks for the SOI pair FF D8. At end of stream
        // readByte yields -1, so a stream shorter than two bytes returns false.
        int b1 = stream.readByte();
        int b2 = stream.readByte();

        return (b1 == 0xff && b2 == 0xD8);
    }

    /**
     * Создать образ.
     *
     * @param stream   The stream.
     * @param renderTag The render tag.
     * @param context  The context.
     * @return The image.
     */
    private static JpegImage createImage(OffsetStream stream, RenderState renderTag,
                                         MemoryScope context) {
        // Everything below depends on parse having seen a frame header; the width, height, color
        // depth and color model all come from add*Frame.
        ImageLoadState info = parse(stream, renderTag, context);

        // The color-depth argument is the format code set by add*Frame: 0 grayscale, 1 RGB, 3
        // YCbCr, 4 CMYK or 5 YCCK.
        JpegImage image = JpegImage.create(info.getWidth(), info.getHeight(), info.getColorDepth(), info.getColorModel());
        // The adapter reads the image's preview and thumbnail through getters on each call.
        // Because of that, the values assigned a few lines below are still visible to the color
        // model.
        info.getColorModel().setBoundsProvider(new JpegImageAdapter(image));

        final Object lockObject = lock;
        synchronized (lockObject) {
            // Only the reference is swapped, under the static lock. The map was built privately in
            // parse, so readers see either the old map or the complete new one.
            metadataCache = info.getFrames(); // indivisible op
        }
        // Preview receives the embedded ICC profile stream and thumbnail receives the sRGB v4
        // profile, as stored by add*Frame. Both stay unset when the file has no ICC data.
        image.setPreview(info.getPalette());
        image.setThumbnail(info.getTransparentColor());
        image.setMetadata(info.getMetadata());
        image.setExifData(info.getDimensions());
        image.setJfif(info.getJpegData());
        image.setComment(info.getLabel());
        image.setData(info.getData());

        // The caller's tag is copied only when both the render state and its tag are non-null.
        if (renderTag != null && renderTag.getTag() != null) {
            image.setTag(renderTag.getTag());
        }

        return image;
    }

    /**
     * Parses the specified stream.
     *
     * @param stream   The stream.
     * @param renderTag The render tag.
     * @param context  The context.
     * @return The load info.
     */
    public static ImageLoadState parse(OffsetStream stream, RenderState renderTag,
                                       MemoryScope context) {
        ImageLoadState loadInfo = new ImageLoadState();
        // Local offset map, filled by updateEntry for every marker read. It is published to
        // loadInfo, and from there to metadataCache, only after the scan loop ends.
        ByteKeyedMap<ColorSet> metadata = new ByteKeyedMap<ColorSet>();

        // Collects every APP2 segment. Its profile data is attached to the decoder state before
        // any segment is read.
        IccProfile iccProfile = new IccProfile();
        final Object syncRoot = stream.getSyncRoot();
        // The whole scan holds the stream's sync root, so the seek and the reads that follow are
        // not interleaved with other code locking the same object.
        synchronized (syncRoot)
        {
            // Rewinds so detection always starts at the SOI bytes, whatever position the caller
            // left.
            stream.seek(0, 0);

            if (!isJpeg(stream))
                throw new ImageException2("Cannot parse file.", new UnsupportedFormatException("Not a jpeg data."));

            // The reader starts right after the two SOI bytes consumed by isJpeg.
            JpegStreamReader reader = new JpegStreamReader(stream);

            JpegDecoderState frame = new JpegDecoderState(reader);
            frame.setLoadOptions(TypeHelper.CastTo(renderTag, JpegLoadOptions.class));
            frame.setIccData(iccProfile.getProfileData());

            XmpMeta2 jpegXmp = null;
            TiffWriter jpegExif = null;
            JpegSegment jfif = null;
            App13Segment comment = null;
            AdobeMarker adobe = null;
            boolean isCompleted = false;
            byte[] comments0 = null;

            // read all segments up to the start of scan
            while (!isCompleted) {
                // The position is taken before the marker is read, so the stored offset points at
                // or before the marker's FF prefix.
                int position = reader.getPosition();
                byte marker = reader.readMarker();

                // сохраняем смещение каждого маркера
                updateEntry(metadata, marker, position);

                // The marker is a signed byte, so each case constant is cast to byte to match
                // values of 0x80 and above.
                switch (marker) {
                    case (byte) 0xC1: // Extended sequential DCT
                    case (byte) 0xC0: // SOF
                    {
                        // C1 is read with the C0 tag, so extended sequential frames are handled
                        // exactly like baseline ones.
                        frame.setHeader(JpegHeader.read(reader, (byte) 0xC0));
                        // Color detection receives only the Adobe, JFIF, EXIF and XMP segments
                        // read so far; any that appear after the frame header are ignored for this
                        // decision.
                        addBaselineFrame(loadInfo, renderTag, frame, adobe, jfif, jpegExif, jpegXmp, context);
                        break;
                    }
                    case (byte) 0xC2: // Progressive DCT
                    {
                        frame.setHeader(JpegHeader.read(reader, (byte) 0xC2));
                        addBaselineFrame(loadInfo, renderTag, frame, adobe, jfif, jpegExif, jpegXmp, context);
                        break;
                    }
                    case (byte) 0xC3: // Lossless
                    {
                        frame.setHeader(JpegHeader.read(reader, (byte) 0xC3));
                        addLosslessFrame(loadInfo, renderTag, frame, adobe, jfif, jpegExif, jpegXmp, context);
                        break;
                    }

                    case (byte) 0xC5: // Differential sequential DCT
                    case (byte) 0xC6: // Differential progressive DCT
                    case (byte) 0xC7: // Differential lossless
                    case (byte) 0xC9: // Extended sequential DCT
                    case (byte) 0xCA: // Progressive DCT
                    case (byte) 0xCB: // Lossless
                    case (byte) 0xCD: // Differential sequential DCT
                    case (byte) 0xCE: // Differential progressive DCT
                    case (byte) 0xCF: // Differential lossless

                        // The message names the marker through EnumFormatter, and the
                        // NotSupportedException2 cause marks the frame type as unsupported rather
                        // than corrupt.
                        throw new ImageException2(StringHelper.formatWithArgs("Format {0} is not supported", new Object[]{EnumFormatter.toString(JpegMarker.class, marker)}), new NotSupportedException2());

                    case (byte) 0xD9: // End of image
                    {
                        // Reaching end of image before any scan means there is no pixel data. The
                        // error carries the frame's component list.
                        TiffValidationException error = new TiffValidationException("Not enough data in stream.", 1);
                        error.setComponents(frame.getHeader().getComponents());
                        throw new ImageException2("Cannot parse file.", error);
                    }

                    case (byte) 0xDA: // Goto scan
                    {
                        // Only JPEG-LS frames have their scan header parsed here. For other frames
                        // the reader stays just after the SOS marker, at the segment's length
                        // field, which is where the scan decoder starts.
                        if (frame.getHeader().getMarker() == (byte) 0xF7) {
                            // JPEG-LS frame (F7): read the scan header
                            frame.setScanHeader(JpegScanHeader.readScanHeader(reader, frame.getHeader()));
                        }

                        // parsing stops at the start of scan
                        isCompleted = true;
                        break;
                    }

                    case (byte) 0xE0: // JFIF
                    {
                        // The first JFIF segment wins; later ones are skipped using their length
                        // field.
                        if (jfif == null) {
                            jfif = JpegSegment.read(reader);
                        } else {
                            // уже определен, пропускаем сегмент
                            skipSegment(reader);
                        }

                        break;
                    }

                    case (byte) 0xE1: // EXIF table
                    {
                        try {
                            // APP1 is read while either EXIF or XMP is still missing.
                            // readExifOrXmp fills only the slot that matches the segment header,
                            // so a second EXIF segment can replace the first one while XMP is
                            // still absent.
                            if (jpegExif == null || jpegXmp == null) {
                                TiffWriter[] jpegExifArray = new TiffWriter[]{jpegExif};
                                XmpMeta2[] jpegXmpArray = new XmpMeta2[]{jpegXmp};
                                readAppSegment(reader, jpegExifArray, jpegXmpArray);
                                jpegExif = jpegExifArray[0];
                                jpegXmp = jpegXmpArray[0];
                            } else {
                                // уже определен, пропускаем сегмент
                                skipSegment(reader);
                            }
                        } catch (RuntimeException e) {
                            DebugLog.logMessage("Error!");
                            DebugLog.logThrowable(e);
                        }

                        break;
                    }

                    case (byte) 0xE2: // ICC Profile
                    {
                        iccProfile.read(reader);
                        break;
                    }

                    case (byte) 0xED: // APP13
                    {
                        // Each APP13 replaces the previous one, so the last one in the stream is
                        // kept.
                        comment = App13Segment.read(reader);
                        break;
                    }

                    case (byte) 0xEE: // Adobe
                    {
                        // The last Adobe segment before the frame header is the one used by
                        // detectColorFormat.
                        adobe = AdobeMarker.read(reader);
                        break;
                    }

                    case (byte) 0xF7: // JPEG-LS
                    {
                        frame.setHeader(JpegHeader.read(reader, (byte) 0xF7));
                        addJpegLsFrame(loadInfo, renderTag, frame, adobe, jfif, jpegExif, jpegXmp, context);
                        break;
                    }

                    case (byte) 0xF8: // LSE
                    {
                        // Skips the two-byte segment length without checking it, then reads the
                        // one-byte LSE type ID.
                        reader.skipBytes(2);
                        int hEntry = 0;
                        int[] hEntryRef = new int[]{hEntry};
                        reader.readUByte(hEntryRef);
                        hEntry = hEntryRef[0];
                        if (hEntry == 0x1) {
                            // процесс LSE
                            frame.setLsParameters(readLseParameters(reader));
                            break;
                        } else {
                            String msg = StringHelper.concatAll(new String[]{"Unknown/unsupported LSE type ", IntConverter.toString(hEntry), " encountered. Only X'01' is supported."});
                            throw new ImageException2(msg);
                        }
                    }

                    case (byte) 0xFE: // Comment
                    {
                        int comment0Length = 0;
                        int[] onFe = new int[]{comment0Length};
                        reader.readUShort(onFe);
                        comment0Length = onFe[0];
                        // The length includes its own two bytes. A stored value below 2 is
                        // rejected.
                        comment0Length -= 2;
                        if (comment0Length < 0)
                            throw new ImageException2("Cannot parse file.", new UnsupportedFormatException("Invalid segment length."));
                        // если комментарий очень большой, то перезаписываем его
                        comments0 = new byte[comment0Length];

                        for (int i = 0; i < comment0Length; i++) {
                            int[] onFex = new int[]{0};
                            reader.readUByte(onFex);
                            comments0[i] = (byte) onFex[0];
                        }

                        break;
                    }
                    default:
                        // Every other marker, including tables and unlisted APPn segments, is
                        // skipped by its length field.
                        skipSegment(reader);
                        break;
                }
            }
            // Gives the offsets collected for each marker to the load state. createImage later
            // publishes them as metadataCache.
            loadInfo.setFrames(metadata);
            // Хранение данных
            loadInfo.setJpegData(jfif);
            loadInfo.setDimensions(jpegExif);
            loadInfo.setMetadata(jpegXmp);

            if (comment != null) {
                loadInfo.setData(comment.getData());
            }

            if (comments0 != null) {
                loadInfo.setLabel(Utf8Encoding.getInstance().getString(comments0));
            }
        }
        return loadInfo;
    }

    /**
     * Adds the baseline frame.
     *
     * @param loadInfo    The load info.
     * @param renderTag    The renderTag tag.
     * @param frame       The frame.
     * @param adobe       The adobe.
     * @param jfif        The jfif.
     * @param jpegExif    The jpeg exif.
     * @param jpegXmp     The jpeg XMP.
     * @param context     The context.
     */
    private static void addBaselineFrame(ImageLoadState loadInfo, RenderState renderTag, JpegDecoderState frame, AdobeMarker adobe, JpegSegment jfif, TiffDirectory jpegExif, XmpMeta2 jpegXmp, MemoryScope context) {
        // Masked to unsigned 16 bits, so a header value that reads as -1 becomes 65535.
        loadInfo.setWidth(frame.getHeader().getWidth() & 0xFFFF);
        loadInfo.setHeight(frame.getHeader().getHeight() & 0xFFFF);
        JpegLoadOptions loadTag = TypeHelper.CastTo(renderTag, JpegLoadOptions.class);

        int colorFormat = 0;
        // An explicit color space in JpegLoadOptions takes priority over detection from the
        // component count and markers.
        if (loadTag != null) {
            colorFormat = mapColorSpace(loadTag.getColorSpace());
        } else {
            colorFormat = detectColorFormat(frame.getHeader(), adobe, jfif, jpegExif, jpegXmp);
        }

        byte bitsPerComponent = (byte) (frame.getHeader().getBitsPerComponent());

        PixelFormat format;
        switch (colorFormat) {
            case 0:
                format = PixelFormat.ofGrayscale(bitsPerComponent & 255);
                break;
            case 1:
            case 2:
                // Both 1 and 2 collapse to 1. For example, an Adobe transform of 0 with three
                // components is detected as 2 and stored as 1 with an RGB pixel format.
                colorFormat = 1;
                format = PixelFormat.ofRgb(bitsPerComponent & 255);
                break;
            case 3:
                format = PixelFormat.ofYCbCr(bitsPerComponent & 255);
                break;
            case 4:
                format = PixelFormat.ofCmyk(bitsPerComponent & 255);
                break;
            case 5:
                // YCCK
                format = PixelFormat.ofYcck(bitsPerComponent & 255);
                break;
            default:
                throw new ArgumentOutOfRangeException2();
        }

        BaselineJpegReader stream = new BaselineJpegReader();
        stream.setState(frame);
        stream.setColorType(colorFormat);
        stream.setRawDataSettings(new RawDataSettings());
        stream.getRawDataSettings().setRasterData(null);
        stream.getRawDataSettings().setBitsPerPixel(0);
        stream.getRawDataSettings().setPalette((ColorPalette) null);
        // Row size is rounded up to whole bytes. With 8 bits, 3 components and width 100 it is
        // (2400 + 7) / 8 = 300; with 12 bits, 1 component and width 3 it is (36 + 7) / 8 = 5.
        stream.getRawDataSettings().setRowBytes((((bitsPerComponent & 0xFF) * frame.getHeader().getComponents().length * (frame.getHeader().getWidth() & 0xffff)) + 7) / 8);
        stream.getRawDataSettings().setPixelFormat(format);

        // The sink wraps the reader and the load options and becomes the color model that
        // createImage attaches to the image.
        loadInfo.setColorModel(new JpegImageSink(stream, loadTag));
        // This baseline reader is not given the context itself; only the sink is.
        loadInfo.getColorModel().setContext(context);
        loadInfo.setColorDepth(colorFormat);

        // The ICC data is exposed only when the frame's ICC stream is non-empty. It is rewound so
        // the StreamSource reads from its first byte.
        if (frame.getIccStream().getLength() > 0) {
            frame.getIccStream().seek(0, 0);
            loadInfo.setPalette(new StreamSource(frame.getIccStream()));
            loadInfo.setTransparentColor(IccProfiles.loadSrgbV4Profile());
        }
    }

    /**
     * Adds the lossless frame.
     *
     * @param info        The info.
     * @param renderTag    The renderTag tag.
     * @param frame       The frame.
     * @param adobe       The adobe.
     * @param jfif        The jfif.
     * @param jpegExif    The jpeg exif.
     * @param jpegXmp     The jpeg XMP.
     * @param context     The context.
     */
    private static void addLosslessFrame(ImageLoadState info, RenderState renderTag, JpegDecoderState frame, AdobeMarker adobe, JpegSegment jfif, TiffDirectory jpegExif, XmpMeta2 jpegXmp, MemoryScope context) {
        // Same setup as addBaselineFrame, except that the lossless reader is used and gets the
        // context directly.
        info.setWidth(frame.getHeader().getWidth() & 0xFFFF);
        info.setHeight(frame.getHeader().getHeight() & 0xFFFF);
        JpegLoadOptions loadTag = TypeHelper.CastTo(renderTag, JpegLoadOptions.class);

        int colorFormat = 0;
        if (loadTag != null) {
            colorFormat = mapColorSpace(loadTag.getColorSpace());
        } else {
            colorFormat = detectColorFormat(frame.getHeader(), adobe, jfif, jpegExif, jpegXmp);
        }

        byte bitsPerComponent = (byte) (frame.getHeader().getBitsPerComponent());

        PixelFormat format;
        switch (colorFormat) {
            case 0:
                format = PixelFormat.ofGrayscale(bitsPerComponent & 255);
                break;
            case 1:
            case 2:
                colorFormat = 1;
                format = PixelFormat.ofRgb(bitsPerComponent & 255);
                break;
            case 3:
                format = PixelFormat.ofYCbCr(bitsPerComponent & 255);
                break;
            case 4:
                format = PixelFormat.ofCmyk(bitsPerComponent & 255);
                break;
            case 5:
                format = PixelFormat.ofYcck(bitsPerComponent & 255);
                break;
            default:
                // The message names the rejected code through ColorType.
                throw new ArgumentOutOfRangeException2(StringHelper.concatAll(new String[]{EnumFormatter.toString(ColorType.class, colorFormat), " color format is not supported yet."}));
        }

        LosslessJpegReader stream = new LosslessJpegReader();
        stream.setContext(context);
        stream.setState(frame);
        stream.setColorType(colorFormat);
        stream.setRawDataSettings(new RawDataSettings());
        stream.getRawDataSettings().setRasterData(null);
        stream.getRawDataSettings().setBitsPerPixel(0);
        stream.getRawDataSettings().setPalette((ColorPalette) null);
        // This row size is bits × components × width with no division by 8. With 8 bits, 3
        // components and width 100 it gives 2400.
        stream.getRawDataSettings().setRowBytes((frame.getHeader().getBitsPerComponent() & 0xFF) * frame.getHeader().getComponents().length * (frame.getHeader().getWidth() & 0xffff));
        stream.getRawDataSettings().setPixelFormat(format);

        info.setColorModel(new JpegImageSink(stream, loadTag));
        info.getColorModel().setContext(context);
        info.setColorDepth(colorFormat);

        if (frame.getIccStream().getLength() > 0) {
            frame.getIccStream().seek(0, 0);
            info.setPalette(new StreamSource(frame.getIccStream()));
            info.setTransparentColor(IccProfiles.loadSrgbV4Profile());
        }
    }

    /**
     * Adds the JPEG-LS frame.
     *
     * @param info        The info.
     * @param renderTag    The renderTag tag.
     * @param frame       The frame.
     * @param adobe       The adobe.
     * @param jfif        The jfif.
     * @param jpegExif    The jpeg exif.
     * @param jpegXmp     The jpeg XMP.
     * @param context     The context.
     */
    private static void addJpegLsFrame(ImageLoadState info, RenderState renderTag, JpegDecoderState frame, AdobeMarker adobe, JpegSegment jfif, TiffDirectory jpegExif, XmpMeta2 jpegXmp, MemoryScope context) {
        // Same setup as addLosslessFrame but with the JPEG-LS reader. LSE preset parameters, if
        // present, reach it through the shared decoder state.
        info.setWidth(frame.getHeader().getWidth() & 0xFFFF);
        info.setHeight(frame.getHeader().getHeight() & 0xFFFF);
        JpegLoadOptions loadTag = TypeHelper.CastTo(renderTag, JpegLoadOptions.class);

        int colorFormat = 0;
        if (loadTag != null) {
            colorFormat = mapColorSpace(loadTag.getColorSpace());
        } else {
            colorFormat = detectColorFormat(frame.getHeader(), adobe, jfif, jpegExif, jpegXmp);
        }

        byte bitsPerComponent = (frame.getHeader().getBitsPerComponent());

        PixelFormat format;
        switch (colorFormat) {
            case 0:
                format = PixelFormat.ofGrayscale(bitsPerComponent & 255);
                break;
            case 1:
            case 2:
                colorFormat = 1;
                format = PixelFormat.ofRgb(bitsPerComponent & 255);
                break;
            case 3:
                format = PixelFormat.ofYCbCr(bitsPerComponent & 255);
                break;
            case 4:
                format = PixelFormat.ofCmyk(bitsPerComponent & 255);
                break;
            case 5:
                format = PixelFormat.ofYcck(bitsPerComponent & 255);
                break;
            default:
                throw new ArgumentOutOfRangeException2();
        }

        JpegLsReader stream = new JpegLsReader();
        stream.setContext(context);
        stream.setState(frame);
        stream.setColorType(colorFormat);
        stream.setRawDataSettings(new RawDataSettings());
        stream.getRawDataSettings().setRasterData(null);
        stream.getRawDataSettings().setBitsPerPixel(0);
        stream.getRawDataSettings().setPalette((ColorPalette) null);
        stream.getRawDataSettings().setRowBytes((frame.getHeader().getBitsPerComponent() & 0xFF) * frame.getHeader().getComponents().length * (frame.getHeader().getWidth() & 0xffff));
        stream.getRawDataSettings().setPixelFormat(format);

        info.setColorModel(new JpegImageSink(stream, loadTag));
        info.getColorModel().setContext(context);
        info.setColorDepth(colorFormat);

        if (frame.getIccStream().getLength() > 0) {
            frame.getIccStream().seek(0, 0);
            info.setPalette(new StreamSource(frame.getIccStream()));
            info.setTransparentColor(IccProfiles.loadSrgbV4Profile());
        }
    }

    /**
     * Reads the JPEG-LS preset parameters (LSE type X'01').
     *
     * @param lseReader The lse reader.
     * @return The parameters.
     */
    private static JpegLsParameters readLseParameters(JpegStreamReader lseReader) {
        // Reads five 16-bit values in a fixed order: max value, threshold 1, threshold 2,
        // threshold 3, then reset. The one-element array is reused as the out-parameter for each
        // read.
        JpegLsParameters param = new JpegLsParameters();
        // X'01' - определен расширенный параметр
        int xx = 0;
        int[] xxRef = new int[]{xx};
        lseReader.readUShort(xxRef);
        xx = xxRef[0];
        param.setMaxValue(xx);
        xxRef[0] = xx;
        lseReader.readUShort(xxRef);
        xx = xxRef[0];
        param.setThreshold1(xx);
        xxRef[0] = xx;
        lseReader.readUShort(xxRef);
        xx = xxRef[0];
        param.setThreshold2(xx);
        xxRef[0] = xx;
        lseReader.readUShort(xxRef);
        xx = xxRef[0];
        param.setThreshold3(xx);
        xxRef[0] = xx;
        lseReader.readUShort(xxRef);
        xx = xxRef[0];
        param.setReset(xx);
        return param;
    }

    /**
     * Translates the load option's color space into the internal codes used by the add*Frame
     * switches: 0→0 grayscale, 1→3 YCbCr, 2→4 CMYK, 3→5 YCCK, 4→2 RGB. Any other value gives 1
     * (RGB).
     */
    private static int mapColorSpace(int colorSpace) {
        switch (colorSpace) {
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


    private static void readExifOrXmp(MemoryStream stream, TiffWriter[] jpegExif,
                                      XmpMeta2[] jpegXmp) {
        // readAppSegment leaves the memory stream at its end, so it must be rewound before the
        // header is read.
        stream.seek(0, 0);
        String exifHeader = "Exif"; // segment header

        int headerSize = exifHeader.length();
        // "Exif" plus two separator bytes is 6 bytes, which is also where the TIFF data begins.
        headerSize += 2; // two separator bytes

        String xmpHeader = "http://ns.adobe.com/xap/1.0/";
        int xmpHeaderSize = xmpHeader.length();
        // The 28-character XMP namespace plus one separator byte gives 29 bytes, the offset where
        // the XMP text starts.
        xmpHeaderSize += 1; // one separator byte

        int bufferSize = headerSize;
        // Only payloads longer than 29 bytes read the longer header. Shorter ones read 6 bytes and
        // can match only the EXIF prefix.
        if ((int) stream.getLength() > xmpHeaderSize) {
            bufferSize = xmpHeaderSize;
        }

        byte[] bytesData = new byte[bufferSize];
        stream.read(bytesData, 0, bytesData.length);

        String headerString = EncodingProvider.getInstance().getString(bytesData, 0, bytesData.length);

        // A prefix comparison: for XMP the 29th byte, the separator, is read but not compared.
        if (StringHelper.startsWithCurrent(headerString, exifHeader)) {
            try {
                // The full payload is passed along with the offset 6, so EXIF parsing starts after
                // the "Exif" header and its separators.
                TiffDataReader dataReader = TiffReader.readExifData(stream.toArray(), headerSize);

                jpegExif[0] = TiffReader.readMetadata(dataReader);
                if (jpegExif[0] != null)
                    jpegExif[0].setBigEndian(TypeHelper.IsInstance(dataReader, BigEndianReader.class));
            } catch (RuntimeException e) {
                // silent exception. jpeg image don't have an exif section
                DebugLog.logText(StringHelper.concatAll(new String[]{"Exception on JpegLoader.GetMetadata: ", e.toString()}));
            }
        } else if (StringHelper.startsWithCurrent(headerString, xmpHeader)) {
            String xmpData = null;
            StreamTextReader xmpReader = new StreamTextReader(EncodingProvider.getInstance());
            // The text is read from byte 29 to the end of the payload.
            stream.seek(xmpHeaderSize, 0);
            xmpData = xmpReader.readString(stream, (int) stream.getLength() - xmpHeaderSize);

            XmpPacketParser xmp = new XmpPacketParser(xmpData);
            // Replaces any XMP already held by the caller.
            jpegXmp[0] = xmp.getMeta();
        }
    }

    /**
     * Skips the segment.
     *
     * @param reader The reader.
     */
    private static void skipSegment(JpegStreamReader reader) {
        int[] skip = new int[]{0};
        // The length includes its own two bytes, so a stored 0x0043 skips 65 more bytes.
        reader.readUShort(skip);
        reader.skipBytes(skip[0] - 2);
    }

    /**
     * Seeks to the start of scan.
     *
     * @param stream The stream.
     * @return <c>true</c> if the start of scan marker was found
     */
    static boolean seekToStartOfImage(OffsetStream stream) {
        // Despite the name, this looks for the SOS marker DA, jumping over each earlier segment by
        // its length.
        boolean retval = false;

        while (stream.getPosition() < stream.getLength()) {
            // At end of stream readMarker returns 0xFF, which reaches the position check below and
            // throws.
            byte b = readMarker(stream);
            if (b == (byte) 0xDA) {
                retval = true;
                break;
            }

            if (stream.getPosition() < stream.getLength()) {
                // The length is read high byte first and skipped relative to the current position,
                // minus the two length bytes. The loop ends with false only if a jump lands
                // exactly at the end of the stream.
                long size = (stream.readByte() << 8) | stream.readByte();
                stream.seek(size - 2, 1);
            } else {
                throw new BaseException("Incorrect file format");
            }
        }

        return retval;
    }

    /**
     * Загружает себе образ из потока.
     *
     * @param stream    The stream.
     * @param loadTag The load tag, may be null.
     * @return Downloadable image
     */
    @Override
    public final Image2 load(OffsetStream stream, RenderState loadTag) {
        // Uses this instance's context, which is MemoryScope.root when none was set.
        return createImage(stream, loadTag, getContext());
    }

    public static ColorSet getMetadataEntry(byte hEntry, ByteKeyedMap<ColorSet> full) {
        ColorSet[] set = new ColorSet[]{null};
        // The result stays null when the map has no entry for that marker.
        full.tryGetValue(hEntry, set);
        return set[0];
    }

    private static boolean readByteInto(OffsetStream stream, byte[] hEntry) {
        int retval = stream.readByte();
        // readByte signals end of stream with -1. The out slot is then zeroed and false is
        // returned.
        if (retval == -1) {
            hEntry[0] = 0;
            return false;
        }

        hEntry[0] = (byte) retval;
        return true;
    }

    /**
     * Detect color format
     *
     * @param frame    The frame.
     * @param adobe    The adobe.
     * @param jfif     The jfif.
     * @param jpegExif The jpeg exif.
     * @param jpegXmp  The jpeg XMP.
     * @return ColorType
     * @throws ColorModelException if cannot detect color model
     */
    private static int detectColorFormat(JpegHeader frame, AdobeMarker adobe, JpegSegment jfif, TiffDirectory jpegExif, XmpMeta2 jpegXmp) {
        // Rules are checked in order: JFIF, then Adobe, then component IDs, then subsampling. The
        // first match wins.
        ScanComponent[] component = frame.getComponents();
        int componentCount = frame.getComponents().length;

        // если JFIF, то наш тип YCbCr
        if (jfif != null) {
            // A JFIF file with 1 or 3 components decides at once. Other component counts fall
            // through to the later rules.
            if (componentCount == 1) {
                return 0;
            }

            if (componentCount == 3) {
                return 3;
            }
        }

        if (adobe != null) {
            // Adobe transform 2 with 4 components means YCCK, and transform 1 with 3 components
            // means YCbCr. Transform 0 picks grayscale, RGB or CMYK by component count.
            boolean isYcck = (adobe.getTransform() & 0xFF) == 2;

            if (isYcck && componentCount == 4) {
                return 5;
            }

            boolean isYcbcr = (adobe.getTransform() & 0xFF) == 1;
            if (isYcbcr && componentCount == 3) {
                return 3;
            }

            if ((adobe.getTransform() & 0xFF) == 0) {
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

            // When an Adobe segment is present but no rule matched, for example transform 1 with 4
            // components, the method throws without trying the later rules.
            throw new ColorModelException(adobe, jfif, jpegExif, jpegXmp);
        }

        if (componentCount == 1) {
            return 0;
        }

        if (componentCount == 3) {
            // IDs 1, 2, 3 mean YCbCr, and the ASCII IDs 'R', 'G', 'B' mean RGB. Any other
            // three-component IDs go on to the subsampling test.
            if ((component[0].getId() & 0xFF) == 1 && (component[1].getId() & 0xFF) == 2 && (component[2].getId() & 0xFF) == 3) {
                return 3;
            }

            if ((component[0].getId() & 0xFF) == 'R' && (component[1].getId() & 0xFF) == 'G' && (component[2].getId() & 0xFF) == 'B') {
                return 2;
            }
        }

        // in this point we have no the adobe
        boolean canBeYcbCr = false;

        for (int i = 0; i < componentCount; i++) {
            // One component with a horizontal or vertical sampling factor above 1 is enough to
            // treat the data as subsampled.
            if ((component[i].getHorizontalSampling() & 0xff) > 1 || (component[i].getVerticalSampling() & 0xff) > 1) {
                // у нас есть субвыборки, а значит, это, скорее всего, YCbCr
                canBeYcbCr = true;
                break;
            }
        }

        if (canBeYcbCr) {
            if (componentCount == 3) {
                return 3;
            }

            if (componentCount == 4) {
                return 5;
            }
        } else {
            // подпроб нет
            // RGB и CMYK
            if (componentCount == 3) {
                return 2;
            }

            if (componentCount == 4) {
                return 4;
            }
        }

        // Reached for counts that no rule covers, such as 2 components, or 4 components where JFIF
        // is present and the other rules give no answer.
        throw new ColorModelException(adobe, jfif, jpegExif, jpegXmp);
    }

    private static void updateEntry(ByteKeyedMap<ColorSet> full, byte hEntry, int marker) {
        ColorSet[] set = new ColorSet[]{null};
        // Creates the marker's set on first sight. Every occurrence of that marker then adds its
        // offset, so two DQT segments at 20 and 89 leave both offsets in one set.
        if (!full.tryGetValue(hEntry, set)) {
            set[0] = new ColorSet();
            full.set(hEntry, set[0]);
        }
        set[0].add(marker);
    }

    /**
     * Exposes the preview and thumbnail of a JpegImage to its color model.
     */
    private static class JpegImageAdapter implements IBoundsProvider {
        /**
         * The image codec.
         */
        private JpegImage imageCodec;

        /**
         * Initializes a new instance of the JpegImageAdapter class.
         *
         * @param imageCodec The image codec.
         */
        JpegImageAdapter(JpegImage imageCodec) {
            // Holds the image built in createImage. The adapter is handed to that image's own
            // color model.
            this.imageCodec = imageCodec;
        }

        /**
         * Gets the preview.
         *
         * @return The preview.
         */
        @Override
        public final StreamSource getInnerBounds() {
            // Returns the image's preview, which createImage sets to the embedded ICC profile
            // stream.
            return this.imageCodec.getPreview();
        }

        /**
         * Gets a value from the image's enabled flag.
         *
         * @return The flag value.
         */
        @Override
        public final boolean isEmpty() {
            // Passes the image's enabled flag through unchanged.
            return this.imageCodec.isEnabled();
        }

        /**
         * Gets the thumbnail.
         *
         * @return The thumbnail.
         */
        @Override
        public final StreamSource getOuterBounds() {
            // Returns the image's thumbnail, which createImage sets to the sRGB v4 profile when
            // ICC data exists.
            return this.imageCodec.getThumbnail();
        }
    }
}
