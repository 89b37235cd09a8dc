/*
 * Writes PNG images through the JDK PNG writer after adjusting the image and its metadata. At 32
 * bits per pixel or less, the image is converted: 16-bit images are repacked as ARGB, some 32-bit
 * direct-colour images get opaque alpha, and CMYK becomes sRGB. DPI metadata is then merged and
 * the parent writes straight to the output. Deeper images are first written by the parent into a
 * memory buffer, which writeImage16 reads back as a PNG and re-encodes line by line with 16-bit
 * samples. setOutput must run before write, because write sends that final output to the stream it
 * keeps.
 */
package com.aspose.ms.png.writer;

import com.aspose.ms.palette.CmykColorSpace;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;
import com.sun.imageio.plugins.png.PNGImageWriter;
import com.sun.imageio.plugins.png.PNGMetadata;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.SinglePixelPackedSampleModel;
import java.awt.image.WritableRaster;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.IIOException;
import javax.imageio.IIOImage;
import javax.imageio.ImageWriteParam;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.spi.ImageWriterSpi;
import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageOutputStream;

public class PngWriter16 extends PNGImageWriter
{
    /**
     * Holds the caller's stream so write can point the parent back at it after redirecting it to a
     * memory buffer; it stays null until setOutput is called.
     */
    ImageOutputStream _output = null;

    public PngWriter16(ImageWriterSpi originatingProvider)
    {
        super(originatingProvider);
    }

    @Override public void setOutput(Object output)
    {
        super.setOutput(output);
        // The cast throws ClassCastException for any output that is not an ImageOutputStream,
        // after the parent has already accepted it.
        _output = (ImageOutputStream)output;
    }

    @Override public void write(IIOMetadata streamMetadata, IIOImage image, ImageWriteParam param) throws IIOException
    {
        BufferedImage bitmap = (BufferedImage) image.getRenderedImage();

        Object tmp = bitmap.getProperty("bitspPixel");
        // The "bitspPixel" image property takes priority; when it is undefined, the colour model's
        // pixel size is used instead.
        final int bpp = (Integer) (tmp.equals(BufferedImage.UndefinedProperty) ? bitmap.getColorModel().getPixelSize() : tmp);

        tmp = bitmap.getProperty("pixelFormat");
        // A missing "pixelFormat" property gives 0, so extractHighByte returns 0 and writeImage16
        // emits three samples per pixel.
        final int pxf = (Integer) (tmp.equals(BufferedImage.UndefinedProperty) ? 0 : tmp);

        IIOMetadata metaData = image.getMetadata();
        if (bpp <= 32)
        {
            final BufferedImage convertedBitmap = convertImage(bitmap, bpp);

            if (metaData != null && metaData instanceof PNGMetadata)
                // background colour is stored as RGB truecolour
                ((PNGMetadata)metaData).bKGD_colorType = 2;

            // Returns the incoming metadata, with DPI merged in if that succeeds, or a new
            // PNGMetadata when none was given.
            IIOMetadata imageMetadata = addDpiMetadata(convertedBitmap, metaData);
            super.write(streamMetadata, new IIOImage(convertedBitmap, image.getThumbnails(), imageMetadata), param);
        }
        else
        {
            final BufferedImage convertedBitmap = convertImage(bitmap, bpp);
            IIOMetadata imageMetadata = addDpiMetadata(convertedBitmap, metaData);
            // temporary write image to a memory stream
            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // The parent is pointed at memory for this one write and then restored, so its PNG
            // output becomes the input that writeImage16 re-encodes.
            super.setOutput(new MemoryCacheImageOutputStream(outputStream));
            super.write(streamMetadata, new IIOImage(convertedBitmap, image.getThumbnails(), imageMetadata), param);
            super.setOutput(_output);

            byte[] imageBytes = null;
            InputStream stream = null;
            try
            {
                outputStream.flush();
                // The complete PNG written by the parent is captured here as a byte array; an
                // IOException is rethrown as IIOException.
                imageBytes = outputStream.toByteArray();
                outputStream.close();
            }
            catch (IOException e)
            {
                throw new IIOException(e.getMessage(), e);
            }
            // The pxf read from the original image, not the converted one, decides the sample
            // layout and conversion.
            writeImage16(convertedBitmap, new ByteArrayInputStream(imageBytes), _output, pxf);
        }
    }

    /**
     * Returns bits 8 to 15 of the value, or 0 when those bits are all clear; for example, 0x3010
     * gives 0x30, which is 48.
     */
    public static int extractHighByte(int value)
    {
        int val = (value & 0xFF00) > 0 ? (value >> 8) & 0xFF: 0;
        return val;
    }

    public static void writeImage16(BufferedImage bitmap, InputStream input, ImageOutputStream output, int pxf)
    {
        // Only the high byte chooses the layout; the full pxf is still passed to every
        // convertSample call.
        final int usePxf = extractHighByte(pxf);

        // create input PNG stream
        ImageInfo imgInf = null;
        Png64InputSource pngInput = new Png64InputSource(input, "png64input");
        // A high byte above 48 sets the last ImageInfo flag and selects four output samples per
        // pixel; 48 or below gives three.
        imgInf = new ImageInfo(bitmap.getWidth(null), bitmap.getHeight(null), 16, usePxf > 48 ? true : false);

        // prepare output
        PngEncoder pngs = new PngEncoder(output, imgInf);
        pngs.setInterlace(false);

        // create header
        pngInput.setStrict(true);
        // Strict mode is set on the input before the header is written from it.
        pngs.writeHeader(pngInput, 4);

        // copy image data
        for (int i = 0; i < pngInput.frames.count; i++)
        {
            ScanLine sourceLine = pngInput.getScanLine(i);
            ScanLine resultLine = new ScanLine(imgInf);

            // Source lines hold four samples per pixel; the output packs four when the high byte
            // is above 48, otherwise three.
            int offsetStep = (usePxf > 48) ? 4 : 3;
            // j walks the source four samples at a time while k advances by the output stride. For
            // a two-pixel line of 8 source samples, j takes 0 and 4 while k takes 0 and 3 in the
            // three-sample layout.
            for (int j = 0, k = 0; j < sourceLine.getSamples().length; j += 4, k += offsetStep)
            {
                // The fourth sample is converted with the last argument true, unlike the first
                // three.
                resultLine.getSamples()[k + 0] = SampleConverter.convertSample((byte) sourceLine.getSamples()[j + 0], pxf, false);
                resultLine.getSamples()[k + 1] = SampleConverter.convertSample((byte) sourceLine.getSamples()[j + 1], pxf, false);
                resultLine.getSamples()[k + 2] = SampleConverter.convertSample((byte) sourceLine.getSamples()[j + 2], pxf, false);
                if (usePxf > 48)
                    resultLine.getSamples()[k + 3] = SampleConverter.convertSample((byte) sourceLine.getSamples()[j + 3], pxf, true);
                // Multiplying by 65536 and dividing by 256 scales each converted value by 256,
                // widening 8-bit range into 16-bit range: 255 becomes 65280.
                resultLine.getSamples()[k + 0] = (int)(resultLine.getSamples()[k + 0] * 65536D / 256);
                resultLine.getSamples()[k + 1] = (int)(resultLine.getSamples()[k + 1] * 65536D / 256);
                resultLine.getSamples()[k + 2] = (int)(resultLine.getSamples()[k + 2] * 65536D / 256);
                if (usePxf > 48)
                    resultLine.getSamples()[k + 3] = (int)(resultLine.getSamples()[k + 3] * 65536D / 256);
            }
            // Each result line is written at the same index it was read from, so rows keep their
            // order.
            pngs.writeScanLine(resultLine, i);
        }
        // The trailer is finished from the same input with the same 4 that was passed to
        // writeHeader.
        pngs.finishWrite(pngInput, 4);

        // close streams
        pngInput.close();
        pngs.close();
    }

    /**
     * Builds a standard-format Dimension node whose pixel sizes are each a DPI value divided by 10
     * and then by 2.54, so 96 gives about 3.78. A missing dpiX or dpiY property fails the float
     * cast; the catch then logs the failure and returns the metadata unchanged.
     */
    private IIOMetadata addDpiMetadata(BufferedImage image, IIOMetadata metadata)
    {
        try
        {
            float dpiX = (float)image.getProperty("dpiX");
            float dpiY = (float)image.getProperty("dpiY");
            double inch2cm = 2.54;
            double pixelSizeX = 1D * ((double)dpiY / 10) / inch2cm;
            double pixelSizeY = 1D * ((double)dpiX / 10) / inch2cm;
            IIOMetadataNode horiz = new IIOMetadataNode("HorizontalPixelSize");
            horiz.setAttribute("value", Double.toString(pixelSizeX));
            IIOMetadataNode vert = new IIOMetadataNode("VerticalPixelSize");
            vert.setAttribute("value", Double.toString(pixelSizeY));
            IIOMetadataNode dim = new IIOMetadataNode("Dimension");
            dim.appendChild(horiz);
            dim.appendChild(vert);
            IIOMetadataNode root = new IIOMetadataNode("javax_imageio_1.0");
            root.appendChild(dim);
            // Merging into the standard javax_imageio_1.0 tree lets the parent writer turn the
            // dimension entries into its own PNG metadata.
            if (metadata != null)
                metadata.mergeTree("javax_imageio_1.0", root);
            else
            {
                metadata = new PNGMetadata();
                metadata.mergeTree("javax_imageio_1.0", root);
            }
        }
        catch (Exception ex)
        {
            Trace.writeLine("PNG dpi metadata was not saved");
        }
        return metadata;
    }

    private BufferedImage convertImage(BufferedImage bitmap, int bpp)
    {
        // A 16-bit image is copied pixel by pixel through getRGB and setRGB into a new
        // TYPE_INT_ARGB image before any other step.
        if (bpp == 16)
        {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int[] argbData = bitmap.getRGB(0, 0, w, h, null, 0, w);
            bitmap = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            bitmap.setRGB(0, 0, w, h, argbData, 0, w);
        }
        // The colour model is read after the 16-bit repack, and this same model's colour space
        // drives the CMYK check below.
        ColorModel scrColorModel = bitmap.getColorModel();
        if (scrColorModel instanceof DirectColorModel)
        {
            DataBuffer dataBuffer = bitmap.getRaster().getDataBuffer();
            DirectColorModel dcCM = (DirectColorModel)scrColorModel;

            // 32-bit RGB data gets an opaque alpha channel
            int interpretation = (Integer)((bitmap.getProperty("pixelFormat").equals(BufferedImage.UndefinedProperty) ? 139273 : bitmap.getProperty("pixelFormat")));
            if (dcCM.getNumColorComponents() == 3 &&
                bpp == 32 && 
                interpretation == 139273)
            {
                DirectColorModel cm = new DirectColorModel(
                    32,
                    dcCM.getRedMask(),
                    dcCM.getGreenMask(),
                    dcCM.getBlueMask(),
                    0xFF000000
                );

                int[] bandmasks = new int[4];
                bandmasks[0] = cm.getRedMask();
                bandmasks[1] = cm.getGreenMask();
                bandmasks[2] = cm.getBlueMask();
                bandmasks[3] = cm.getAlphaMask();

                // The new raster wraps the source's existing DataBuffer, so the alpha writes below
                // also change the original image's pixels.
                WritableRaster raster = Raster.createWritableRaster(
                    new SinglePixelPackedSampleModel(
                    DataBuffer.TYPE_INT,
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    bandmasks
                ),
                    dataBuffer,
                    null
                );
                BufferedImage bufImg = new BufferedImage(cm, raster, bitmap.isAlphaPremultiplied(), null);

                // Each pixel is ORed with 0xFF000000, making every pixel fully opaque without
                // changing its colour bits.
                for (int x = 0; x < bitmap.getWidth(); x++)
                    for (int y = 0; y < bitmap.getHeight(); y++)
                        bufImg.setRGB(x, y, (bufImg.getRGB(x, y) | 0xFF000000));
                bitmap = bufImg;
            }
        }

        // Cmyk support
        ColorSpace cmykCs = scrColorModel.getColorSpace();

        if (cmykCs instanceof CmykColorSpace)
        {
            ColorSpace rgb = ColorSpace.getInstance(ColorSpace.CS_sRGB);
            // The conversion runs from the original image's CMYK colour space, even if an earlier
            // step replaced the bitmap.
            ColorConvertOp op = new ColorConvertOp(cmykCs, rgb, null);
            // With a null destination, the op creates a new image in sRGB.
            BufferedImage convertedImage = op.filter(bitmap, null);
            return convertedImage;
        }
        else
            return bitmap;
    }
}
