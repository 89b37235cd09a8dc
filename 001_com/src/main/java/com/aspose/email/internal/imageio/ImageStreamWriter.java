/*
 * Writes images to a Stream through one of two paths. write first records the image's bit depth
 * and kind in fields; 48- and 64-bit images are delegated unchanged to a DpiPngWriter that writes
 * into the same Stream. Other images pass through prepareImage, which reads those fields, and then
 * through writeRaster. writeRaster builds an ImageHeader describing color type, depth, palette and
 * resolution, then saves the pixels with ImageEncoder. All metadata defaults and conversions
 * return null.
 */
package com.aspose.email.internal.imageio;

import com.aspose.email.system.io.Stream;

/**
 * ImageWriter that encodes images into a Stream.
 */
public class ImageStreamWriter extends javax.imageio.ImageWriter
{
    /**
     * This holds the destination Stream; it stays null until setOutput receives a Stream, and
     * write refuses to run while it is null.
     */
    private Stream output = null;
    /**
     * The bitDepth and colorKind fields are set anew by each write call and read by
     * needsConversion, so prepareImage must run after they are assigned.
     */
    private int bitDepth;
    private int colorKind;

    public ImageStreamWriter(javax.imageio.spi.ImageWriterSpi originatingProvider)
    {
        super(originatingProvider);
    }

    @Override
    public void setOutput(Object output)
    {
        // A null argument falls through both branches, so any previously set Stream is kept. Any
        // other type throws.
        if (output instanceof Stream)
        {
            this.output = (Stream)output;
        }
        else if (output != null)
        {
            throw new IllegalArgumentException(
                com.aspose.email.internal.imageio.RgbaConverter.StringTable.get(""));
        }
    }

    @Override
    public javax.imageio.metadata.IIOMetadata getDefaultStreamMetadata(javax.imageio.ImageWriteParam param)
    {
        // No default or converted metadata is offered, so callers get null and the PNG path
        // receives only what the caller supplies.
        return null;
    }

    @Override
    public javax.imageio.metadata.IIOMetadata getDefaultImageMetadata(javax.imageio.ImageTypeSpecifier imageType,
            javax.imageio.ImageWriteParam param)
    {
        return null;
    }

    @Override
    public javax.imageio.metadata.IIOMetadata
        convertStreamMetadata(javax.imageio.metadata.IIOMetadata inData, javax.imageio.ImageWriteParam param)
    {
        return null;
    }

    @Override
    public javax.imageio.metadata.IIOMetadata convertImageMetadata(javax.imageio.metadata.IIOMetadata inData,
            javax.imageio.ImageTypeSpecifier imageType, javax.imageio.ImageWriteParam param)
    {
        return null;
    }

    /**
     * Writes the given image to the output stream.
     * 48- and 64-bit images are written through the PNG writer,
     * all others are encoded directly.
     *
     * @param streamMetadata Stream metadata, passed to the PNG writer
     * @param image IIOImage to write
     * @param param ImageWriteParam, passed to the PNG writer
     */
    @Override
    public void write(javax.imageio.metadata.IIOMetadata streamMetadata, javax.imageio.IIOImage image,
            javax.imageio.ImageWriteParam param) throws java.io.IOException
    {
        if (this.output == null)
        {
            throw new com.aspose.email.system.exceptions.InvalidOperationException(
                com.aspose.email.internal.imageio.RgbaConverter.StringTable.get(""));
        }
        else if (image == null)
        {
            throw new IllegalArgumentException(
                com.aspose.email.internal.imageio.RgbaConverter.StringTable.get(""));
        }
        java.awt.image.BufferedImage bimg = (java.awt.image.BufferedImage)image.getRenderedImage();
        // The depth falls back to the color model's pixel size when the property is undefined; a
        // defined property must be an Integer.
        this.bitDepth = (Integer)(bimg.getProperty(com.aspose.email.internal.imageio.RgbaConverter.StringTable.get(""))
            .equals(java.awt.image.BufferedImage.UndefinedProperty)
            ? Integer.valueOf(bimg.getColorModel().getPixelSize())
            : bimg.getProperty(com.aspose.email.internal.imageio.RgbaConverter.StringTable.get("")));
        this.colorKind = (Integer)(bimg.getProperty(com.aspose.email.internal.imageio.RgbaConverter.StringTable.get(""))
            .equals(java.awt.image.BufferedImage.UndefinedProperty)
                ? Integer.valueOf(139273)
                : bimg.getProperty(com.aspose.email.internal.imageio.RgbaConverter.StringTable.get("")));
        // 48- and 64-bit images go through the PNG writer
        if (this.bitDepth == 48 || this.bitDepth == 64)
        {
            // The original IIOImage, unconverted, goes to the PNG path, which does its own
            // conversion in DpiPngWriter.
            this.writePng(streamMetadata, image, param);
            return;
        }
        bimg = this.prepareImage(bimg);
        this.writeRaster(bimg, image.getMetadata());
    }

    private void writeRaster(java.awt.image.BufferedImage image, javax.imageio.metadata.IIOMetadata metadata)
    {
        // The encoder is sized to the image, and its pixels are set over its full bounds before
        // save writes header and pixels to the Stream.
        com.aspose.email.internal.encoding.ImageEncoder encoder = new com.aspose.email.internal.encoding.ImageEncoder(image.getWidth(), image.getHeight());
        com.aspose.email.internal.tiff2.ImageHeader info = this.createImageInfo(image, metadata);
        encoder.setColorType(info.getColorType());
        encoder.setHasAlpha(image.getColorModel().hasAlpha());
        encoder.setPixels(encoder.getBounds(), com.aspose.email.internal.bitmap.ImageConverter.toPixels(image));
        com.aspose.email.internal.encoding.ImageEncoder.save(this.output, encoder, info);
    }

    private com.aspose.email.internal.tiff2.ImageHeader createImageInfo(java.awt.image.BufferedImage image, javax.imageio.metadata.IIOMetadata metadata)
    {
        com.aspose.email.internal.tiff2.ImageHeader info = new com.aspose.email.internal.tiff2.ImageHeader();
        if (image.getColorModel() instanceof java.awt.image.IndexColorModel)
        {
            // Color type 3 is indexed: the depth is the pixel size, and the palette holds every
            // color-model entry as a packed ARGB int from getRGBs.
            info.setColorType(3);
            info.setBitDepth((byte)(image.getColorModel().getPixelSize()));
            java.awt.image.IndexColorModel indexModel = (java.awt.image.IndexColorModel)image.getColorModel();
            int imapSize = indexModel.getMapSize();
            int[] intPal = new int[imapSize];
            indexModel.getRGBs(intPal);
            com.aspose.email.internal.imaging.IntArray palette = new com.aspose.email.internal.imaging.IntArray(intPal);
            info.setPalette(palette);
        }
        else if (!image.getColorModel().hasAlpha())
        {
            // No alpha channel. Set simple RGB image.
            info.setColorType(2);
            // The depth comes from the first component's size, so an 8-bit-per-channel RGB image
            // gives 8.
            info.setBitDepth((byte)(image.getColorModel().getComponentSize(0)));
        }
        else
        {
            info.setColorType(6);
            info.setBitDepth((byte)(image.getColorModel().getComponentSize(0)));
        }

        com.aspose.email.internal.imaging.DoublePair dpi = new com.aspose.email.internal.imaging.DoublePair();
        Object hres = image.getProperty(com.aspose.email.internal.imageio.RgbaConverter.StringTable.get(""));
        Object vres = image.getProperty(com.aspose.email.internal.imageio.RgbaConverter.StringTable.get(""));
        // The properties are compared by identity with UndefinedProperty; defined values may be
        // any Number.
        if (hres != java.awt.image.BufferedImage.UndefinedProperty)
        {
            dpi.setX(((java.lang.Number)hres).doubleValue());
        }
        if (vres != java.awt.image.BufferedImage.UndefinedProperty)
        {
            dpi.setY(((java.lang.Number)vres).doubleValue());
        }
        // The resolution is attached only when at least one axis is non-zero.
        if (dpi.getX() != 0 || dpi.getY() != 0)
        {
            info.setResolution(dpi);
        }
        return info;
    }

    private java.awt.image.BufferedImage prepareImage(java.awt.image.BufferedImage image)
    {
        if (needsConversion(image))
        {
            return com.aspose.email.internal.dpi.ImageIoUtil.convertTo8Bit(image);
        }
        return image;
    }

    private boolean needsConversion(java.awt.image.BufferedImage image)
    {
        // This is the same test as DpiPngWriter.toPngCompatible, driven by the fields that write
        // sets.
        return this.bitDepth == 16 || (this.bitDepth == 32 && image.getColorModel().getNumColorComponents() == 3 &&
            this.colorKind == 139273) || this.colorKind ==
            8207;

    }

    private void writePng(javax.imageio.metadata.IIOMetadata streamMetadata, javax.imageio.IIOImage image,
            javax.imageio.ImageWriteParam param) throws java.io.IOException
    {
        // The Stream's OutputStream is wrapped in a memory-cached ImageOutputStream because
        // DpiPngWriter accepts only an ImageOutputStream.
        javax.imageio.stream.ImageOutputStream ios = new javax.imageio.stream.MemoryCacheImageOutputStream(this.output.toOutputStream());
        DpiPngWriter writer = new DpiPngWriter(this.originatingProvider);
        writer.setOutput(ios);
        writer.write(streamMetadata, image, param);
        // Flushing pushes the cached bytes into the Stream; the Stream itself is left open.
        ios.flush();
    }
}
