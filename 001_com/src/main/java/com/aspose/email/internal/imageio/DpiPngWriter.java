/*
 * Extends the JDK PNG writer so that each image is made encodable and its metadata adjusted before
 * normal PNG encoding runs. write reads size properties from the BufferedImage and unwraps PngInfo
 * metadata to its native form. It then converts the image through toPngCompatible and rewrites
 * chunk color types when the result has four non-indexed components. Finally it merges resolution
 * nodes via addDpiMetadata and hands a rebuilt IIOImage to the superclass. As with any
 * ImageWriter, setOutput must be called before write.
 */
package com.aspose.email.internal.imageio;

public class DpiPngWriter extends com.sun.imageio.plugins.png.PNGImageWriter
{
    javax.imageio.stream.ImageOutputStream output = null;
    public DpiPngWriter(javax.imageio.spi.ImageWriterSpi originatingProvider)
    {
        super(originatingProvider);
    }

    @Override
    public void setOutput(Object output)
    {
        super.setOutput(output);
        // The superclass is given the output first, and the cast then requires an
        // ImageOutputStream; a null output passes the cast.
        this.output = (javax.imageio.stream.ImageOutputStream)output;
    }

    @Override
    public void write(javax.imageio.metadata.IIOMetadata streamMetadata, javax.imageio.IIOImage image, javax.imageio.ImageWriteParam param) throws javax.imageio.IIOException
    {
        java.awt.image.BufferedImage bimg = (java.awt.image.BufferedImage)image.getRenderedImage();
        // The cast below needs the property, when it is defined, to be an Integer; when it is
        // undefined, the color model's pixel size is used instead, so a TYPE_INT_ARGB image
        // without the property yields 32.
        Object pixelSize = bimg.getProperty(com.aspose.email.internal.imageio.RgbaConverter.StringTable.get(""));
        int pixelSizeValue = (Integer)(pixelSize.equals(java.awt.image.BufferedImage.UndefinedProperty)
            ? Integer.valueOf(bimg.getColorModel().getPixelSize()) : pixelSize);
        Object nResolution = bimg.getProperty(com.aspose.email.internal.imageio.RgbaConverter.StringTable.get(""));
        ((Integer)(nResolution.equals(java.awt.image.BufferedImage.UndefinedProperty) ? Integer.valueOf(0) : nResolution))
            .intValue();

        javax.imageio.metadata.IIOMetadata metadata = image.getMetadata();
        // Unwrapping PngInfo to its native metadata lets the PNGMetadata check below and the later
        // mergeTree act on the JDK metadata object.
        if (metadata instanceof com.aspose.email.internal.pngcodec.PngInfo)
        {
            com.aspose.email.internal.pngcodec.PngInfo projectMetadata = (com.aspose.email.internal.pngcodec.PngInfo)metadata;
            metadata = projectMetadata.getNativeMetadata();
        }

        // Conversion happens before the chunk edits, so the color-model test below sees the
        // converted image rather than the original one.
        bimg = toPngCompatible(bimg, pixelSizeValue);

        // RGBA images: switch the color types to RGBA and drop chunks that no longer apply
        if (metadata != null && (metadata instanceof com.sun.imageio.plugins.png.PNGMetadata))
        {
            com.sun.imageio.plugins.png.PNGMetadata pngMetadata = (com.sun.imageio.plugins.png.PNGMetadata)metadata;
            // Four components on a non-indexed model means color plus alpha after conversion, so
            // the chunk color types are switched to the RGBA layout.
            if (!(bimg.getColorModel() instanceof java.awt.image.IndexColorModel) && bimg.getColorModel().getNumComponents() == 4)
            {
                // PNG color type 6 is truecolor with alpha; bKGD uses type 2 because a background
                // holds only RGB samples, and sBIT follows the image type.
                if (pngMetadata.IHDR_present)
                    pngMetadata.IHDR_colorType = 6;

                if (pngMetadata.bKGD_present)
                    pngMetadata.bKGD_colorType = 2;

                if (pngMetadata.sBIT_present)
                    pngMetadata.sBIT_colorType = 6;

                // The palette, transparency, sRGB and pHYs chunks are all cleared before
                // addDpiMetadata merges the resolution nodes.
                pngMetadata.sRGB_present =
                pngMetadata.PLTE_present =
                pngMetadata.tRNS_present =
                pngMetadata.pHYs_present = false;
            }
        }

        // Adds the image resolution to the metadata as standard pixel size nodes
        metadata = addDpiMetadata(bimg, metadata);
        // Thumbnails are carried over from the caller's IIOImage, while the pixels and metadata
        // are the converted ones.
        image = new javax.imageio.IIOImage(bimg, image.getThumbnails(), metadata);
        super.write(streamMetadata, image, param);
    }

    private javax.imageio.metadata.IIOMetadata addDpiMetadata(java.awt.image.BufferedImage img, javax.imageio.metadata.IIOMetadata metadata)
    {
        try
        {
            // If either property is undefined or is not a Float, the cast throws; if it is null,
            // unboxing throws. Both are caught below, so the metadata comes back without
            // resolution nodes.
            float xResolution = ((Float)img.getProperty(com.aspose.email.internal.imageio.RgbaConverter.StringTable.get("")));
            float yResolution = ((Float)img.getProperty(com.aspose.email.internal.imageio.RgbaConverter.StringTable.get("")));
            double INCH_2_CM = 2.54;
            // Each value is the resolution divided by 25.4 (10 × 2.54), so 96 gives about 3.7795;
            // Double.toString turns it into the attribute text.
            double dotsPerMeterX = 1.0 * xResolution / 10.0 / INCH_2_CM;
            double dotsPerMeterY = 1.0 * yResolution / 10.0 / INCH_2_CM;
            javax.imageio.metadata.IIOMetadataNode horiz = new javax.imageio.metadata.IIOMetadataNode(com.aspose.email.internal.imageio.RgbaConverter.StringTable.get(""));
            horiz.setAttribute(com.aspose.email.internal.imageio.RgbaConverter.StringTable.get(""), java.lang.Double.toString(dotsPerMeterX));

            javax.imageio.metadata.IIOMetadataNode vert = new javax.imageio.metadata.IIOMetadataNode(com.aspose.email.internal.imageio.RgbaConverter.StringTable.get(""));
            vert.setAttribute(com.aspose.email.internal.imageio.RgbaConverter.StringTable.get(""), java.lang.Double.toString(dotsPerMeterY));

            // The horiz and vert nodes are nested under dim, and dim under root; that tree is what
            // mergeTree receives.
            javax.imageio.metadata.IIOMetadataNode dim = new javax.imageio.metadata.IIOMetadataNode(com.aspose.email.internal.imageio.RgbaConverter.StringTable.get(""));
            dim.appendChild(horiz);
            dim.appendChild(vert);

            javax.imageio.metadata.IIOMetadataNode root = new javax.imageio.metadata.IIOMetadataNode(com.aspose.email.internal.imageio.RgbaConverter.StringTable.get(""));
            root.appendChild(dim);

            if (metadata != null)
            {
                metadata.mergeTree(com.aspose.email.internal.imageio.RgbaConverter.StringTable.get(""), root);
            }
            else
            {
                // When the caller had no metadata, a fresh PNGMetadata receives the merged tree,
                // so a successful call returns non-null metadata.
                metadata = new com.sun.imageio.plugins.png.PNGMetadata();
                metadata.mergeTree(com.aspose.email.internal.imageio.RgbaConverter.StringTable.get(""), root);
            }
        }
        catch (Exception e)
        {
            // Any failure is only logged, and the method returns whatever metadata holds at that
            // moment, which is the new PNGMetadata if the merge at the else branch failed.
            com.aspose.email.internal.logging.Diagnostics.writeError(
               com.aspose.email.internal.imageio.RgbaConverter.StringTable.get(""));
        }
        return metadata;
    }

    // Converts the image to a form the PNG writer can encode
    private java.awt.image.BufferedImage toPngCompatible(java.awt.image.BufferedImage image, int pixelSize)
    {
        // When the property is undefined, the kind defaults to 139273, the same default that
        // ImageStreamWriter.write uses.
        int colorKind = (Integer)(image.getProperty(
            com.aspose.email.internal.imageio.RgbaConverter.StringTable.get("")).equals(java.awt.image.BufferedImage.UndefinedProperty) ?
                Integer.valueOf(139273) : image.getProperty(
            com.aspose.email.internal.imageio.RgbaConverter.StringTable.get("")));

        // fix color mode
        java.awt.image.ColorModel colorModel = image.getColorModel();
        // The image is reduced to 8 bits when the pixel size is 16, when it is 32 with three color
        // components and the default kind, or when the kind is 8207. For example, a 32-bit ARGB
        // image without the property is converted. The test matches
        // ImageStreamWriter.needsConversion.
        if (pixelSize == 16 || (
            pixelSize == 32 && colorModel.getNumColorComponents() == 3 && colorKind == 139273) ||
            colorKind == 8207
            )
        {
            image = com.aspose.email.internal.dpi.ImageIoUtil.convertTo8Bit(image);
        }
        else
        {
            java.awt.color.ColorSpace cs = colorModel.getColorSpace();
            // Only a CustomColorSpace is converted to sRGB; images in any other color space are
            // returned unchanged. Passing a null destination makes filter allocate a new image.
            if (cs instanceof com.aspose.email.internal.color.CustomColorSpace)
            {
                java.awt.image.ColorConvertOp op = new java.awt.image.ColorConvertOp(cs,
                    java.awt.color.ColorSpace.getInstance(java.awt.color.ColorSpace.CS_sRGB), null);
                image = op.filter(image, null);
            }
        }
        return image;
    }
}
