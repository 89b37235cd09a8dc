/*
 * Represents a JPEG raster image and encodes it to a stream. Width, height and JpegOptions are
 * kept on the instance, and saveData passes them to the static writeImage. writeImage writes the
 * start marker, the optional JFIF and Exif segments and the colour-specific ICC and Adobe
 * segments. It then hands the pixels to a PixelRowWriter, which emits the coding tables, frame
 * header and scan data, and finally it writes the end marker. The colour type in the options
 * chooses the colour space through getColorModel and decides which extra segments appear.
 */
package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.imaging.ColorSpace;
import com.aspose.email.internal.imaging.RasterImageBase;
import com.aspose.email.internal.imaging.RasterImage;
import com.aspose.email.internal.imaging.SamplingSettings;
import com.aspose.email.internal.imaging.ByteReader;
import com.aspose.email.internal.imaging.ColorConvertingLoader;
import com.aspose.email.internal.imaging.ImageDefaults;
import com.aspose.email.internal.imaging.QuantizationTable;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.options.JpegOptions;
import com.aspose.email.internal.binary.ExifMetadata;
import com.aspose.email.internal.buffers.MemoryBuffer;
import com.aspose.email.internal.conversion.ObjectConverter;
import com.aspose.email.internal.tiff.TiffWriter;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

public final class JpegImage extends RasterImageBase {
    public JpegImage(int width, int height, int[] pixels)
    {
        // Chaining first sets width, height and default options, so the loader below sees the real
        // size from getWidth and getHeight; it is given this image's pixel load options before
        // being attached.
        this(width, height);
        com.aspose.email.internal.pixels.PixelDataLoader aInfo = new com.aspose.email.internal.pixels.PixelDataLoader(getWidth(), getHeight(), pixels);
        aInfo.setLoadOptions(getPixelLoadOptions());
        setPixelDataLoader(aInfo);
    }
    
    public JpegImage(int width, int height)
    {
        this(new JpegOptions(), width, height);
    }
    
    /**
     * These size fields are returned by the overridden getters and are changed only by the
     * constructors, init and updateDimensions.
     */
    private int height;
    
    private int width;
    
    /**
     * This object is passed to writeImage on save, which can modify it (colour profiles for colour
     * type 3); the comment, Exif and header accessors read and write through it.
     */
    private JpegOptions settings;
    
    private boolean progressive;
    
    private MemoryBuffer thumbnail;
    
    private MemoryBuffer preview;
    
    public JpegImage(JpegOptions imageSettings, int width, int height)
    {
        settings = imageSettings;
        this.width = width;
        this.height = height;
    }
    
    /**
     * Maps a pixel format code to a colour type: 0 to 0, 1 to 4, 3 to 1, 4 to 2 and 5 to 3, which
     * getColorModel turns into grayscale, RGB, YCbCr, CMYK and YCCK; any other code, including 2,
     * throws.
     */
    public JpegImage(int width, int height, int pixelFormat, ImageOptions aPreference)
    {
        // init installs a fresh JpegOptions, so the colour type set below lands on that new
        // object, and aPreference only becomes the image options.
        init(aPreference, width, height);
        switch (pixelFormat)
        {
            case 0:
                settings.setColorType(0);
                break;
            case 1:
                settings.setColorType(4);
                break;
            case 3:
                settings.setColorType(1);
                break;
            case 4:
                settings.setColorType(2);
                break;
            case 5:
                settings.setColorType(3);
                break;
            default:
                throw new ArgumentOutOfRangeException("pixelFormat");
        }
    }
    
    public JpegOptions getSettings() {
        return settings;
    }
    
    public void setComment(String value)
    {
        settings.setComment(value);
    }
    
    public TiffWriter getExif() {
        return settings.getExifData();
    }
    
    public void setExif(TiffWriter value)
    {
        settings.setExifData(value);
    }
    
    @Override
    public int getHeight() {
        return height;
    }
    
    public JfifHeader getHeaderInfo() {
        return settings.getJfifHeader();
    }
    
    public void setHeaderInfo(JfifHeader value)
    {
        settings.setJfifHeader(value);
    }
    
    /**
     * This is worked out from the current colour type on each call, so it follows later changes to
     * the settings and throws for a colour type outside 0 to 4.
     */
    @Override
    public ColorSpace getColorSpace() {
        return getColorModel(settings.getColorType());
    }
    
    @Override
    public int getWidth() {
        return width;
    }
    
    public MemoryBuffer getThumbnail() {
        return thumbnail;
    }
    
    public void setThumbnail(MemoryBuffer value)
    {
        thumbnail = value;
    }
    
    public MemoryBuffer getPreview() {
        return preview;
    }
    
    public void setPreview(MemoryBuffer value)
    {
        preview = value;
    }
    
    public boolean isProgressive() {
        return progressive;
    }
    
    /**
     * Builds a complete APP1 segment: the marker bytes, then a two-byte length that counts itself,
     * the six-byte Exif identifier and the TIFF data, then those bytes. For 100 bytes of TIFF data
     * the length field is 108 and the returned array is 110 bytes long.
     */
    static byte[] buildExifSegment(TiffWriter rawData)
    {
        byte[] data = rawData.buildTiffBytes();
        // The length field has 16 bits, so TIFF data longer than 65527 bytes cannot fit and is
        // rejected before anything is written.
        if (data.length + 8 > ObjectConverter.toUInt16(Integer.valueOf(65535), 8))
        {
            throw new InvalidOperationException("JpegException: Exif segment is excessively big to be stored in jpeg file. Consider JpegExifData.EstimateExifSize() method for result data size estimation.");
        }
        
        ExifMetadata metaData = new ExifMetadata(new MemoryStream());
        metaData.writeByte((byte)0xff);
        metaData.writeByte((byte)0xe1);
        metaData.writeUInt16(ObjectConverter.toUInt16(Integer.valueOf(data.length + 8), 9));
        metaData.writeBytes(new byte[] { 'E', 'x', 'i', 'f', '\0', '\0' });
        metaData.writeBytes(data);
        return metaData.toArray();
    }
    
    /**
     * Writes the segments in a fixed order: start marker, JFIF, Exif, colour-specific segments,
     * the pixel path, then the end marker. The scan itself is written by PixelRowWriter from
     * inside the loading call, once every pixel of the bounds has arrived.
     */
    public static void writeImage(RasterImage source, Stream stream, JfifHeader jfif, TiffWriter exif, JpegOptions settings)
    {
        JpegStream writer = new JpegStream(stream);
        writeSoi(writer);
        // Resolution goes to exactly one place: into the Exif data when present, as whole-number
        // rationals over 1 with unit 2, otherwise into the JFIF densities.
        if (settings.getResolution() != null)
        {
            if (exif != null)
            {
                exif.setXResolution(new com.aspose.email.internal.numbers.Rational(ObjectConverter.toInt64(Double.valueOf(settings.getResolution().getHorizontal()), 14), 1L));
                exif.setYResolution(new com.aspose.email.internal.numbers.Rational(ObjectConverter.toInt64(Double.valueOf(settings.getResolution().getVertical()), 14), 1L));
                exif.setResolutionUnit(2);
            }
            else
            {
                // A header created here is local, so neither the caller nor the settings keep it,
                // yet it is still written just below.
                if (jfif == null)
                {
                    jfif = new JfifHeader();
                }
                
                jfif.setXDensity(ObjectConverter.toInt16(Double.valueOf(settings.getResolution().getHorizontal()), 14));
                jfif.setYDensity(ObjectConverter.toInt16(Double.valueOf(settings.getResolution().getVertical()), 14));
            }
        }
        
        if (jfif != null)
        {
            JfifHeader.write(jfif, writer);
        }
        
        writeExif(writer, exif);
        // Colour type 3: embed the ICC profile and an Adobe segment with transform 2
        if (settings.getColorType() == 3)
        {
            // Uses the default CMYK profile when the options hold none.
            Stream profileStream =
                settings.getCmykColorProfile() != null ? settings.getCmykColorProfile().getStream() : ImageDefaults.getDefaultCmykProfile().getStream();
            IccProfileReader.writeProfile(profileStream, stream);
            AdobeHeader advertherHeader = new AdobeHeader();
            advertherHeader.setVersion(100);
            advertherHeader.setFlags0(0);
            advertherHeader.setFlags1(0);
            advertherHeader.setTransform((byte)2);
            AdobeHeader.write(stream, advertherHeader);
            // After writing, the options keep a buffer over the same profile stream and get the
            // default RGB profile if they lacked one, so saving changes the settings passed in.
            settings.setCmykColorProfile(new MemoryBuffer(profileStream));
            if (settings.getRgbColorProfile() == null)
            {
                settings.setRgbColorProfile(ImageDefaults.getDefaultRgbProfile());
            }
        }
        
        // Colour type 4: Adobe segment with transform 0
        if (settings.getColorType() == 4)
        {
            AdobeHeader advertherHeader = new AdobeHeader();
            advertherHeader.setVersion(100);
            advertherHeader.setFlags0(0);
            advertherHeader.setFlags1(0);
            advertherHeader.setTransform((byte)0);
            AdobeHeader.write(stream, advertherHeader);
        }
        
        // One row writer receives the pixels: directly on the raw path, or through the sink
        // adapter on the other two paths.
        SamplingSettings samplingSettings = new SamplingSettings();
        ColorSpace colorSpace = getColorModel(settings.getColorType());
        com.aspose.email.internal.encoding.ScanData scanData =
            new com.aspose.email.internal.encoding.ScanData(source.getDataContext().getBounds(), settings, writer, colorSpace);
        PixelRowWriter blockProcessor = new PixelRowWriter(writer, settings, source, colorSpace, scanData);
        samplingSettings.setColorSpace(colorSpace);
        PixelDataAdapter sink = PixelDataAdapter.create(blockProcessor, settings);
        // Raw bytes go straight to the row writer only when raw data exists, no custom converter
        // is set and the colour type is not 3; otherwise pixels pass through the sink, with colour
        // conversion first when the source has a converter.
        if (source.isRawDataAvailable() && source.getRawCustomColorConverter() == null && settings.getColorType() != 3)
        {
            samplingSettings.setQuantizationTable((QuantizationTable) null);
            samplingSettings.setIndexedColorConverter(source.getRawIndexedColorConverter());
            samplingSettings.setFallbackIndex(source.getRawFallbackIndex());
            samplingSettings.setPixelDataFormat(source.getRawDataFormat());
            samplingSettings.setDitheringMethod(source.getRawDitheringMethod());
            // A line holds width times component count bytes, e.g. 100 pixels in a three-component
            // space give 300.
            samplingSettings.setLineSize(source.getWidth() * samplingSettings.getColorSpace().getComponentCount());
            source.loadRawData(source.getDataContext().getBounds(), samplingSettings, blockProcessor);
        }
        else if (source.hasColorConverter())
        {
            ColorConvertingLoader filter = new ColorConvertingLoader(source.getColorConverter(), source.getConversionOptions(), sink);
            source.loadConvertedPixels(source.getDataContext().getBounds(), filter);
        }
        else
        {
            source.loadPixels(source.getDataContext().getBounds(), sink);
        }
        
        // Written after the loading call returns, so the scan emitted during loading comes before
        // it.
        writeEoi(writer);
    }
    
    /**
     * Colour types 0 to 4 map to grayscale, YCbCr, CMYK, YCCK and RGB; any other value throws.
     */
    private static ColorSpace getColorModel(int colorMode)
    {
        ColorSpace colorModel;
        switch (colorMode)
        {
            case 0:
                colorModel = ColorSpace.grayscale();
                break;
            case 1:
                colorModel = ColorSpace.yCbCr();
                break;
            case 2:
                colorModel = ColorSpace.cmyk();
                break;
            case 3:
                colorModel = ColorSpace.ycck();
                break;
            case 4:
                colorModel = ColorSpace.rgb();
                break;
            default:
                throw new ArgumentOutOfRangeException("colorType");
        }
        
        return colorModel;
    }
    
    @Override
    protected void saveData(Stream stream)
    {
        // Passes the image's own JFIF header, Exif data and settings to writeImage.
        writeImage(this, stream, getHeaderInfo(), getExif(), settings);
    }
    
    /**
     * Only the two size fields change here.
     */
    @Override
    protected void updateDimensions(int width, int height)
    {
        this.width = width;
        this.height = height;
    }
    
    /**
     * With no Exif data nothing is written; otherwise the whole APP1 segment goes out in one
     * write.
     */
    private static void writeExif(ByteReader writer, TiffWriter exif)
    {
        if (exif == null)
        {
            return;
        }
        
        byte[] data = buildExifSegment(exif);
        writer.write(data, 0, data.length);
    }
    
    /**
     * Start-of-image marker FF D8, always the first two bytes written.
     */
    private static void writeSoi(ByteReader writer)
    {
        writer.writeByte((byte)0xff);
        writer.writeByte((byte)0xd8);
    }
    
    /**
     * End-of-image marker FF D9, written last.
     */
    private static void writeEoi(JpegStream writer)
    {
        writer.writeByte((byte)0xff);
        writer.writeByte((byte)0xd9);
    }
    
    /**
     * Sets the image options and size, then replaces settings with new default JpegOptions,
     * dropping any earlier ones.
     */
    private void init(ImageOptions aPreference, int width, int height)
    {
        setImageOptions(aPreference);
        this.width = width;
        this.height = height;
        settings = new JpegOptions();
    }
    
}
