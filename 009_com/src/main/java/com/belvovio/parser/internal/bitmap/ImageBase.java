/*
 * Keeps an ordered list of image frames and answers size, resolution, palette and format queries
 * from whichever frame is current. Frames enter through addFrame, which either replaces the list
 * or appends to it. selectFrame moves the current position after checking the requested frame
 * dimension against what the frame's format allows. Saving runs from save(stream, format) through
 * saveInternal, which picks the default codec, to save(stream, codec, params), which builds an
 * encoder and hands a writer to the subclass's writeImage. When the parameters ask to keep the
 * stream open, the writer, target stream and encoder stay in fields until dispose closes them.
 */
package com.belvovio.parser.internal.bitmap;

import com.belvovio.parser.internal.core.adapters.imaging.drawing.Exceptions.IO.IOFailureException;
import com.belvovio.parser.internal.c.a.i.t.geometry3.CodecInfo;
import com.belvovio.parser.internal.c.a.i.t.geometry3.Descriptor;
import com.belvovio.parser.internal.c.a.i.t.geometry3.DescriptorList;
import com.belvovio.parser.internal.c.a.i.t.geometry3.FrameDimension;
import com.belvovio.parser.internal.c.a.i.t.geometry3.FrameList;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ImageFormat;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ImageFrame;
import com.belvovio.parser.internal.c.a.i.t.geometry3.Palette;
import com.belvovio.parser.internal.c.a.i.t.geometry3.PixelFormat;
import com.belvovio.parser.internal.c.a.i.t.geometry3.Uuid;
import com.belvovio.parser.internal.core.adapters.imaging.drawing.defaults.NumberDefaults;
import com.belvovio.parser.internal.core.adapters.imaging.drawing.codecs.ImageEncoder;
import com.belvovio.parser.internal.core.adapters.imaging.drawing.images.BufferedImageFactory;
import com.belvovio.parser.internal.c.a.i.t.util2.Context;
import com.belvovio.parser.internal.c.a.i.t.util2.IDeepCloneable;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.core.adapters.imaging.drawing.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.adapters.imaging.drawing.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.adapters.imaging.drawing.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.core.adapters.imaging.drawing.Exceptions.Runtime.InteropServices.ExternalComponentException;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.io2.Stream;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

/**
 * 图片基础抽象类，用于初始化图片基本信息
 */
public abstract class ImageBase implements IDeepCloneable, Disposable {

    /**
     * 图片帧信息缓存，有多个帧时表示多图层
     */
    private final FrameList cache = new FrameList();
    /**
     * 图片标志位
     */
    protected int flags = 0;
    /**
     * 是否保持流开放
     */
    protected boolean keepOpen = false;
    /**
     * 编码解码状态
     */
    private ImageEncoder codecState = null;
    /**
     * 写入流
     */
    private ImageOutputStream outputStream = null;
    /**
     * 输出流资源
     */
    private Stream outputSource = null;

    @Override
    public void dispose() {
        // The frame list is cleared, and the encoder and writer kept by a keep-open save are
        // disposed and closed.
        cache.clear();
        if (codecState != null) {
            codecState.dispose();
            codecState = null;
        }
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException error) {
                throw new IOFailureException(error.getMessage(), error);
            } finally {
                // Cleared in finally so that a failing close still drops the references, and a
                // second dispose does not try to close the same writer again.
                outputStream = null;
                outputSource = null;
            }
        }
    }

    /**
     * Initialise creation
     */
    protected ImageBase() {
    }

    /**
     * Initialise creation. (copy image from existing image)
     */
    protected ImageBase(Image image, ImageFormat format) {
        // The copied image becomes the only frame because append is false. DPI comes from the
        // image's dpiX and dpiY properties, or from the default when those are absent.
        addFrame(
                new ImageFrame(image, null, format, readFloatProperty(image, "dpiX"),
                        readFloatProperty(image, "dpiY"), FrameDimension.page()), false);
    }

    /**
     * 读取float值
     */
    private float readFloatProperty(Image image, String name) {
        // A null, undefined or non-Float result, such as a Double, falls back to
        // NumberDefaults.defaultValue().
        Object h = image.getProperty(name, null);
        if (h == null || Image.UndefinedProperty.equals(h) || !(h instanceof Float)) {
            return NumberDefaults.defaultValue();
        }

        return (Float) h;
    }

    /**
     * Add new image frame (layer)
     */
    protected void addFrame(ImageFrame frame, boolean append) {
        // With append false, every existing frame is removed first, so the new frame ends up as
        // the single entry.
        if (!append) {
            getImageData().clear();
        }
        getImageData().add(frame);
    }

    /**
     * Get list of image frame (layers)
     */
    public FrameList getImageData() {
        return cache;

    }

    /**
     * Get current frame (layer)
     */
    protected ImageFrame getFrame() {
        // The current frame is whichever position selectFrame last set on the shared list; width,
        // height, DPI, palette and codec queries all read it.
        return getImageData().getCurrent();

    }

    /**
     * Get cloned image
     */
    @Override
    public abstract Object deepClone();

    /**
     * Tries the Bitmap stream constructor first. Any Throwable from it, not only an I/O error,
     * triggers a second attempt that rewinds to position 0, because the failed decode may already
     * have advanced the stream, and then decodes with ImageIO. Only an IOException from that retry
     * is rethrown, wrapped as IOFailureException.
     */
    public static ImageBase load(Stream stream) {
        Bitmap bitmap;
        try {
            bitmap = new Bitmap(stream);
        } catch (Throwable error) {
            // 解码失败时从流起始处改用 ImageIO 重新读取
            try {
                stream.setPosition(0L);
                bitmap = Bitmap.fromBufferedImage(ImageIO.read(stream.toInputStream()));
            } catch (IOException ioError) {
                throw new IOFailureException(ioError.getMessage(), ioError);
            }
        }

        return bitmap;
    }

    public static int getBitDepth(int format) {
        // Returns bits 8 to 15 when any of them is set, else 0. For 198659 (0x30803) the masked
        // byte is 0x08, so the result is 8.
        return (format & '\uff00') > 0 ? format >> 8 & 255 : 0;
    }

    public static boolean hasAlphaFlag(int format) {
        // Tests only bit 16 (mask 65536) of the packed format.
        return (format & 65536) != 0;
    }

    public static boolean hasIndexedFlag(int format) {
        // Tests only bit 18 (mask 262144); toPalette passes the same mask to PixelFormat.hasFlag.
        return (format & 262144) != 0;
    }


    /**
     * 获取图片边界信息
     */
    public Rectangle3 getBounds(int[] unit) {
        // The caller must pass an array with at least one element; its first slot receives the
        // unit code 2. The rectangle starts at the origin and spans the current frame's pixel
        // width and height.
        unit[0] = 2;
        return new Rectangle3(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight());
    }

    public int getFrameCount(FrameDimension guid) {
        // Once checkSupported accepts the dimension, every frame in the list is counted; an
        // unsupported dimension throws instead of returning 0.
        checkSupported(guid);
        return this.getImageData().size();
    }

    /**
     * Subclasses write the image data here. output is the writer wrapping stream, and encoder
     * already carries the keep-open setting.
     */
    protected abstract void writeImage(ImageOutputStream output, Stream stream, ImageEncoder encoder, DescriptorList params);


    /**
     * The encoder is built from the codec's tags and is told whether to stay open before
     * writeImage runs; a null codec is rejected before anything is created.
     */
    public void save(Stream stream, CodecInfo codec, DescriptorList params) {
        if (codec == null) {
            throw new ArgumentNullException2("encoder", "Value cannot be null.");
        }
        // Recomputed on every call: true only when params holds a descriptor with Uuid.uuidSeven
        // and index 18.
        keepOpen = hasParamDefault(params);
        ImageEncoder encoder = ImageEncoder.create(codec.getTags());
        encoder.setKeepOpen(keepOpen);

        try {
            ImageOutputWriter writer = new ImageOutputWriter(stream);
            writeImage(writer, stream, encoder, params);
            // The writer is flushed before the stream so that bytes buffered in the
            // ImageOutputWriter reach the stream before the stream itself is flushed.
            writer.flush();
            stream.flush();
            // In keep-open mode the writer, stream and encoder are kept in fields and released
            // only by dispose; otherwise the finally block disposes the encoder at once, even when
            // writing failed.
            if (keepOpen) {
                outputStream = writer;
                outputSource = stream;
                codecState = encoder;
            }

        } catch (IOException error) {
            throw new IOFailureException(error.getMessage(), error);
        } finally {
            if (!keepOpen) {
                encoder.dispose();
            }

        }

    }

    /**
     * Strict save: a codec that is found for the format must carry exactly the default codec's
     * tags.
     */
    public void save(Stream stream, ImageFormat format) {
        saveInternal(stream, format, true);
    }

    /**
     * When the current frame is not an icon but the requested format is, the format is switched to
     * PNG before the codec lookup. In strict mode, a codec that is found but whose tags differ
     * from the default's throws; a null codec passes through to save, which rejects it as a null
     * encoder.
     */
    private void saveInternal(Stream stream, ImageFormat format, boolean strict) {
        // special case for .ICO force to save .PNG
        if (!getCodecInfo().getGuid().equals(ImageFormat.getIcon().getGuid()) &&
                ImageFormat.getIcon().getGuid().equals(format.getGuid())) {
            format = ImageFormat.getPng();
        }

        CodecInfo codec = ImageEncoder.findCodec(ImageEncoder.defaultCodec(format));
        if (strict && codec != null && !codec.getTags().equals(ImageEncoder.defaultCodec(format).getTags())) {
            throw new ArgumentNullException2("codec not found (" + format.getGuid().toString() + ") codec=" + codec.getName() + ":" + codec.getProps());
        } else {
            save(stream, codec, null);
        }
    }

    /**
     * Set new values to image DPI (dots per inch)
     *
     * @param dpiX
     * @param dpiY
     */
    public void setResolution(float dpiX, float dpiY) {
        // NaN fails both comparisons with 0, so the explicit isNaN checks are what reject it; both
        // values must be strictly positive.
        if (dpiX <= 0 || dpiY <= 0 || Float.valueOf(dpiX).isNaN() || Float.valueOf(dpiY).isNaN())
            throw new ArgumentException2("Parameter is not valid");

        getFrame().setHorizontalResolution(dpiX);
        getFrame().setVerticalResolution(dpiY);
        // Bit 4096 of flags is set only after both resolutions have been stored on the current
        // frame.
        this.flags |= 4096;
    }

    /**
     * Check whether the parameter list contains the entry with index 18
     */
    private boolean hasParamDefault(DescriptorList params) {
        return this.hasParam(params, 18);
    }


    /**
     * Scans every descriptor instead of stopping at the first match, so a null entry anywhere
     * throws even after a match. A null list or a null item array yields false.
     */
    private boolean hasParam(DescriptorList params, int i) {
        boolean found = false;
        if (params != null && params.getItems() != null) {
            Descriptor[] items = params.getItems();
            int count = items.length;

            for (int index = 0; index < count; ++index) {
                Descriptor item = items[index];
                if (item == null) {
                    throw new ArgumentNullException2("param can't be null");
                }

                if (item.getUuid().equals(Uuid.uuidSeven) && item.getIndex() == i) {
                    found = true;
                }
            }
        }

        return found;
    }

    /**
     * Stores the packed pixel format, its bit depth from getBitDepth, and the DPI values (readings
     * at or below 1 are replaced by the default) as frame properties.
     */
    protected void setFrameProperties(DescriptorList encoderParameters, ImageFrame frame) {
        int pixelFormat = getPixelFormat2();
        frame.setProperty("pixelFormat", pixelFormat);
        frame.setProperty("bitspPixel", getBitDepth(pixelFormat));
        frame.setProperty("dpiX", this.getDpiX());
        frame.setProperty("dpiY", this.getDpiY());
        if (encoderParameters != null) {
            Descriptor[] items = encoderParameters.getItems();
            Object[] values = new Object[(items).length];
            int position = 0;
            Descriptor[] source = items;
            int count = items.length;

            for (int index = 0; index < count; ++index) {
                Descriptor item = source[index];
                // Each descriptor becomes a four-element array holding the uuid handle, index,
                // minor and major in that order, so values has one entry per descriptor.
                Object[] entry = new Object[]{item.getUuid().getHandle(), item.getIndex(), item.getMinor(), item.getMajor()};
                values[position++] = entry;
            }

            frame.setProperty("encoderParameters", values);
        }
    }


    public int selectFrame(FrameDimension dimension, int index) {
        this.checkSupported(dimension);
        // Valid indexes run from 0 to size minus 1, so with three frames index 3 throws. On
        // success the list position moves, which changes what getFrame returns, and 0 is returned.
        if (index >= 0 && index < this.getImageData().size()) {
            this.getImageData().setPosition(index);
            return 0;
        } else {
            throw new ExternalComponentException("A generic error occurred in GDI+.");
        }
    }


    public int getHeight() {
        return this.getFrame().getImage().getHeight(null);
    }

    public float getDpiX() {
        // Resolutions at or below 1, such as 0 or 1, are reported as
        // NumberDefaults.defaultValue(); 96.5 is returned unchanged.
        return getFrame().getHorizontalResolution() <= 1
                ? NumberDefaults.defaultValue()
                : getFrame().getHorizontalResolution();
    }

    public int getWidth() {
        return getFrame().getImage().getWidth(null);
    }

    /**
     * Only BufferedImage frames are handled. An IndexColorModel is converted entry by entry;
     * otherwise packed format 198659 gets a 256-entry grayscale palette and any other format an
     * empty one.
     */
    public Palette getPalette() {
        if (!(getFrame().getImage() instanceof BufferedImage)) {
            throw new NotImplementedException2("Only raster formats are supported");
        }

        BufferedImage raster = (BufferedImage) getFrame().getImage();
        ColorModel cm = raster.getColorModel();
        if (cm instanceof IndexColorModel) {
            return toPalette((IndexColorModel) cm);
        } else if (getPixelFormat2() == 198659) {
            return Palette.createGrayscale(256);
        } else {
            return Palette.createEmpty();
        }
    }

    private Palette toPalette(IndexColorModel cm) {
        int pixelFormat = getPixelFormat2();
        // Format 196865 on a frame whose format equals PNG uses flag value 0. Otherwise the flags
        // are ORed: 1 when the colour model has alpha and bit 262144 is set, 2 for 196865, and 4
        // for any format other than 196865 and 197634. So 197634 without alpha gives 0, and 198659
        // without alpha gives 4.
        if (pixelFormat == 196865 && ImageFormat.getPng().equals(getFrame().getPixelFormat())) {
            return Palette.create(0, toColorArray(cm));
        } else {
            // 调色板标志位：透明、单色、其他索引格式
            return Palette.create(
                    (cm.hasAlpha() && PixelFormat.hasFlag(pixelFormat, 262144) ? 1 : 0) |
                            (pixelFormat == 196865 ? 2 : 0) |
                            (pixelFormat != 196865 && pixelFormat != 197634 ? 4 : 0),
                    toColorArray(cm));
        }
    }

    private Color2[] toColorArray(IndexColorModel cm) {
        // The array is sized to the colour map's entry count, and each entry is converted from the
        // packed ARGB int that IndexColorModel.getRGB returns.
        Object array = NetArray.createArray(TypeHelper.typeOf(Color2.class), cm.getMapSize());
        Color2[] colors = (Color2[]) NetArray.getSourceByArrayType(array);

        for (int index = 0; index < colors.length; ++index) {
            colors[index] = Color2.fromArgbInt(cm.getRGB(index));
        }

        return colors;
    }

    /**
     * Supplies the packed pixel-format integer that getPixelFormat2, the palette code and
     * setFrameProperties read.
     */
    protected abstract int getPixelFormat();


    /**
     * depth is read only for code 12, where 1 gives 196865, 8 gives 198659 and any other depth
     * gives 197634. Unlisted codes, including 0 and 4, return 0.
     */
    protected static int mapPixelFormat(int format, int depth) {
        switch (format) {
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
                switch (depth) {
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

    /**
     * Not an exact inverse of mapPixelFormat. Codes 2 and 6 share 2498570, which comes back as 6;
     * 3 and 7 come back as 7; 10 and 13 come back as 13; and any unknown value, including 0,
     * becomes 2. Example: mapPixelFormat(12, 1) gives 196865, which maps back to 12.
     */
    public static int toFormatCode(int format) {
        switch (format) {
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

    public int getPixelFormat2() {
        return getPixelFormat();
    }

    /**
     * Returns the current frame's ImageFormat, which saveInternal and getSupportedCodecs compare
     * against the icon, TIFF and GIF formats.
     */
    public ImageFormat getCodecInfo() {
        return getFrame().getPixelFormat();
    }

    public ElementInfo getSize() {
        return new ElementInfo(this.getWidth(), this.getHeight());
    }

    public float getDpiY() {
        return getFrame().getVerticalResolution() <= 1 ? NumberDefaults.defaultValue() : getFrame().getVerticalResolution();

    }

    /**
     * Create new image instance from image
     */
    static ImageBase createFromImage(Image image, ImageFormat format, int type) {
        // A BufferedImage is wrapped as it is. Any other Image is first painted at its own width
        // and height into a new BufferedImage of the requested type, and the Graphics2D is
        // disposed before wrapping.
        if (image instanceof BufferedImage) {
            return new Bitmap(image, format);
        }

        BufferedImage newImage = BufferedImageFactory.create(
                image.getWidth(null),
                image.getHeight(null),
                type);

        Graphics2D graphics2D = newImage.createGraphics();
        graphics2D.drawImage(image, 0, 0, null);
        graphics2D.dispose();

        return new Bitmap(newImage, format);
    }

    /**
     * 复制图片流
     */
    public static InputStream copyImageStream(ImageInputStream inputStream) throws IOException {
        // Drains the stream into memory in 10240-byte reads until read returns a negative count.
        // The input stream is left open, and the caller receives a separate in-memory copy
        // positioned at its start.
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[10240];
        int len = 0;
        while ((len = inputStream.read(buffer)) >= 0) {
            byteStream.write(buffer, 0, len);
        }
        byteStream.close();

        byte[] byteArray = byteStream.toByteArray();
        return new ByteArrayInputStream(byteArray);
    }


    /**
     * Guids are compared through Context.isSameGuid. If no supported dimension matches, a generic
     * ExternalComponentException is thrown rather than a status being returned.
     */
    private void checkSupported(FrameDimension guid) {
        FrameDimension[] supported = getSupportedCodecs();

        for (FrameDimension dimension : supported) {
            if (Context.isSameGuid(guid.getGuid(), dimension.getGuid())) {
                return;
            }
        }
        throw new ExternalComponentException("A generic error occurred in GDI+.");

    }

    /**
     * GIF allows only the time dimension, and icon allows page, time and resolution. TIFF and
     * every other format allow only page. A new array is built on every call.
     */
    private FrameDimension[] getSupportedCodecs() {
        ImageFormat format = this.getCodecInfo();
        if (format.equals(ImageFormat.getTiff())) {
            return new FrameDimension[]{FrameDimension.page()};
        } else if (format.equals(ImageFormat.getGif())) {
            return new FrameDimension[]{FrameDimension.time()};
        } else {
            return format.equals(ImageFormat.getIcon()) ? new FrameDimension[]{FrameDimension.page(), FrameDimension.time(), FrameDimension.resolution()} : new FrameDimension[]{FrameDimension.page()};
        }
    }
}
