/*
 * Writes images held as ImageData2 entries to a BinaryStream, either through a codec passed in
 * directly or through one found from a format, while subclasses do the encoding in writeImage and
 * report the native pixel format. The image constructor replaces the data list with a single entry
 * whose resolution comes from the image's dpiX and dpiY properties. The size, resolution and
 * format getters all read the list's current entry. Each save opens a CodecRegistry and a
 * memory-cached image stream and releases the registry right away, unless the parameters ask for
 * multi-frame output; in that case the stream, the output and the registry stay held until
 * dispose.
 */
package com.belvovio.parser.internal.imaging.ms.System.Drawing;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.internal.common.platform.ms.System.DeepCloneable;
import com.belvovio.parser.internal.common.platform.ms.System.IDisposable;
import com.belvovio.parser.internal.common.platform.ms.System.Drawing.Imaging.DefaultSettings;
import com.belvovio.parser.internal.common.platform.ms.System.Drawing.Imaging.Encoder;
import com.belvovio.parser.internal.common.platform.ms.System.Drawing.Imaging.EncoderParameter;
import com.belvovio.parser.internal.common.platform.ms.System.Drawing.Imaging.EncoderParameters;
import com.belvovio.parser.internal.common.platform.ms.System.Drawing.Imaging.ImageCodecInfo;
import com.belvovio.parser.internal.common.platform.ms.System.Drawing.Imaging.ImageData2;
import com.belvovio.parser.internal.common.platform.ms.System.Drawing.Imaging.ImageDataList;
import com.belvovio.parser.internal.common.platform.ms.System.Drawing.Imaging.ImageFormat;
import com.belvovio.parser.internal.common.platform.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.ImagingDefaults;
import com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.Imaging.CodecRegistry;

import java.awt.Image;
import java.io.IOException;
import java.util.Objects;

import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageOutputStream;

public abstract class ImageSaver implements DeepCloneable, IDisposable {
    /**
     * getData reads the current entry of this list, so every getter depends on what storeData last
     * put here.
     */
    private final ImageDataList dataList = new ImageDataList();
    protected int _flags = 0;
    /**
     * Recomputed from the parameters on each saveWithCodec call; it decides whether the stream and
     * registry below are kept after the call.
     */
    protected boolean multiFrame = false;
    /**
     * Set, together with the two fields below, only by a multi-frame save; dispose releases all
     * three and sets them back to null.
     */
    private CodecRegistry codecHandle = null;
    private ImageOutputStream activeStream = null;
    private BinaryStream activeOutput = null;

    @Override
    public void dispose() {
        dataList.clear();
        if (activeStream != null) {
            try {
                activeStream.close();
            } catch (IOException e) {
                throw new com.belvovio.parser.exceptions.System.IO.IOException(e.getMessage(), e);
            } finally {
                activeStream = null;
                activeOutput = null;
                if (codecHandle != null) {
                    codecHandle.dispose();
                    codecHandle = null;
                }
            }
        }
        if (codecHandle != null) {
            codecHandle.dispose();
            codecHandle = null;
        }
    }

    protected ImageSaver() {
    }

    /**
     * Clears any earlier entries, because keep is false, and stores one entry whose DPI falls back
     * to the default when the image lacks the property.
     */
    protected ImageSaver(Image image, ImageFormat format) {
        storeData(new ImageData2(image, null,
                format, readDpi(image, "dpiX"), readDpi(image, "dpiY"),
                DefaultSettings.getDefault()
        ), false);
    }

    /**
     * A Float of 300 gives 300, while an Integer 300, UndefinedProperty or null all give
     * ImagingDefaults.getDefaultDpi().
     */
    private float readDpi(Image image, String name) {
        Object value = image.getProperty(name, null);
        return (value != null && !Image.UndefinedProperty.equals(value) && value instanceof Float) ? (Float) (value)
                : ImagingDefaults.getDefaultDpi();
    }

    /**
     * With keep false the list ends with exactly this entry; with keep true the entry is appended
     * after the existing ones.
     */
    protected void storeData(ImageData2 imageData, boolean keep) {
        if (!keep) {
            getDataList().clear();
        }
        getDataList().add(imageData);
    }

    public ImageDataList getDataList() {
        return dataList;
    }

    protected ImageData2 getData() {
        return getDataList().getCurrent();
    }

    /**
     * Calculates bits per pixel from a pixel format value.
     */
    public static int bitsPerPixel(int format) {
        // Bits 8 to 15 hold the depth, so 0x0820 gives 8; any value below 256 has zero there and
        // gives 0.
        return (format & 0xff00) > 0 ? ((format >> 8) & 0xff) : 0;
    }

    /**
     * Receives both the image stream that wraps the output and the raw output, plus a registry
     * already flagged for single-frame or multi-frame use.
     */
    protected abstract void writeImage(ImageOutputStream ios, BinaryStream outputStream, CodecRegistry codec, EncoderParameters parameters);

    public void saveWithCodec(BinaryStream output, ImageCodecInfo codec, EncoderParameters parameters) {
        if (codec == null) {
            throw new ArgumentNullException("encoder", "Value cannot be null.");
        }
        // True only when some parameter is a save flag with int value 18; null parameters give
        // false.
        multiFrame = isMultiFrame(parameters);

        CodecRegistry registry = CodecRegistry.create(codec.getFormatId().getValue());

        registry.setMultiFrame(multiFrame);
        try {
            MemoryCacheImageOutputStream ios = new MemoryCacheImageOutputStream(output.toOutputStream());
            writeImage(ios, output, registry, parameters);
            ios.flush();
            output.flush();

            // Multi-frame output stays open for further frames
            if (multiFrame) {
                activeStream = ios;
                this.activeOutput = output;
                codecHandle = registry;
            }
        } catch (IOException e) {
            throw new com.belvovio.parser.exceptions.System.IO.IOException(e.getMessage(), e);
        } finally {
            // A single-frame save always releases the registry here, even when writing failed; a
            // multi-frame one keeps it for dispose.
            if (!multiFrame) {
                registry.dispose();
            }
        }
    }

    public void save(BinaryStream output, ImageFormat format) {
        saveInternal(output, format, true);
    }

    /**
     * If the current image is not in the in-memory format but that format is requested, the
     * fallback format is written instead. With strict set, a found encoder whose format id differs
     * from the resolved one throws; if no encoder is found at all, saveWithCodec throws for the
     * null codec.
     */
    private void saveInternal(BinaryStream output, ImageFormat format, boolean strict) {
        if ((!getImageFormat().getGuid().equals(ImageFormat.getInMemoryFormat().getGuid()))
                && ImageFormat.getInMemoryFormat().getGuid().equals(format.getGuid())) {
            format = ImageFormat.getFallbackFormat();
        }
        ImageCodecInfo codec = CodecRegistry.findEncoder(CodecRegistry.resolve(format).getValue());
        if (strict && (codec != null)
                && (!Objects.equals(codec.getFormatId().getValue(), CodecRegistry.resolve(format).getValue()))) {
            throw new ArgumentNullException(
                    "codec not found (" + format.getGuid().toString() + ") codec=" + codec.getCodecName() + ":" + codec.getMimeType());
        }
        saveWithCodec(output, codec, null);
    }

    private boolean isMultiFrame(EncoderParameters parameters) {
        return hasParameter(parameters, 18);
    }

    // Checks for a save-flag parameter with the given value
    private boolean hasParameter(EncoderParameters parameters, int value) {
        boolean multiFrame = false;
        if ((parameters != null) && (parameters.getParameters() != null)) {
            for (EncoderParameter param : parameters.getParameters()) {
                if (param == null) {
                    throw new ArgumentNullException("param can't be null");
                }

                if ((param.getEncoder().equals(Encoder.saveFlag)) && (param.intValue() == value)) {
                    multiFrame = true;
                }
            }
        }
        return multiFrame;
    }

    /**
     * Each encoder parameter is stored as the four-element array {encoder guid, int value, type,
     * number of values}, in list order, under encoderParameters; the key is absent when parameters
     * is null.
     */
    protected void setProperties(EncoderParameters parameters, ImageData2 data) {
        int v = getPixelFormat();
        data.setProperty("pixelFormat", v);
        data.setProperty("bitspPixel", bitsPerPixel(v));
        data.setProperty("dpiX", getHorizontalResolution());
        data.setProperty("dpiY", getVerticalResolution());
        if (parameters != null) {
            EncoderParameter[] list = parameters.getParameters();
            int cnt = 0;
            Object[] params = new Object[list.length];
            for (EncoderParameter p : list) {
                Object[] data2 = new Object[] {
                        p.getEncoder().getGuid(),
                        p.intValue(),
                        p.getType(),
                        p.getNumberOfValues()
                };
                params[cnt++] = data2;
            }
            data.setProperty("encoderParameters", params);
        }
    }

    /**
     * Per AWT, getHeight(null) returns -1 while the height is not yet known.
     */
    public int getHeight() {
        return getData().getImage().getHeight(null);
    }

    /**
     * Stored values of 1 or less, such as 0 or 0.5, are replaced by the default DPI.
     */
    public float getHorizontalResolution() {
        return (getData().getHorizontalResolution() <= 1) ? ImagingDefaults.getDefaultDpi()
                : getData().getHorizontalResolution();
    }

    protected abstract int getNativePixelFormat();

    // Maps an image pixel format code (and bit depth for indexed images) to a native pixel format value
    protected static int toNativeFormat(int pixelFormat, int bits) {
        switch (pixelFormat) {
            case 1:
                return 139273;
            case 2:
            case 6:
                return 2498570;
            case 3:
            case 7:
                return 925707;
            case 5:
                return 137224;
            case 8:
                return 135174;
            case 9:
                return 135173;
            case 10:
            case 13:
                return 198659;
            case 11:
                return 1052676;
            case 12:
                switch (bits) {
                    case 1:
                        return 196865;
                    case 8:
                        return 198659;
                    default:
                        return 197634;
                }
            default:
                return 0;
        }
    }

    // Maps a native pixel format value back to an image pixel format code
    public static int fromNativeFormat(int pixelFormat) {
        switch (pixelFormat) {
            case 135173:
                return 9;
            case 135174:
                return 8;
            case 137224:
                return 5;
            case 139273:
                return 1;
            case 196865:
            case 197634:
                return 12;
            case 198659:
                return 13;
            case 925707:
                return 7;
            case 1052676:
                return 11;
            case 2498570:
                return 6;
            default:
                return 2;
        }
    }

    public int getPixelFormat() {
        return getNativePixelFormat();
    }

    public ImageFormat getImageFormat() {
        return getData().getFormat();
    }

    public float getVerticalResolution() {
        return (getData().getVerticalResolution() <= 1) ? ImagingDefaults.getDefaultDpi()
                : getData().getVerticalResolution();
    }

    /**
     * Like getHeight, this returns -1 while the AWT image does not yet know its width.
     */
    public int getWidth() {
        return getData().getImage().getWidth(null);
    }
}
