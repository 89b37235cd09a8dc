package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.png.PngInfo;
import com.aspose.email.internal.flags.ListItem;
import com.aspose.email.internal.flags.MediaType;
import com.aspose.email.internal.flags.SaveOptions;
import com.aspose.email.internal.dpi.ImageIoCodec;
import com.aspose.email.internal.dpi.ImageIoUtil;
import com.aspose.email.internal.imageops.ImageOperations;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.Stream;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.io.InputStream;

import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageInputStream;

/**
 * Raster image that is loaded from a stream and can be cropped or converted.
 */
public final class RasterImage extends ImageCodec {
    // pixel format read from the properties of the loaded frame
    protected int pixelFormat = 0;

    private ColorModel colorModel = null;

    private ImageOperations helper = new ImageOperations(this);

    /**
     * Initialises new instance with a single frame.
     *
     * @param frame frame for new image.
     */
    RasterImage(ListItem frame) {
        super.addFrame(frame, false);
    }

    /**
     * Loads image from the stream.
     *
     * @param stream Stream to load image from.
     */
    public RasterImage(Stream stream) {
        this(requireStream(stream), false, null);
    }

    private static Stream requireStream(Stream stream) {
        if (stream == null) {
            throw new ArgumentException(StringDecoder.decode(""));
        }

        stream.setPosition(0); //always start from the beginning

        return stream;
    }


    /**
     * Loads image from the stream using the given format, or detects the format when it is null.
     *
     * @param stream   Stream to load image from.
     * @param retainSt Not used.
     * @param format   Format of the image, or null.
     */
    RasterImage(Stream stream, boolean retainSt, MediaType format) {
        //wrap the source stream into a seekable image input stream
        InputStream stra = stream.toInputStream();
        loadFrames(new MemoryCacheImageInputStream(stra), format);
    }

    //this method reads image frames from stream
    private void loadFrames(MemoryCacheImageInputStream iis, MediaType fm) {
        ImageIoCodec decoder = null;
        if (fm == null) {
            decoder = ImageIoCodec.openReader(iis);
        } else {
            decoder = ImageIoCodec.forFormat(fm);
        }
        if (decoder == null && fm == null) {
            throw new ArgumentException(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        } else if (decoder == null) {
            //if fm != null
            throw new ArgumentNullException(StringDecoder.decode("") +
                    fm.toString());
        }

        try {
            decoder.setInput2(iis);
            if (decoder.getFormat().equals(MediaType.multiPageFormat()) && fm == null) {
                //only the last frame is kept
                ListItem first = decoder.readFrame();
                ListItem last = first;

                while (first != null) {
                    last = first;
                    first = decoder.nextFrame();
                }

                readPixelFormat(last);
                super.addFrame(last, false);
            } else {
                ListItem fr = decoder.readFrame();
                readPixelFormat(fr);
                super.addFrame(fr, false);
                fr = decoder.nextFrame();

				while (fr != null) {
					super.addFrame(fr, true);
					fr = decoder.nextFrame();
				}
            }

            this.flags |= 0x12000;
        } catch (IOException ee) {
            throw ee;
        } finally {
            if (decoder != null) {
                decoder.dispose();
            }
        }
    }

    private void readPixelFormat(ListItem item) {
        if (item == null) {
            return;
        }

        if (item.getProperty(StringDecoder.decode("")) != null) {
            this.pixelFormat = (int) item.getProperty(StringDecoder.decode(""));
        }
    }

    //writes the frames with the given encoder
    @Override
    protected void writeImage(ImageOutputStream ios, ImageIoCodec encoder,
                              SaveOptions safeSaveOptions,
                              Stream stream) {
        ListItem frame = getActiveFrame();
        frame.getImage().flush();
        //write metadata
        writeMetadata(safeSaveOptions, frame);
        //these formats are written to the stream directly
        if (encoder.getFormat().equals(MediaType.gif()) ||
                encoder.getFormat().equals(MediaType.singleFrameFormat()) ||
                encoder.getFormat().equals(MediaType.streamFormat()) ||
                encoder.getFormat().equals(MediaType.png())
                ) {
            encoder.setStream(stream);
        } else {
            encoder.setInput2(ios);
        }
        if (encoder.getFormat().equals(MediaType.singleFrameFormat())) {
            if (this.retainStream) {
                encoder.beginSequence();
                encoder.appendFrame(frame);
            } else {
                encoder.writeFrame(frame);
            }
        } else if (encoder.getFormat().equals(MediaType.gif())) {
            if (this.retainStream) {
                encoder.beginSequence();
                encoder.appendFrame(frame);
            } else {
                encoder.writeSequence(getFrames());
            }
        } else {
            encoder.writeSequence(this.getFrames());
        }

    }

    /**
     * Performs deep object cloning
     *
     * @return New instance of @Object that is clone of original one.
     */
    @Override
    public Object deepClone() {
        return crop(new Rectangle(0, 0, this.getWidth2(), this.getHeight2()));
    }

    /**
     * Performs deep cloning of region of image.
     *
     * @param crop Rectangle describing cloned region.
     * @return New @Object instance.
     */
    public RasterImage crop(Rectangle crop) {
        return cropToDepth(crop, this.getPixelFormat());
    }

    /**
     * Performs deep cloning and image format conversion.
     *
     * @param crop  Rectangle describing cloned region.
     * @param toDpi New pixel format of image.
     * @return New @Object instance.
     */
    public RasterImage cropToDepth(Rectangle crop, int toDpi) {
        RectangleF rect = new RectangleF(crop.getX(), crop.getY(), crop.getWidth(), crop.getHeight());
        return cropRegion(rect, toDpi);
    }

    /**
     * Performs deep cloning and image format conversion
     *
     * @param crop  Rectangle describing cloned region.
     * @param toDpi New pixel format of image.
     * @return New @Object instance.
     */
    public RasterImage cropRegion(RectangleF crop, int toDpi) {
        RasterImage res = null;
        for (ListItem item : this.getFrames()) {
            ListItem clone = extractFrame(crop, toDpi, item);
            if (res == null) {
                res = new RasterImage(clone);
            } else {
                res.addFrame(clone, true);
            }
        }

        return res;
    }

    private ListItem extractFrame(RectangleF crop, int dpi, ListItem item) {
        BufferedImage img = (BufferedImage) item.getImage();
        BufferedImage res = null;
        if (this.getPixelFormat() == dpi) {
            res = ImageIoUtil.crop(img, (int) crop.getX(), (int) crop.getY(),
                    (int) crop.getWidth(), (int) crop.getHeight());
        } else {
            res = com.aspose.email.internal.bitmap.ImageFactory.create((int) crop.getWidth(), (int) crop.getHeight(), dpi);
            Graphics2D g = res.createGraphics();
            try {
                g.drawImage(img, -(int) crop.getX(), -(int) crop.getY(), null);
            } finally {
                g.dispose();
            }
        }

        ListItem clone = item.copy(false);
        clone.setImage(res);

        return clone;
    }

    /**
     * Returns the image of the current frame. The returned object is not a copy.
     *
     * @return @Object instance.
     */
    public BufferedImage getImage() {
        return (BufferedImage) getFrames().getCurrent().getImage();
    }

    /**
     * Computes pixel format information.
     *
     * @return Pixel format.
     */
    @Override
    protected int computePixelFormat() {
        ColorModel palModel = ((BufferedImage) getActiveFrame().getImage()).getColorModel();
        int pixelDepth = palModel.getPixelSize();
        if (palModel instanceof IndexColorModel) {
            if (this.getFormat().equals(MediaType.gif()) && pixelDepth < 8) {
                //normalize gif to have 8 bpp
                pixelDepth = 8;
            } else if (this.getFormat().equals(MediaType.png())) {
                //special attention to Indexed PNG
                ListItem item = this.getActiveFrame();
                if (item.getInfo() instanceof PngInfo) {
                    int bi = ((PngInfo) item.getInfo()).getHeader().getBitDepth();
                    if (bi == 1) {
                        return 196865;
                    }
                    if (bi == 4) {
                        return 197634;
                    }
                    if (bi == 8) {
                        return 198659;
                    }
                }
            } else if (pixelDepth == 8) {
                return 198659;
            }
        }

        //detect CMYK image
        if (palModel.getColorSpace() instanceof com.aspose.email.internal.color.CmykColorSpace) {
            return 8207;
        }
        int res = toPixelFormat(this.getImage().getType(), pixelDepth);
        if (getHighByte(this.pixelFormat) > 32) {
            return this.pixelFormat;
        }
        if (this.pixelFormat == 397319) {
            return this.pixelFormat;
        }
        if (this.pixelFormat == 139273) {
            return this.pixelFormat;
        }
        if (res == 0) { //unknown image type
            if (this.getFormat().equals(MediaType.png())) {
                return 2498570; //special handling for PNG
            } else if (palModel.getColorSpace().isCS_sRGB()) {
                int[] bits = palModel.getComponentSize();
                if (palModel.getNumComponents() == 3) {
                    return (bits[0] == 16) ? 1060876 : 137224;
                } else if (palModel.getNumComponents() == 4) {
                    if (bits[0] == 16) {
                        return palModel.isAlphaPremultiplied() ? 1851406 : 3424269;
                    } else {
                        return palModel.isAlphaPremultiplied() ? 925707 : 2498570;
                    }
                } else {
                    return res;
                }
            } else {
                return res;
            }
        } else {
            return res;
        }
    }
}
