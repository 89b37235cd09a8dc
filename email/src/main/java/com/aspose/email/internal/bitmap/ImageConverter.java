/*
 * Moves pixels between a BufferedImage and an int array that holds one packed ARGB value per
 * pixel, row by row from the top-left. toPixels and fromPixels switch on the image type: the int
 * and three- or four-byte layouts are read or written directly in the raster's backing array,
 * while the other listed types go through the ColorModel one pixel at a time, using a scratch
 * array from createPixelBuffer. Any other type raises IllegalArgumentException. The array given to
 * fromPixels should have width times height entries, the length that toPixels returns.
 */
package com.aspose.email.internal.bitmap;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.DataBufferInt;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Converts images in {@link BufferedImage} to pixel grids and vice versa with
 * optimizations.
 */
public abstract class ImageConverter {

    /**
     * Converts a {@link BufferedImage} to a pixel array with optimization
     *
     * @param image a {@link BufferedImage}
     * @return a pixel array
     * @see #fromPixels(int[], BufferedImage)
     */
    public static int[] toPixels(BufferedImage image) {
        final WritableRaster raster = image.getRaster();
        final int height = image.getHeight(), width = image.getWidth();
        // One slot per pixel; every reader below fills it in the order y*width+x.
        final int[] result = new int[width * height];
        switch (image.getType()) {
        case BufferedImage.TYPE_INT_RGB:
        case BufferedImage.TYPE_INT_ARGB:
            // For these two types the backing int array already holds packed RGB or ARGB words, so
            // a bulk copy is enough; for TYPE_INT_RGB the top byte is copied as stored, not set to
            // 0xFF.
            copyIntRaster(raster, result);
            break;
        case BufferedImage.TYPE_3BYTE_BGR:
            readByteRgbRaster(raster, width, height, result);
            break;
        case BufferedImage.TYPE_INT_BGR:
            readBgrIntRaster(raster, result);
            break;
        case BufferedImage.TYPE_4BYTE_ABGR:
            readByteArgbRaster(raster, width, height, result);
            break;
        case BufferedImage.TYPE_CUSTOM:
        case BufferedImage.TYPE_INT_ARGB_PRE:
        case BufferedImage.TYPE_4BYTE_ABGR_PRE:
        case BufferedImage.TYPE_USHORT_565_RGB:
        case BufferedImage.TYPE_USHORT_555_RGB:
        case BufferedImage.TYPE_BYTE_GRAY:
        case BufferedImage.TYPE_USHORT_GRAY:
        case BufferedImage.TYPE_BYTE_BINARY:
        case BufferedImage.TYPE_BYTE_INDEXED:
            // These types have premultiplied, short, gray, packed or indexed layouts, so
            // conversion is left to the ColorModel.
            readGenericPixels(image, width, height, result);
            break;
        default:
            throw new IllegalArgumentException(String.format(
                    Messages.StringTable.decrypt(""), image.getType()));
        }
        return result;
    }

    private static void readGenericPixels(BufferedImage image, final int width, final int height,
            final int[] pixels) {
        final ColorModel colorModel = image.getColorModel();
        final Raster raster = image.getRaster();

        // One scratch array is reused for every pixel, so getDataElements fills it instead of
        // allocating a new one each time.
        Object buffer = createPixelBuffer(raster);
        int index = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                Object pix = raster.getDataElements(x, y, buffer);
                // getRGB turns the raw elements into default non-premultiplied ARGB, so gray, 565,
                // 555 and indexed pixels all come out in the same packing.
                int crgb = colorModel.getRGB(pix);
                pixels[index++] = crgb;
            }
        }

    }

    private static void copyIntRaster(Raster raster, int[] result) {
        // Copies result.length ints from the start of the raster's backing array.
        System.arraycopy(((DataBufferInt) raster.getDataBuffer()).getData(), 0, result, 0,
                result.length);
    }

    private static void readBgrIntRaster(Raster raster, int[] result) {
        final int[] data = ((DataBufferInt) raster.getDataBuffer()).getData();
        for (int j = 0; j < data.length; j++) {
            // TYPE_INT_BGR keeps blue in bits 16 to 23 and red in bits 0 to 7, so swapping those
            // two bytes and setting alpha to 0xFF gives ARGB; for example, stored 0x00332211
            // becomes 0xFF112233.
            int bgr = data[j];
            // BGR -> ARGB
            int argb = 0xFF << 24 | // alpha, ignored
                    ((bgr & 0xFF/* red */) << 16) | ((((bgr >> 8) & 0xFF)/* green */) << 8)
                    | ((bgr >> 16) & 0xFF/* blue */);
            result[j] = argb;
        }
    }

    private static void readByteRgbRaster(Raster raster, final int width, final int height,
            int[] result) {
        final byte[] data = ((DataBufferByte) raster.getDataBuffer()).getData();
        int pixel = 0, index = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // TYPE_3BYTE_BGR stores blue, green, red, so r here receives blue and b receives
                // red, and packing b into bits 16 to 23 puts red in its place; bytes 0x33, 0x22,
                // 0x11 give 0xFF112233. The & 0xFF undoes Java's signed bytes.
                int r = data[pixel++] & 0xFF, g = data[pixel++] & 0xFF, b = data[pixel++] & 0xFF;
                int argb = 0xFF << 24 | b << 16 | g << 8 | r;
                result[index++] = argb;
            }
        }
    }

    private static void readByteArgbRaster(Raster raster, final int width, final int height,
            int[] result) {
        final byte[] data = ((DataBufferByte) raster.getDataBuffer()).getData();
        int pixel = 0, index = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // TYPE_4BYTE_ABGR stores alpha, blue, green, red for each pixel, so the byte
                // cursor advances by four per pixel and the bytes are repacked as alpha, red,
                // green, blue.
                int a = data[pixel++] & 0xFF, b = data[pixel++] & 0xFF, g = data[pixel++] & 0xFF, r = data[pixel++] & 0xFF;
                int argb = a << 24 | r << 16 | g << 8 | b;
                result[index++] = argb;
            }
        }
    }

    /**
     * Converts a pixel array to a {@link BufferedImage} with optimization.
     *
     * @param pixels a pixel array (must match dimensions of the image)
     * @param image a {@link BufferedImage}
     * @see #toPixels(BufferedImage)
     */
    public static void fromPixels(int[] pixels, BufferedImage image) {
        final WritableRaster raster = image.getRaster();
        final int height = image.getHeight(), width = image.getWidth();
        // The cases match those in toPixels, so an image read with toPixels can be written back
        // with the same layout.
        switch (image.getType()) {
        case BufferedImage.TYPE_CUSTOM:
        case BufferedImage.TYPE_INT_ARGB_PRE:
        case BufferedImage.TYPE_4BYTE_ABGR_PRE:
        case BufferedImage.TYPE_USHORT_565_RGB:
        case BufferedImage.TYPE_USHORT_555_RGB:
        case BufferedImage.TYPE_BYTE_GRAY:
        case BufferedImage.TYPE_USHORT_GRAY:
        case BufferedImage.TYPE_BYTE_BINARY:
        case BufferedImage.TYPE_BYTE_INDEXED:
            writeGenericPixels(image, width, height, pixels);
            break;
        case BufferedImage.TYPE_INT_RGB:
        case BufferedImage.TYPE_INT_ARGB:
            writeIntRaster(raster, pixels);
            break;
        case BufferedImage.TYPE_INT_BGR:
            writeBgrIntRaster(raster, pixels);
            break;
        case BufferedImage.TYPE_3BYTE_BGR:
            writeByteRgbRaster(raster, width, height, pixels);
            break;
        case BufferedImage.TYPE_4BYTE_ABGR:
            writeByteArgbRaster(raster, width, height, pixels);
            break;
        default:
            throw new IllegalArgumentException(
                    String.format(Messages.StringTable.decrypt(""), image.getType()));
        }

    }

    private static void writeGenericPixels(BufferedImage image, int width, int height, int[] pixels) {
        final ColorModel colorModel = image.getColorModel();
        final WritableRaster raster = image.getRaster();

        Object buffer = createPixelBuffer(raster);
        int index = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // getDataElements maps each ARGB value into the model's own element layout; for
                // gray or indexed models that means a nearby representable value, so the round
                // trip may not return the exact ARGB.
                Object pix = colorModel.getDataElements(pixels[index++], buffer);
                raster.setDataElements(x, y, pix);
            }
        }
    }

    private static void writeIntRaster(Raster raster, int[] result) {
        // Copies the whole pixel array to the start of the backing array, so that array must be at
        // least as long as the pixels.
        System.arraycopy(result, 0, ((DataBufferInt) raster.getDataBuffer()).getData(), 0,
                result.length);
    }

    private static void writeBgrIntRaster(Raster raster, int[] result) {
        final int[] data = ((DataBufferInt) raster.getDataBuffer()).getData();
        for (int j = 0; j < data.length; j++) {
            // Does the reverse of readBgrIntRaster by swapping the red and blue bytes; for
            // example, 0xFF112233 is stored as 0xFF332211, with the top byte forced to 0xFF.
            int argb = result[j];
            // ARGB -> BGR
            int bgr = 0xFF << 24 | // alpha, ignored
                    ((argb & 0xFF/* blue */) << 16) | ((((argb >> 8) & 0xFF)/* green */) << 8)
                    | ((argb >> 16) & 0xFF/* red */);
            data[j] = bgr;
        }
    }

    private static void writeByteRgbRaster(Raster raster, final int width, final int height,
            int[] pixels) {
        final byte[] data = ((DataBufferByte) raster.getDataBuffer()).getData();
        int index = 0, pixel = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int argb = pixels[index++];
                // Alpha is dropped because this layout has three bytes per pixel, written in blue,
                // green, red order.
                byte r = (byte) (argb >> 16 & 0xFF), g = (byte) ((argb >> 8) & 0xFF), b = (byte) (argb & 0xFF);
                data[pixel++] = b;
                data[pixel++] = g;
                data[pixel++] = r;
            }
        }

    }

    private static void writeByteArgbRaster(Raster raster, final int width, final int height,
            int[] pixels) {
        final byte[] data = ((DataBufferByte) raster.getDataBuffer()).getData();
        int index = 0, pixel = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int argb = pixels[index++];
                byte a = (byte) (argb >> 24 & 0xFF), r = (byte) ((argb >> 16) & 0xFF), g = (byte) ((argb >> 8) & 0xFF), b = (byte) (argb & 0xFF);
                // Bytes go out as alpha, blue, green, red to match the order that
                // readByteArgbRaster reads.
                data[pixel++] = a;
                data[pixel++] = b;
                data[pixel++] = g;
                data[pixel++] = r;
            }
        }

    }

    /**
     * Creates and returns a reusable pixel buffer, described by {@link DataBuffer}
     *
     * @see WritableRaster#getDataElements(int, int, Object)
     * @see WritableRaster#setDataElements(int, int, Object)
     * @see ColorModel#getRGB(Object)
     * @see ColorModel#getDataElements(int, Object)
     */
    public static Object createPixelBuffer(Raster raster) {
        // The backing buffer's element type selects the array type, and the array gets one element
        // per band, so it can be passed as the reusable argument to getDataElements,
        // setDataElements, getRGB and ColorModel.getDataElements.
        int transferType = raster.getDataBuffer().getDataType();
        switch (transferType) {
        case DataBuffer.TYPE_BYTE:
            return new byte[raster.getNumBands()];
        case DataBuffer.TYPE_USHORT:
            return new short[raster.getNumBands()];
        case DataBuffer.TYPE_INT:
            return new int[raster.getNumBands()];
        case DataBuffer.TYPE_FLOAT:
            return new float[raster.getNumBands()];
        case DataBuffer.TYPE_DOUBLE:
            return new double[raster.getNumBands()];
        default:
            // Data types not listed, such as signed short, are rejected, with the numeric type
            // added to the message.
            throw new IllegalArgumentException(Messages.StringTable.decrypt("") + transferType);
        }
    }

}
