/*
 * Holds a JPEG image's size, encoder settings and metadata, and writes the image out as a JPEG
 * byte stream. Metadata accessors read and write through the shared JpegEncoderOptions object
 * under syncRoot. Replaced EXIF or JFIF image data is queued and only disposed when the image
 * itself is disposed. saveTo stamps the EXIF date, then writeJpeg emits the start marker, the
 * metadata segments, optional colour markers and one of three scan encoders chosen by the
 * compression type, and ends with the end marker. The create factory builds an instance from a
 * decoded frame, copying sampling factors, JPEG-LS parameters and metadata from the source when
 * they are available.
 */
package com.belvovio.parser.internal.graphics.ff.jpeg;

import com.belvovio.parser.internal.graphics.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.graphics.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.graphics.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.graphics.system.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.imaging.pixels.OffsetInterlacedSink;
import com.belvovio.parser.internal.imaging.pixels.InterlacedBufferProcessor;
import com.belvovio.parser.internal.imaging.pixels.ImageWrapper;
import com.belvovio.parser.internal.imaging.pixels.SynchronizedStream;
import com.belvovio.parser.internal.imaging.pixels.SynchronizedStreamRegistry;
import com.belvovio.parser.internal.imaging.pixels.ValueRemapper;
import com.belvovio.parser.internal.imaging.pixels.ColorTintFilter;
import com.belvovio.parser.internal.imaging.pixels.IccProfiles;
import com.belvovio.parser.internal.c.a.i.t.jpeg.AdobeMarker;
import com.belvovio.parser.internal.c.a.i.t.jpeg.IccProfile;
import com.belvovio.parser.internal.c.a.i.t.jpeg.ScanComponent;
import com.belvovio.parser.internal.graphics.system.jpeg.ColorConvertingSink;
import com.belvovio.parser.internal.graphics.system.jpeg.LosslessScanWriter;
import com.belvovio.parser.internal.c.a.i.t.jpeg.TileImage;
import com.belvovio.parser.internal.c.a.i.t.jpeg.JpegMarkerStream;
import com.belvovio.parser.internal.c.a.i.t.jpeg.JpegImageSink;
import com.belvovio.parser.internal.c.a.i.t.jpeg.DecodeParams;
import com.belvovio.parser.internal.graphics.system.jpeg.RawSegmentWriter;
import com.belvovio.parser.internal.graphics.system.jpegencoding.DctEncoderSink;
import com.belvovio.parser.internal.graphics.system.jpegencoding.LosslessEncoderSink;
import com.belvovio.parser.internal.graphics.system.huffman.HuffmanTables;
import com.belvovio.parser.internal.c.a.i.t.util2.DateConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.c.a.i.tiffoptions.JpegEncoderOptions;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.FrameSettings;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.PixelFormat;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RasterImage;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.MeasureUnit;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.exif.ExifData;
import com.belvovio.parser.internal.fileformats.tiff.DpiInfo;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.BigEndianWriter;
import com.belvovio.parser.internal.graphics.sources.StreamSource;
import com.belvovio.parser.internal.graphics.codecs.imageformats.ImageFormatException;
import com.belvovio.parser.internal.xmp.XmpMeta2;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.runtime.EnumFormatter;
import com.belvovio.parser.internal.graphics.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;

import java.util.Iterator;

public final class JpegImage extends RasterImage {
    private int width;
    private int height;
    /**
     * Images displaced from EXIF or JFIF segments; they stay alive until onDisposed disposes every
     * entry that is Disposable.
     */
    private final ItemList<Image2> disposables = new ItemList<>();
    /**
     * Extra bytes that writeJpeg writes verbatim after the comment segment and before any colour
     * markers and scan data; null writes nothing.
     */
    private byte[] data;
    private boolean isValid;
    /**
     * Encoder settings that also carry the comment, EXIF, JFIF and XMP metadata; every metadata
     * accessor goes through this object, so replacing it replaces all of them at once.
     */
    private JpegEncoderOptions jpegData;
    private StreamSource thumbnail;
    /**
     * When the colour type is YCCK and no chroma table is set, writeJpeg takes the ICC data from
     * this source's stream instead of the default profile.
     */
    private StreamSource preview;


    /**
     * Uses a fresh default options object, so colour type and precision start at whatever
     * JpegEncoderOptions defaults to.
     */
    public JpegImage(int width, int height) {
        this(new JpegEncoderOptions(), width, height);
    }

    /**
     * The options object is kept as given and not checked; with null, getters that dereference it
     * throw NullPointerException, while setExifData and setJfif silently do nothing.
     */
    public JpegImage(JpegEncoderOptions jpegData, int width, int height) {
        this.jpegData = jpegData;
        this.width = width;
        this.height = height;
    }

    /**
     * applyResize must run first because it replaces jpegData with a new options object; a colour
     * type set before it would be lost. The pixel format code is mapped to the colour type table
     * of createPixelFormat8: 0 gives grayscale (0), 1 gives RGB (4), 3 gives YCbCr (1), 4 gives
     * CMYK (2) and 5 gives YCCK (3). Code 2 and any other unlisted value throw
     * ArgumentOutOfRangeException2.
     */
    private JpegImage(int width, int height, int pixelFormat, FrameSettings source) {
        applyResize(source, width, height);
        switch (pixelFormat) {
            default:
                throw new ArgumentOutOfRangeException2("pixelFormat");
            case 0:
                this.jpegData.setColorType(0);
                return;
            case 1:
                this.jpegData.setColorType(4);
                return;
            case 3:
                this.jpegData.setColorType(1);
                return;
            case 4:
                this.jpegData.setColorType(2);
                return;
            case 5:
                this.jpegData.setColorType(3);
        }
    }

    @Override
    public long getMemoryUsage() {
        // Returns a fixed 8 whatever the image size.
        return 8;
    }

    @Override
    public int getDepth() {
        // Counts 8 bits per channel even when the precision is 12: RGB gives 24 and CMYK gives 32.
        // getPixelFormat itself throws if the precision is neither 8 nor 12.
        return 8 * getPixelFormat().getChannelCount();
    }

    public String getComment() {
        String comment;
        synchronized(this.syncRoot) {
            comment = this.jpegData.getComment();
        }

        return comment;
    }

    public void setComment(String value) {
        synchronized(this.syncRoot) {
            this.jpegData.setComment(value);
        }
    }

    public ExifData getExifData() {
        ExifData exifData;
        synchronized(this.syncRoot) {
            exifData = this.jpegData.getExifData();
        }

        return exifData;
    }

    public void setExifData(ExifData value) {
        synchronized(this.syncRoot) {
            // The previous EXIF segment's image data is queued for disposal rather than dropped,
            // so onDisposed can release it later.
            if (this.jpegData != null && this.jpegData.getExifData() != null && this.jpegData.getExifData().getImageData() != null) {
                this.disposables.addItem(this.jpegData.getExifData().getImageData());
            }

            if (this.jpegData != null) {
                this.jpegData.setExifData(value);
            }
        }
    }

    @Override
    public XmpMeta2 getXmpData() {
        XmpMeta2 xmpData;
        synchronized(this.syncRoot) {
            xmpData = this.jpegData.getXmpData();
        }

        return xmpData;
    }

    @Override
    public void setXmpData(XmpMeta2 value) {
        synchronized(this.syncRoot) {
            this.jpegData.setXmpData(value);
        }
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public double getHorizontalResolution() {
        synchronized(this.syncRoot) {
            // EXIF wins only when both its X and Y resolutions are present, then the JFIF X
            // density, then 72. For example an image whose EXIF has only an X resolution falls
            // through to the JFIF value.
            return this.getExifData() != null && this.getExifData().getXResolution() != null && this.getExifData().getYResolution() != null ? this.getExifData().getXResolution().toDouble() : (this.getJfif() != null ? this.getJfif().getXDensity() : 72.0D);
        }
    }

    @Override
    public void setHorizontalResolution(double value) {
        synchronized(this.syncRoot) {
            // Missing EXIF and JFIF segments are created so both carry the new value; EXIF unit
            // code 2 and JFIF density unit 1 are written on every call, overwriting earlier units.
            if (this.getExifData() == null) {
                this.setExifData(new ExifData());
            }

            this.getExifData().setResolutionUnit(2);
            // The double is converted to a long for the EXIF value and to an int for the JFIF
            // density.
            this.getExifData().setXResolution(new DpiInfo(TypeHelper.castToLong(value)));
            if (this.getJfif() == null) {
                this.setJfif(new JpegSegment());
            }

            this.getJfif().setDensityUnits((byte)1);
            this.getJfif().setXDensity(TypeHelper.castToInt(value));
        }
    }

    public JpegSegment getJfif() {
        JpegSegment jfif;
        synchronized(this.syncRoot) {
            jfif = this.jpegData.getJfif();
        }

        return jfif;
    }

    public void setJfif(JpegSegment value) {
        synchronized(this.syncRoot) {
            // Same rule as setExifData: the old JFIF image data waits in the disposal list until
            // onDisposed.
            if (this.jpegData != null && this.jpegData.getJfif() != null && this.jpegData.getJfif().getImageData() != null) {
                this.disposables.addItem(this.jpegData.getJfif().getImageData());
            }

            if (this.jpegData != null) {
                this.jpegData.setJfif(value);
            }
        }
    }

    @Override
    public PixelFormat getPixelFormat() {
        PixelFormat pixelFormat;
        synchronized(this.syncRoot) {
            // Precision is masked with 255 to read the signed byte as unsigned; any precision
            // other than 8 or 12, such as a lossless image at 4 bits, makes this getter throw.
            pixelFormat = createPixelFormat8(this.jpegData.getColorType(), this.jpegData.getPrecision() & 255);
        }

        return pixelFormat;
    }

    @Override
    public double getVerticalResolution() {
        synchronized(this.syncRoot) {
            // Same precedence as getHorizontalResolution: the EXIF Y resolution is used only when
            // the X resolution is also present.
            return this.getExifData() != null && this.getExifData().getXResolution() != null && this.getExifData().getYResolution() != null ? this.getExifData().getYResolution().toDouble() : (this.getJfif() != null ? this.getJfif().getYDensity() : 72.0D);
        }
    }

    @Override
    public void setVerticalResolution(double value) {
        synchronized(this.syncRoot) {
            // Mirrors setHorizontalResolution for the vertical axis, again creating missing
            // segments and resetting both unit fields.
            if (this.getExifData() == null) {
                this.setExifData(new ExifData());
            }

            this.getExifData().setResolutionUnit(2);
            this.getExifData().setYResolution(new DpiInfo(TypeHelper.castToLong(value)));
            if (this.getJfif() == null) {
                this.setJfif(new JpegSegment());
            }

            this.getJfif().setDensityUnits((byte)1);
            this.getJfif().setYDensity(TypeHelper.castToInt(value));
        }
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    public StreamSource getThumbnail() {
        StreamSource thumbnail;
        synchronized(this.syncRoot) {
            thumbnail = this.thumbnail;
        }

        return thumbnail;
    }

    public void setThumbnail(StreamSource thumbnail) {
        synchronized(this.syncRoot) {
            this.thumbnail = thumbnail;
        }
    }

    public StreamSource getPreview() {
        StreamSource preview;
        synchronized(this.syncRoot) {
            preview = this.preview;
        }

        return preview;
    }

    public void setPreview(StreamSource preview) {
        synchronized(this.syncRoot) {
            this.preview = preview;
        }
    }

    public boolean isEnabled() {
        return this.isValid;
    }

    public final void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public void setResolution(double horizontalResolution, double verticalResolution) {
        // Two separately locked calls; another thread can observe the horizontal value updated
        // before the vertical one.
        this.setHorizontalResolution(horizontalResolution);
        this.setVerticalResolution(verticalResolution);
    }

    @Override
    protected boolean supportsOption(int option) {
        // Options 1 and 2 are accepted here in addition to whatever the base class supports.
        return option == 2 || option == 1 || super.supportsOption(option);
    }

    @Override
    protected void onDisposed() {
        // EXIF and JFIF image data are moved into the disposal list and detached first, so the
        // loop below disposes them along with anything queued by earlier setter calls.
        if (this.getExifData() != null && this.getExifData().getImageData() != null) {
            this.disposables.addItem(this.getExifData().getImageData());
            this.getExifData().setImageData((RasterImage2)null);
        }

        if (this.getJfif() != null && this.getJfif().getImageData() != null) {
            this.disposables.addItem(this.getJfif().getImageData());
            this.getJfif().setImageData((RasterImage2)null);
        }

        // Entries that are not Disposable are skipped; the iterator is disposed in finally if it
        // is Disposable, even when one of the dispose calls throws.
        Iterator iterator = this.disposables.getEnumerator();

        try {
            while(iterator.hasNext()) {
                Image2 item = (Image2)iterator.next();
                Disposable disposable = (Disposable)TypeHelper.cast(item, Disposable.class);
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }

        }

        super.onDisposed();
    }

    @Override
    protected void updateMetadata() {
        // The date stamp is written only when metadata is enabled; a missing EXIF block is then
        // created so the saved file carries the timestamp.
        if (this.isMetadataEnabled()) {
            try {
                ExifData exifData = this.getExifData();
                if (exifData == null) {
                    exifData = new ExifData();
                }

                ExifData updatedExif = exifData;
                DateConverter now = DateConverter.now();
                // Produces a four-digit year and two-digit month, day, hour, minute and second,
                // colon-separated within date and time, with a space between them.
                updatedExif.setDateTime(StringHelper.formatWithArgs("{0:D4}:{1:D2}:{2:D2} {3:D2}:{4:D2}:{5:D2}", new Object[]{now.getYear(), now.getMonth(), now.getDay(), now.getHour(), now.getMinute(), now.getSecond()}));
                this.setExifData(updatedExif);
            } catch (RuntimeException e) {
                DebugLog.logText(StringHelper.concatAll(new String[]{"Exception on WaveletMap.Duplicate: ", e.toString()}));
            }
        }

        super.updateMetadata();
    }

    public static byte[] serializeExif(ExifData exifData) {
        // Payloads over 65528 bytes are rejected before anything is written. For 1000 EXIF bytes
        // the length field is 1008 and the returned array is 1010 bytes including the marker.
        byte[] exifBytes = exifData.toBytes();
        if (exifBytes.length > 65528) {
            throw new ImageFormatException("Exif segment is excessively big to be stored in jpeg file. Consider JpegExifData.serializeExifData() method for result data size estimation.");
        } else {
            OffsetStream buffer = new OffsetStream(new MemoryStream(), true);

            byte[] result;
            try {
                BigEndianWriter writer = new BigEndianWriter(buffer);
                // APP1 marker followed by the "Exif\0\0" identifier
                writer.write(new byte[]{(byte)-1, (byte)-31});
                // The length counts its own two bytes and the six identifier bytes but not the
                // marker.
                writer.writeUnsignedShort(exifBytes.length + 8 & '\uffff');
                writer.write(new byte[]{69, 120, 105, 102, 0, 0});
                writer.write(exifBytes);
                result = buffer.readAll();
            } finally {
                buffer.dispose();
            }

            return result;
        }
    }

    public static byte[] serializeXmp(XmpMeta2 xmpData) {
        if (xmpData == null) {
            throw new ArgumentNullException2("xmpData");
        } else {
            String xml = xmpData.toXmlString();
            // The XML's byte count under the default encoding, not its character count, decides
            // whether it fits.
            byte[] xmlBytes = EncodingProvider.getDefault().getBytes(xml);
            // The namespace header is 28 characters plus a terminating zero, so namespaceLength is
            // 29 and the limit is 65533 - 29 = 65504. For 1000 XML bytes, segmentLength is 1000 +
            // 2 + 29 = 1031; XML of up to 65473 bytes passes the check.
            int namespaceLength = "http://ns.adobe.com/xap/1.0/".length() + 1;
            int segmentLength = xmlBytes.length + 2 + namespaceLength;
            int maxLength = 65533 - namespaceLength;
            if (segmentLength > maxLength) {
                throw new ImageFormatException(StringHelper.formatWithArgs("XMP could not be grater than {0} bytes", new Object[]{maxLength}));
            } else {
                int lengthField = segmentLength & '\uffff';
                String header = StringHelper.concatObjects(new Object[]{"http://ns.adobe.com/xap/1.0/", (char)0});
                byte[] headerBytes = EncodingProvider.getDefault().getBytes(header);
                OffsetStream buffer = new OffsetStream(new MemoryStream(), true);

                byte[] result;
                try {
                    BigEndianWriter writer = new BigEndianWriter(buffer);
                    // APP1 marker
                    writer.write(new byte[]{(byte)-1, (byte)-31});
                    writer.writeUnsignedShort(lengthField & '\uffff');
                    writer.write(headerBytes);
                    writer.write(xmlBytes);
                    result = buffer.readAll();
                } finally {
                    buffer.dispose();
                }

                return result;
            }
        }
    }

    /**
     * Writes segments in a fixed order: SOI, JFIF, EXIF, XMP, comment, raw data, colour markers,
     * scan data, EOI. The passed ExifData and options are mutated in place (resolutions, chroma
     * and luma tables), and markerStream is closed in finally even when writing fails.
     */
    public static void writeJpeg(RasterImage2 image, Stream stream, JpegSegment jfif, ExifData exifData, XmpMeta2 xmpData, byte[] data, JpegEncoderOptions options, Rectangle2 bounds) {
        JpegMarkerStream markerStream = new JpegMarkerStream(stream);

        try {
            writeSoi(markerStream);
            // Resolution settings overwrite both EXIF resolutions and map resolution units 0, 1
            // and 2 to EXIF unit codes 1, 2 and 3; any other unit throws NotSupportedException2
            // after SOI has already been written.
            if (options.getResolutionSettings() != null) {
                if (exifData == null) {
                    exifData = new ExifData();
                }

                exifData.setXResolution(new DpiInfo(TypeHelper.castToLong(options.getResolutionSettings().getHorizontalResolution()), 1L));
                exifData.setYResolution(new DpiInfo(TypeHelper.castToLong(options.getResolutionSettings().getVerticalResolution()), 1L));
                switch(options.getResolutionUnit()) {
                    case 0:
                        exifData.setResolutionUnit(1);
                        break;
                    case 1:
                        exifData.setResolutionUnit(2);
                        break;
                    case 2:
                        exifData.setResolutionUnit(3);
                        break;
                    default:
                        throw new NotSupportedException2(StringHelper.concatAll(new String[]{"Unsupported resolution unit ", EnumFormatter.toString(MeasureUnit.class, options.getResolutionUnit())}));
                }
            }

            if (jfif != null) {
                // The JFIF segment, when present, comes right after SOI and before EXIF.
                JpegSegment.write(jfif, markerStream);
            }

            writeExif(markerStream, exifData);
            writeXmp(markerStream, xmpData);
            if (!StringHelper.isNullOrEmpty(options.getComment())) {
                writeComment(markerStream, options.getComment());
            }

            // Raw bytes go straight to the underlying stream rather than through markerStream, as
            // do the ICC and Adobe segments below.
            if (data != null) {
                RawSegmentWriter segmentWriter = new RawSegmentWriter();
                segmentWriter.setData(data);
                segmentWriter.writeTo(stream);
            }

            // Colour type 3 (YCCK in createPixelFormat8) gets an embedded ICC profile and an Adobe
            // marker with transform 2; colour type 4 (RGB) gets only an Adobe marker with
            // transform 0.
            if (options.getColorType() == 3) {
                Stream profileStream = options.getChromaTable() != null ? options.getChromaTable().getStream() : IccProfiles.getDefaultProfile().getStream();
                // The registry hands out a shared wrapper per stream; locking its sync root
                // serialises writers that acquire the same profile stream, and the release in
                // finally balances the acquire even if writing throws. The lock is taken on the
                // chroma-table or default-profile stream, while the stream written may be the
                // preview's.
                SynchronizedStream syncStream = SynchronizedStreamRegistry.getInstance().acquire(profileStream);

                try {
                    synchronized(syncStream.getSyncRoot()) {
                        Stream iccStream;
                        if (options.getChromaTable() != null) {
                            iccStream = options.getChromaTable().getStream();
                        } else {
                            JpegImage jpegImage = (JpegImage)TypeHelper.cast(image, JpegImage.class);
                            iccStream = jpegImage != null && jpegImage.getPreview() != null ? jpegImage.getPreview().getStream() : IccProfiles.getDefaultProfile().getStream();
                        }

                        IccProfile.writeChunks(iccStream, stream);
                        AdobeMarker adobeMarker = new AdobeMarker();
                        adobeMarker.setVersion(100);
                        adobeMarker.setFlags0(0);
                        adobeMarker.setFlags1(0);
                        adobeMarker.setTransform((byte)2);
                        AdobeMarker.write(stream, adobeMarker);
                        // The stream used is stored back into options as the chroma table and a
                        // fallback luma table is set if none exists, so reusing the same options
                        // later skips the preview-or-default choice.
                        options.setChromaTable(new StreamSource(iccStream));
                        if (options.getLumaTable() == null) {
                            options.setLumaTable(IccProfiles.getFallbackProfile());
                        }
                    }
                } finally {
                    SynchronizedStreamRegistry.getInstance().releaseStream(syncStream);
                }
            } else if (options.getColorType() == 4) {
                AdobeMarker adobeMarker = new AdobeMarker();
                adobeMarker.setVersion(100);
                adobeMarker.setFlags0(0);
                adobeMarker.setFlags1(0);
                adobeMarker.setTransform((byte)0);
                AdobeMarker.write(stream, adobeMarker);
            }

            // Compression types 0 and 1 share the DCT path, 2 selects lossless and 3 JPEG-LS;
            // anything else throws ArgumentException2 after the metadata segments are already out.
            switch(options.getCompressionType()) {
                case 0:
                case 1:
                    writeBaseline(image, options, markerStream, bounds);
                    break;
                case 2:
                    writeLossless(image, options, markerStream, bounds);
                    break;
                case 3:
                    writeJpegLs(image, options, markerStream, bounds);
                    break;
                default:
                    throw new ArgumentException2();
            }

            // EOI goes through markerStream after the scan data.
            writeEoi(markerStream);
        } finally {
            markerStream.close();
        }

    }

    /**
     * Runs the whole requested region through the DCT encoder once per pass, building a fresh
     * encoder sink and encoder each time.
     */
    private static void writeBaseline(RasterImage2 image, JpegEncoderOptions options, JpegMarkerStream markerStream, Rectangle2 bounds) {
        RawDataSettings rawDataSettings = new RawDataSettings();
        PixelFormat pixelFormat = createPixelFormat8(options.getColorType(), options.getPrecision() & 255);
        // The encoder area starts at the origin with the full requested size, not the clipped size
        // that the lossless writers use.
        Rectangle2 area = new Rectangle2(0, 0, bounds.getWidth(), bounds.getHeight());
        ItemList collectedData = null;
        HuffmanTables huffmanTables = null;
        // The first run uses pass 2; later pass numbers are chosen from what the encoder reports
        // after each run.
        int pass = 2;
        int running = 1;

        // Encoding may take several passes; the encoder reports which pass comes next
        while (running != 0) {
            DctEncoderSink encoderSink = new DctEncoderSink(area, options, markerStream, pixelFormat, pass, collectedData, image.getRegion());

            try {
                JpegScanEncoder encoder = new JpegScanEncoder(markerStream, options, area, pixelFormat, encoderSink, pass, huffmanTables);
                rawDataSettings.setPixelFormat(pixelFormat);
                // Only the overlap of image and bounds is read; with an empty overlap no pixels
                // are sent, but finish is still called on the encoder.
                Rectangle2 sourceArea = Rectangle2.intersect(image.getBounds(), bounds);
                if (sourceArea.getWidth() > 0 && sourceArea.getHeight() > 0) {
                    // Fast path: when the image can stream rows at the target bit depth and the
                    // colour type is not YCCK, raw rows are passed on without colour conversion.
                    // Row size is bounds width times channel count, e.g. 640 × 3 = 1920 for RGB.
                    if (image.hasMoreRows() && rawDataSettings.getPixelFormat().getBitsPerPixel() == image.getPixelFormat().getBitsPerPixel() && options.getColorType() != 3) {
                        rawDataSettings.setRasterData(null);
                        rawDataSettings.setColorSpace(image.getColorSpace());
                        rawDataSettings.setPixelOffset(image.getBitsPerPixel());
                        rawDataSettings.setPalette(image.getPalette());
                        rawDataSettings.setRowBytes(bounds.getWidth() * rawDataSettings.getPixelFormat().getChannelCount());
                        InterlacedBufferProcessor processor = new InterlacedBufferProcessor(image, rawDataSettings, bounds, encoder);

                        try {
                            image.processCommonArea(sourceArea, sourceArea, rawDataSettings, processor);
                        } finally {
                            processor.dispose();
                        }
                    } else {
                        // Otherwise each wrapper is added on the outside, so pixels pass the tint
                        // filter, then the remapper, then the offset sink and colour conversion
                        // before reaching the encoder.
                        ColorConvertingSink convertingSink = ColorConvertingSink.create(encoder, options);
                        OffsetInterlacedSink offsetSink = new OffsetInterlacedSink(image, bounds, convertingSink, image.getOwner());

                        try {
                            PixelSink sink = offsetSink;
                            if (image.isIndexed()) {
                                // Indexed images have their background and transparent colour
                                // values remapped before encoding.
                                sink = new ValueRemapper(image.getBackgroundColor().getArgb(), image.getTransparentColor().getArgb(), sink);
                            }

                            if (image.hasAlpha() && options.isOptimized()) {
                                // With alpha present and optimisation on, pixels are tinted
                                // against the default background colour.
                                sink = new ColorTintFilter(Color2.getDefaultBackground().getArgb(), sink);
                            }

                            image.writeImage(sourceArea, sink);
                        } finally {
                            // Only the offset sink is disposed here; the wrappers around it are
                            // not.
                            offsetSink.dispose();
                        }
                    }
                }

                encoder.finish(true);
                pass = encoder.getNextPass();
                // A report of 2 keeps the Huffman tables and moves to pass 0 or 1; a report of 0
                // keeps the collected data and moves to pass 1; a report of 1 ends the loop. Any
                // other report leaves running at 1 and reruns with that value.
                if (pass == 2) {
                    huffmanTables = encoder.getHuffmanTables();
                    // A prepass, when needsPrepass asks for one, runs as pass 0 so its collected
                    // data can feed the final pass.
                    pass = DctEncoderSink.needsPrepass(options) ? 0 : 1;
                } else if (pass == 0) {
                    collectedData = encoderSink.getCollectedData();
                    pass = 1;
                } else if (pass == 1) {
                    running = 0;
                }
            } finally {
                // The sink is disposed at the end of every run, so its collected data has to be
                // taken before this finally runs, as the pass-0 branch does.
                encoderSink.dispose();
            }
        }

    }

    /**
     * Single pass: unlike writeBaseline there is no Huffman or prepass loop, and the encoder sink
     * covers only the clipped area placed at the origin.
     */
    private static void writeLossless(RasterImage2 image, JpegEncoderOptions options, JpegMarkerStream markerStream, Rectangle2 bounds) {
        RawDataSettings rawDataSettings = new RawDataSettings();
        PixelFormat pixelFormat = createLosslessPixelFormat(options.getColorType(), options.getPrecision());
        Rectangle2 area = Rectangle2.intersect(image.getBounds(), bounds);
        LosslessEncoderSink encoderSink = new LosslessEncoderSink(new Rectangle2(Point2.getEmpty(), area.getSize()), options, markerStream, image.getRegion());

        try {
            LosslessScanWriter scanWriter = new LosslessScanWriter(markerStream, pixelFormat, encoderSink);
            rawDataSettings.setPixelFormat(pixelFormat);
            if (area.getWidth() > 0 && area.getHeight() > 0) {
                // Same fast-path rule as writeBaseline; rowBytes still uses the full bounds width
                // rather than the clipped width.
                if (image.hasMoreRows() && rawDataSettings.getPixelFormat().getBitsPerPixel() == image.getPixelFormat().getBitsPerPixel() && options.getColorType() != 3) {
                    rawDataSettings.setRasterData(null);
                    rawDataSettings.setColorSpace(image.getColorSpace());
                    rawDataSettings.setPixelOffset(image.getBitsPerPixel());
                    rawDataSettings.setPalette(image.getPalette());
                    rawDataSettings.setRowBytes(bounds.getWidth() * rawDataSettings.getPixelFormat().getChannelCount());
                    InterlacedBufferProcessor processor = new InterlacedBufferProcessor(image, rawDataSettings, bounds, scanWriter);

                    try {
                        image.processCommonArea(area, area, rawDataSettings, processor);
                    } finally {
                        processor.dispose();
                    }
                } else {
                    ColorConvertingSink convertingSink = ColorConvertingSink.create(scanWriter, options);
                    OffsetInterlacedSink offsetSink = new OffsetInterlacedSink(image, bounds, convertingSink, image.getOwner());

                    try {
                        PixelSink sink = offsetSink;
                        // Remapping here requires the image to be both indexed and multi-frame, a
                        // stricter condition than in writeBaseline.
                        if (image.isIndexed() && image.isMultiFrame()) {
                            sink = new ValueRemapper(image.getBackgroundColor().getArgb(), image.getTransparentColor().getArgb(), sink);
                        }

                        if (image.hasAlpha() && options.isOptimized()) {
                            sink = new ColorTintFilter(Color2.getDefaultBackground().getArgb(), sink);
                        }

                        image.writeImage(area, sink);
                    } finally {
                        offsetSink.dispose();
                    }
                }
            }
        } finally {
            encoderSink.dispose();
        }

    }

    /**
     * Parameters come from option fields that applyResize fills from a decoded JPEG-LS frame:
     * density X and Y hold the allowed error and interleave mode, set here as spectral selection
     * and mode, and the quant-table and thumbnail-data slots hold horizontal and vertical sampling
     * factors.
     */
    private static void writeJpegLs(RasterImage2 image, JpegEncoderOptions options, JpegMarkerStream markerStream, Rectangle2 bounds) {
        PixelFormat pixelFormat = createJpegLsPixelFormat(options.getColorType(), options.getPrecision());
        Rectangle2 area = Rectangle2.intersect(image.getBounds(), bounds);
        DecodeParams params = new DecodeParams();
        params.setWidth(area.getWidth());
        params.setHeight(area.getHeight());
        params.setSpectralSelection(options.getDensityX());
        params.setMode(options.getDensityY());
        params.setCustomParameters(options.getHuffmanTable());
        params.setBitDepth(options.getPrecision() & 255);
        params.setComponentCount(pixelFormat.getChannelCount());
        byte[] horizontalSource = options.getQuantTable();
        byte[] verticalSource = options.getThumbnailData();
        byte[] horizontalFactors = new byte[params.getComponentCount()];
        byte[] verticalFactors = new byte[params.getComponentCount()];

        // Missing sampling factors default to 1
        for(int index = 0; index < params.getComponentCount(); ++index) {
            // A non-null source array must have at least componentCount entries, otherwise
            // indexing throws.
            horizontalFactors[index] = horizontalSource == null ? 1 : horizontalSource[index];
            verticalFactors[index] = verticalSource == null ? 1 : verticalSource[index];
        }

        params.setHorizontalFactors(horizontalFactors);
        params.setVerticalFactors(verticalFactors);
        params.computeScales();
        // The tile image receives pixels on both paths below and is disposed in finally.
        TileImage tileImage = new TileImage(markerStream, params, new Rectangle2(Point2.getEmpty().copy(), area.getSize().duplicate()), image.getRegion());

        try {
            RawDataSettings rawDataSettings = new RawDataSettings();
            rawDataSettings.setPixelFormat(pixelFormat);
            if (area.getWidth() > 0 && area.getHeight() > 0) {
                if (image.hasMoreRows() && rawDataSettings.getPixelFormat().getBitsPerPixel() == image.getPixelFormat().getBitsPerPixel() && options.getColorType() != 3) {
                    rawDataSettings.setRasterData(null);
                    rawDataSettings.setColorSpace(image.getColorSpace());
                    rawDataSettings.setPixelOffset(image.getBitsPerPixel());
                    rawDataSettings.setPalette(image.getPalette());
                    rawDataSettings.setRowBytes(bounds.getWidth() * rawDataSettings.getPixelFormat().getChannelCount());
                    InterlacedBufferProcessor processor = new InterlacedBufferProcessor(image, rawDataSettings, bounds, tileImage);

                    try {
                        image.processCommonArea(area, area, rawDataSettings, processor);
                    } finally {
                        processor.dispose();
                    }
                } else {
                    ColorConvertingSink convertingSink = ColorConvertingSink.create(tileImage, options);
                    OffsetInterlacedSink offsetSink = new OffsetInterlacedSink(image, bounds, convertingSink, image.getOwner());

                    try {
                        PixelSink sink = offsetSink;
                        if (image.isIndexed() && image.isMultiFrame()) {
                            sink = new ValueRemapper(image.getBackgroundColor().getArgb(), image.getTransparentColor().getArgb(), sink);
                        }

                        if (image.hasAlpha() && options.isOptimized()) {
                            sink = new ColorTintFilter(Color2.getDefaultBackground().getArgb(), sink);
                        }

                        image.writeImage(area, sink);
                    } finally {
                        offsetSink.dispose();
                    }
                }
            }
        } finally {
            tileImage.dispose();
        }

    }

    /**
     * Only 8 or 12 bits pass. Colour types 0 to 4 map to grayscale, YCbCr, CMYK, YCCK and RGB;
     * this table gives the colour type codes their meaning throughout the class.
     */
    private static PixelFormat createPixelFormat8(int colorType, int bitsPerChannel) {
        if (bitsPerChannel != 8 && bitsPerChannel != 12) {
            throw new NotSupportedException2("Jpeg DCT supports only 8 or 12 bits per channel.");
        } else {
            PixelFormat pixelFormat;
            switch(colorType) {
                case 0:
                    pixelFormat = PixelFormat.ofGrayscale(bitsPerChannel);
                    break;
                case 1:
                    pixelFormat = PixelFormat.ofYCbCr(bitsPerChannel);
                    break;
                case 2:
                    pixelFormat = PixelFormat.ofCmyk(bitsPerChannel);
                    break;
                case 3:
                    pixelFormat = PixelFormat.ofYcck(bitsPerChannel);
                    break;
                case 4:
                    pixelFormat = PixelFormat.ofRgb(bitsPerChannel);
                    break;
                default:
                    throw new ArgumentOutOfRangeException2("colorType");
            }

            return pixelFormat;
        }
    }

    private static PixelFormat createLosslessPixelFormat(int colorType, byte bitsPerChannel) {
        // The masked value must lie in 2 to 16, and anything above 8 is then rejected, so only 2
        // to 8 succeed; a byte such as (byte)200 reads as 200 and fails the first check.
        if ((bitsPerChannel & 255) >= 2 && (bitsPerChannel & 255) <= 16) {
            if ((bitsPerChannel & 255) > 8) {
                throw new NotSupportedException2("More than 8 bits per channel is not supported yet.");
            } else {
                PixelFormat pixelFormat;
                switch(colorType) {
                    case 0:
                        pixelFormat = PixelFormat.ofGrayscale(bitsPerChannel & 255);
                        break;
                    case 1:
                        pixelFormat = PixelFormat.ofYCbCr(bitsPerChannel & 255);
                        break;
                    case 2:
                        pixelFormat = PixelFormat.ofCmyk(bitsPerChannel & 255);
                        break;
                    case 3:
                        pixelFormat = PixelFormat.ofYcck(bitsPerChannel & 255);
                        break;
                    case 4:
                        pixelFormat = PixelFormat.ofRgb(bitsPerChannel & 255);
                        break;
                    default:
                        throw new ArgumentOutOfRangeException2("colorType");
                }

                return pixelFormat;
            }
        } else {
            throw new NotSupportedException2("Lossless JPEG supports only 2 - 16 bits per channel");
        }
    }

    private static PixelFormat createJpegLsPixelFormat(int colorType, byte bitsPerChannel) {
        // Same rules and colour table as createLosslessPixelFormat, with JPEG-LS messages.
        if ((bitsPerChannel & 255) >= 2 && (bitsPerChannel & 255) <= 16) {
            if ((bitsPerChannel & 255) > 8) {
                throw new NotSupportedException2("Only 2-8 bits per channel is supported in JPEG-LS at the moment.");
            } else {
                PixelFormat pixelFormat;
                switch(colorType) {
                    case 0:
                        pixelFormat = PixelFormat.ofGrayscale(bitsPerChannel & 255);
                        break;
                    case 1:
                        pixelFormat = PixelFormat.ofYCbCr(bitsPerChannel & 255);
                        break;
                    case 2:
                        pixelFormat = PixelFormat.ofCmyk(bitsPerChannel & 255);
                        break;
                    case 3:
                        pixelFormat = PixelFormat.ofYcck(bitsPerChannel & 255);
                        break;
                    case 4:
                        pixelFormat = PixelFormat.ofRgb(bitsPerChannel & 255);
                        break;
                    default:
                        throw new ArgumentOutOfRangeException2("colorType");
                }

                return pixelFormat;
            }
        } else {
            throw new NotSupportedException2("JPEG-LS supports only 2-16 bits per channel");
        }
    }

    @Override
    protected void saveTo(Stream stream) {
        // Stamps the EXIF date first, so the getters in the next call see the updated EXIF.
        this.updateMetadata();
        // Writes the whole image bounds using this image's own options object, which writeJpeg may
        // modify for YCCK.
        writeJpeg(this, stream, this.getJfif(), this.getExifData(), this.getXmpData(), this.data, this.jpegData, this.getBounds());
    }

    @Override
    protected void onResize(int width, int height) {
        // Only the stored size changes; options and metadata are left as they are.
        this.width = width;
        this.height = height;
    }

    /**
     * A null EXIF writes nothing; an oversize EXIF makes serializeExif throw after SOI and JFIF
     * are already written.
     */
    private static void writeExif(OffsetStream stream, ExifData exifData) {
        if (exifData != null) {
            byte[] segment = serializeExif(exifData);
            stream.write(segment, 0, segment.length);
        }

    }

    /**
     * A null XMP writes nothing; oversize XML throws from serializeXmp after the earlier segments
     * are out.
     */
    private static void writeXmp(OffsetStream stream, XmpMeta2 xmpData) {
        if (xmpData != null) {
            byte[] segment = serializeXmp(xmpData);
            stream.write(segment, 0, segment.length);
        }

    }

    // Start of image marker (FF D8)
    private static void writeSoi(OffsetStream stream) {
        stream.writeByte((byte)-1);
        stream.writeByte((byte)-40);
    }

    // End of image marker (FF D9)
    private static void writeEoi(JpegMarkerStream stream) {
        stream.writeByte((byte)-1);
        stream.writeByte((byte)-39);
    }

    /**
     * The length field counts the comment bytes plus its own two bytes: a comment encoding to 5
     * bytes gives a field of 7 and a 9-byte segment.
     */
    private static void writeComment(OffsetStream stream, String comment) {
        if (!StringHelper.isNullOrEmpty(comment)) {
            byte[] commentBytes = EncodingProvider.getDefault().getBytes(comment);
            OffsetStream buffer = new OffsetStream(new MemoryStream(), true);

            byte[] segment;
            try {
                BigEndianWriter writer = new BigEndianWriter(buffer);
                // COM marker
                writer.write(new byte[]{(byte)-1, (byte)-2});
                writer.writeUnsignedShort(commentBytes.length + 2 & '\uffff');
                writer.write(commentBytes);
                segment = buffer.readAll();
            } finally {
                buffer.dispose();
            }

            stream.write(segment, 0, segment.length);
        }
    }

    /**
     * Replaces jpegData with new options, so earlier settings are discarded before anything is
     * copied from the source.
     */
    private void applyResize(FrameSettings source, int width, int height) {
        this.setSource(source);
        this.width = width;
        this.height = height;
        this.jpegData = new JpegEncoderOptions();
        JpegImageSink imageSink = (JpegImageSink)TypeHelper.cast(source, JpegImageSink.class);
        if (imageSink != null) {
            // Decoder kind 3 matches compression type 3, the JPEG-LS path in writeJpeg, so its
            // allowed error, interleave mode and colour model are kept for re-encoding.
            if (imageSink.getDecoderKind() == 3) {
                this.jpegData.setDensityX(imageSink.getDecoder().getLsParameters().allowedError & 255);
                this.jpegData.setDensityY(imageSink.getDecoder().getLsParameters().interleaveMode);
                this.jpegData.setColorSpace(imageSink.getDecoder().getColorModel());
            }

            // Per-component sampling factors go into the quant-table slot (horizontal) and
            // thumbnail-data slot (vertical), the slots writeJpegLs reads back.
            ScanComponent[] components = imageSink.getDecoder().getFrameHeader().getComponents();
            byte[] horizontalFactors = new byte[components.length];
            byte[] verticalFactors = new byte[components.length];

            for(int index = 0; index < components.length; ++index) {
                horizontalFactors[index] = components[index].getHorizontalFactor();
                verticalFactors[index] = components[index].getVerticalFactor();
            }

            this.jpegData.setQuantTable(horizontalFactors);
            this.jpegData.setThumbnailData(verticalFactors);
            // The compression type mirrors the decoder kind, so saving picks the matching encoder
            // in writeJpeg.
            this.jpegData.setCompressionType(imageSink.getDecoderKind());
        }

        // When the source wraps another JpegImage, its comment, EXIF, JFIF and XMP are carried
        // over through its getters, each taken under the source's lock.
        ImageWrapper wrapper = (ImageWrapper)TypeHelper.cast(source, ImageWrapper.class);
        if (wrapper != null && wrapper.getSource() != null) {
            JpegImage sourceImage = (JpegImage)TypeHelper.cast(wrapper.getSource(), JpegImage.class);
            if (sourceImage != null) {
                this.jpegData.setExifData(sourceImage.getExifData());
                this.jpegData.setComment(sourceImage.getComment());
                this.jpegData.setJfif(sourceImage.getJfif());
                this.jpegData.setXmpData(sourceImage.getXmpData());
            }
        }

    }

    /**
     * Builds an image from a decoded frame; the private constructor defines the accepted pixel
     * format codes.
     */
    public static JpegImage create(int width, int height, int pixelFormat, FrameSettings source) {
        return new JpegImage(width, height, pixelFormat, source);
    }

}
