/*
 * Writes a BufferedImage as an uncompressed BMP: a 14-byte file header, then the info header from
 * createHeader, then the pixel rows from bottom to top. The standard mode stores each pixel as
 * four bytes B, G, R, A. The 16-bit mode maps each 8-bit sample through scaleTable and stores it
 * as two little-endian bytes, eight bytes per pixel. writeBmp and writeBmp16 only choose the mode,
 * and writeImage fixes the order of the three parts.
 */
package com.aspose.email.internal.bmp;

import java.awt.image.BufferedImage;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.io.IOException;

import javax.imageio.stream.ImageOutputStream;

/**
 * Writes bitmap file to the {@link ImageOutputStream}.
 */
public class BmpWriter {

    /**
     * Converts 8 bit color value to 16 bit
     */
    private static final int[] scaleTable = new int[]{0, 2, 5, 7, 10, 12, 15, 17, 20, 22, 25, 27, 30, 33, 36,
            39, 42, 46, 50, 53, 57, 61, 66, 70, 75, 80, 85, 90, 95, 101, 106, 112, 118, 125, 131, 138, 145,
            152, 159, 166, 174, 182, 190, 198, 206, 215, 224, 233, 242, 252, 261, 271, 281, 292, 302, 313,
            324, 335, 347, 358, 370, 382, 395, 407, 420, 433, 446, 460, 474, 488, 502, 516, 531, 546, 561,
            576, 592, 608, 624, 641, 657, 674, 691, 709, 726, 744, 762, 781, 799, 818, 838, 857, 877, 897,
            917, 937, 958, 979, 1001, 1022, 1044, 1066, 1088, 1111, 1134, 1157, 1181, 1204, 1228, 1253, 1277,
            1302, 1327, 1353, 1378, 1404, 1431, 1457, 1484, 1511, 1539, 1566, 1594, 1623, 1651, 1680, 1709,
            1739, 1768, 1798, 1829, 1859, 1890, 1921, 1953, 1985, 2017, 2049, 2082, 2115, 2148, 2182, 2216,
            2250, 2285, 2320, 2355, 2390, 2426, 2462, 2498, 2535, 2572, 2610, 2647, 2685, 2723, 2762, 2801,
            2840, 2880, 2920, 2960, 3000, 3041, 3082, 3124, 3166, 3208, 3250, 3293, 3336, 3380, 3423, 3467,
            3512, 3557, 3602, 3647, 3693, 3739, 3785, 3832, 3879, 3927, 3974, 4022, 4071, 4120, 4169, 4218,
            4268, 4318, 4369, 4419, 4471, 4522, 4574, 4626, 4679, 4732, 4785, 4838, 4892, 4947, 5001, 5056,
            5111, 5167, 5223, 5280, 5336, 5393, 5451, 5509, 5567, 5625, 5684, 5743, 5803, 5863, 5923, 5984,
            6045, 6106, 6168, 6230, 6293, 6356, 6419, 6482, 6546, 6611, 6675, 6740, 6806, 6871, 6938, 7004,
            7071, 7138, 7206, 7274, 7342, 7411, 7480, 7550, 7619, 7690, 7760, 7831, 7903, 7974, 8047, 8119,
            8192};

    /**
     * Masking gives the unsigned value, so a byte of -56 indexes entry 200 instead of failing with
     * a negative index.
     */
    public static int scale(byte c) {
        return scaleTable[c & 0xFF];
    }

    /**
     * Writes image to the output stream
     *
     * @param image  Image to write
     * @param dpiX   Horizontal resolution in dots per inch
     * @param dpiY   Vertical resolution in dots per inch
     * @param stream Output stream
     * @throws IOException
     */
    public static void writeBmp(RenderedImage image, int dpiX, int dpiY, ImageOutputStream stream) throws IOException {
        // The image must really be a BufferedImage, or this cast throws ClassCastException.
        writeImage((BufferedImage) image, dpiX, dpiY, stream, false);
    }

    public static void writeBmp16(RenderedImage image, int dpiX, int dpiY, ImageOutputStream stream) throws IOException {
        writeImage((BufferedImage) image, dpiX, dpiY, stream, true);
    }

    private static void writeImage(BufferedImage image, int dpiX, int dpiY, ImageOutputStream stream,
                                   boolean bit16) throws IOException {
        BmpInfoHeader info = createHeader(image, dpiX, dpiY, bit16);
        // The 14-byte file header plus the info header is the offset where pixel data starts, 54
        // bytes for the default 40-byte header.
        int infoHeader = 14 + info.headerSize;
        // Counts 4 bytes per pixel, or 8 in 16-bit mode, e.g. a 10 x 10 image gives 54 + 400 = 454 bytes.
        int fileSize = infoHeader + info.width * info.height * (bit16 ? 8 : 4);

        writeFileHeader(fileSize, infoHeader, stream);
        info.write(stream);

        if (!bit16) {
            writePixels(image.getRaster(), image.getAlphaRaster(), stream);
        } else {
            writePixels16(image.getRaster(), image.getAlphaRaster(), stream);
        }
    }

    /**
     * Creates BMP header
     *
     * @param image Image to write
     * @param dpiX  Horizontal resolution in dots per inch
     * @param dpiY  Vertical resolution in dots per inch
     * @param bit16 Whether 16 bits per channel are written
     * @return Created info header
     */
    public static BmpInfoHeader createHeader(BufferedImage image, int dpiX, int dpiY, boolean bit16) {
        BmpInfoHeader info = new BmpInfoHeader();
        info.colorsImportant = 0;
        info.colorsUsed = 0;
        info.compression = 0;
        info.height = image.getHeight();
        info.width = image.getWidth();
        // In 16-bit mode the header states 64 bits per pixel, matching the eight bytes written per
        // pixel. Otherwise it uses the color model's pixel size.
        info.bitCount = (short) (bit16 ? 64 : image.getColorModel().getPixelSize());
        // Java masks int shift counts to five bits, so 1 << 32 would give 1. Capping at 24 gives
        // 16777216 for 32- and 64-bit images, and 8 bits gives 256.
        info.colorCount = 1 << (info.bitCount >= 32 ? (short) 24 : info.bitCount);
        info.imageSize = 0;
        // Resolution stays 0 unless both dpi values are set. For example, 96 dpi gives 96 / 25.4 *
        // 1000 ≈ 3779.5, rounded to 3780 pixels per meter.
        if (dpiX != 0 && dpiY != 0) {
            info.xPixelsPerMeter = Math.round(dpiX / 25.4f * 1000);
            info.yPixelsPerMeter = Math.round(dpiY / 25.4f * 1000);
        }
        return info;
    }

    /**
     * Writes file header
     *
     * @param fileSize Full image size in bytes
     * @param infoSize Info header size
     * @param stream   Output stream
     * @throws IOException
     */
    public static void writeFileHeader(int fileSize, int infoSize, ImageOutputStream stream) throws IOException {
        // The signature, the size, a zero reserved int and the data offset make up the 14 bytes
        // that writeImage counts.
        stream.writeByte('B');
        stream.writeByte('M');
        stream.writeInt(fileSize);
        stream.writeInt(0);
        stream.writeInt(infoSize);
    }

    /**
     * Expects a raster with at least three bands in R, G, B order and a non-null alpha raster.
     * Rows go from last to first because a positive height marks a bottom-up BMP.
     */
    public static void writePixels(Raster raster, Raster alphaRaster, ImageOutputStream stream) throws IOException {
        int width = raster.getWidth();
        for (int y = raster.getHeight() - 1; y >= 0; y--) {
            for (int x = 0; x < width; ++x) {
                int r = raster.getSample(x, y, 0);
                int g = raster.getSample(x, y, 1);
                int b = raster.getSample(x, y, 2);
                int a = alphaRaster.getSample(x, y, 0);

                // Four bytes per pixel keeps every row a multiple of four bytes, so no row padding
                // is written.
                stream.writeByte(b);
                stream.writeByte(g);
                stream.writeByte(r);
                stream.writeByte(a);
            }
        }
    }

    public static void writePixels16(Raster raster, Raster alphaRaster, ImageOutputStream stream) throws IOException {
        int width = raster.getWidth();
        for (int y = raster.getHeight() - 1; y >= 0; y--) {
            for (int x = 0; x < width; ++x) {
                int r = raster.getSample(x, y, 0);
                int g = raster.getSample(x, y, 1);
                int b = raster.getSample(x, y, 2);
                int a = alphaRaster.getSample(x, y, 0);

                // The byte cast keeps only the low 8 bits of a sample before the table lookup.
                r = scale((byte) r);
                g = scale((byte) g);
                b = scale((byte) b);
                a = scale((byte) a);

                // Each scaled value is written low byte first; the last table entry, 8192, becomes
                // 0x00 then 0x20.
                stream.writeByte(b & 0xFF);
                stream.writeByte((b >> 8) & 0xFF);
                stream.writeByte(g & 0xFF);
                stream.writeByte((g >> 8) & 0xFF);
                stream.writeByte(r & 0xFF);
                stream.writeByte((r >> 8) & 0xFF);
                stream.writeByte(a & 0xFF);
                stream.writeByte((a >> 8) & 0xFF);
            }
        }
    }
}
