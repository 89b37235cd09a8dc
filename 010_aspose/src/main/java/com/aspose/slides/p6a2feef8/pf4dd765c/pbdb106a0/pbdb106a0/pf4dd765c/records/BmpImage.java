/*
 * Holds one bitmap both as a decoded BufferedImage and as BMP bytes, and converts between the two.
 * The constructors and the load and read methods fill image and data from several sources: encoded
 * image files, a header-plus-pixels region of a larger buffer, a DIB of known length, or compact
 * headers followed by 2-byte-aligned rows. Where they decode, they try ImageIO first and fall back
 * to the built-in decoder decodeImageWithType. In the other direction, a BufferedImage is written
 * as palettized, 24-bit or 32-bit bitfield BMP data, or as a PNG or JPEG stream behind a BMP
 * header. The private header writers fill data in place, so data must already be allocated at its
 * final length and, for the info header, image must already be set.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.DataBufferInt;
import java.awt.image.DataBufferUShort;
import java.awt.image.DirectColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.Raster;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

final class BmpImage
{
    static final boolean fileHeaderSize = false;
    /**
     * Length of the BMP file header that precedes the info header in data; size, writeTo and
     * copyTo all skip exactly this many bytes.
     */
    static final int fileHeaderLength = 14;
    static final int windowsColorSpace = 544106839;
    static final int srgbColorSpace = 1111970419;
    /**
     * Values of the BMP info header compression field; decodeImageWithType switches on them and
     * the constructors report them through a one-element compression array.
     */
    static final int compressionRgb = 0;
    static final int compressionRle8 = 1;
    static final int compressionRle4 = 2;
    static final int compressionBitfields = 3;
    static final int compressionJpeg = 4;
    static final int compressionPng = 5;
    /**
     * Decoded pixels; writeInfoHeader reads its width and height, so it must be assigned before
     * any info header is written into data.
     */
    BufferedImage image;
    /**
     * Encoded bytes, in most paths a whole BMP file starting with the 14-byte file header;
     * readBitmap instead keeps the raw source bytes it consumed.
     */
    byte[] data;
    /**
     * Byte count after the file header as set by the builders; the single-array constructor leaves
     * it at 0, so getLength and writeTo report and copy nothing for such an instance.
     */
    int size;
    /**
     * Lazily computed hashCode; 0 means not computed yet, so a real hash of 0 is recomputed on
     * every call.
     */
    private int hashCache = 0;

    BmpImage()
    {
    }

    /**
     * Takes encoded bytes as they are: ImageIO decodes them if a reader accepts them, otherwise
     * the built-in BMP decoder is tried; size is left at 0.
     */
    BmpImage(byte[] bitmapData)
    {
        this.data = bitmapData;
        try
        {
            // ImageIO.read yields null when no reader recognizes the bytes, and any exception is
            // swallowed so that the fallback below still runs.
            image = ImageIO.read(new ByteArrayInputStream(this.data));
        }
        catch (Exception e)
        {
        }
        if (image == null)
        {
            image = decodeImage(this.data);
        }
    }

    /**
     * Decodes an image file and keeps it as BMP bytes. BMP input is stored unchanged, PNG and JPEG
     * input is wrapped behind a 54-byte BMP header, and input no ImageIO reader recognizes goes to
     * the built-in decoder. For formats a reader recognizes that are none of these three, data
     * stays null. Read failures become FormatException.
     */
    BmpImage(byte[] fileData, int[] compression) throws FormatException
    {
        try
        {
            ImageInputStream iis = ImageIO.createImageInputStream(new ByteArrayInputStream(fileData));
            Iterator<ImageReader> iter = ImageIO.getImageReaders(iis);
            // Only the first reader offered for the stream is used.
            if (iter.hasNext())
            {
                ImageReader reader = iter.next();
                String formatName = reader.getFormatName();
                reader.setInput(iis);
                // The image must be read before the wrapping branch below, because writeInfoHeader
                // takes the width and height from it.
                image = reader.read(0);
                if (formatName.equalsIgnoreCase("BMP"))
                {
                    final int compressionBmp = compressionRle8;
                    this.data = fileData;
                    size = this.data.length - fileHeaderLength;
                }
                else if (formatName.equalsIgnoreCase("PNG") || formatName.equalsIgnoreCase("JPEG") || formatName.equalsIgnoreCase("JPG"))
                {
                    // The compression field tells later readers that the payload after the header
                    // is a complete JPEG or PNG stream rather than raw pixels; it is also reported
                    // to the caller, while the BMP branch above leaves the caller's array
                    // untouched.
                    final int srcCompression = (formatName.equalsIgnoreCase("JPEG") || formatName.equalsIgnoreCase("JPG")) ? compressionJpeg : compressionPng;
                    if (compression != null)
                    {
                        compression[0] = srcCompression;
                    }
                    // 14-byte file header plus 40-byte info header, with the embedded stream right
                    // after them; e.g. a 1000-byte PNG yields a 1054-byte data array and size
                    // 1040.
                    final int infoSize = 54;
                    this.data = new byte[infoSize + fileData.length];
                    writeFileHeader(infoSize);
                    final int srcImageSize = fileData.length;
                    // Bit count 0 is written because the embedded stream defines the pixel depth,
                    // and the image size field holds the stream length.
                    writeInfoHeader(40, 0, srcCompression, srcImageSize, 0, 0);
                    for (int srcIndex = 0, dstIndex = infoSize; srcIndex < fileData.length; ++srcIndex, ++dstIndex)
                    {
                        this.data[dstIndex] = fileData[srcIndex];
                    }
                    size = this.data.length - fileHeaderLength;
                }
            }
            else
            {
                // decodeImageWithType reports the compression it found through this one-element
                // array.
                final int[] typeArr = new int[1];
                image = decodeImageWithType(fileData, typeArr);
                final int type = typeArr[0];
                final boolean hasCompression = image != null && type != compressionJpeg && type != compressionPng;
                this.data = fileData;
                size = this.data.length - fileHeaderLength;
            }
        }
        catch (IOException e)
        {
            throw new FormatException("Can't read image");
        }
    }

    /**
     * Serializes a BufferedImage into BMP bytes. Alpha images become a palettized BMP with
     * per-entry alpha (index models up to 8 bits) or a 32-bit bitfield BMP with a 108-byte header.
     * Opaque images become an embedded PNG or JPEG when useEncoders is set and a writer exists,
     * otherwise a palettized or 24-bit BMP. The chosen compression value goes to compression[0]
     * when the array is given.
     */
    BmpImage(BufferedImage img, boolean useEncoders, int[] compression) throws FormatException
    {
        this.image = img;
        ColorModel cm = img.getColorModel();
        int imgCompression = compressionRgb;
        if (cm.hasAlpha())
        {
            final int maxAlphaBpp = 8;
            // Only index models of at most 8 bits per pixel get a palette; wider index models and
            // all other alpha images take the 32-bit branch.
            if (cm instanceof IndexColorModel && ((IndexColorModel)cm).getPixelSize() <= maxAlphaBpp)
            {
                IndexColorModel icm = (IndexColorModel)cm;
                int bpp = icm.getPixelSize();
                // Depths are rounded up to a stored depth: 1 and 2 stay, 3 and 4 become 4, and 5
                // to 8 become 8; e.g. a 3-bit model is written as 4 bits with a 16-entry palette.
                if (bpp > 2)
                {
                    if (bpp <= 4)
                    {
                        bpp = 4;
                    }
                    else
                    {
                        bpp = 8;
                    }
                }
                // The palette area holds 1 << bpp four-byte entries, matching the colours-used
                // field of 0 written by writeInfoHeader, which stands for a full palette.
                final int numPal = 1 << bpp;
                final int hdrLen = 54 + numPal * 4;
                // Rows are padded to a multiple of 4 bytes: width 10 at 4 bpp needs 40 bits, and
                // (40 + 31) / 32 * 4 = 8 bytes.
                final int rowLen = (img.getWidth() * bpp + 31) / 32 * 4;
                final int imageSize = rowLen * img.getHeight();
                this.data = new byte[hdrLen + imageSize];
                final int pixelDataOffset = hdrLen;
                writeFileHeader(pixelDataOffset);
                final int bitmapHeaderSize = 40;
                writeInfoHeader(bitmapHeaderSize, bpp, imgCompression, imageSize, 0, 0);
                // Palette entries follow the 54 header bytes in blue, green, red order; here the
                // fourth byte carries the entry's alpha.
                for (int i = bitmapHeaderSize + 14, j = 0; j < numPal; ++j)
                {
                    this.data[i++] = (byte)icm.getBlue(j);
                    this.data[i++] = (byte)icm.getGreen(j);
                    this.data[i++] = (byte)icm.getRed(j);
                    this.data[i++] = (byte)icm.getAlpha(j);
                }
                Raster raster = img.getRaster();
                int pixelsPerByte = 8 / bpp;
                int width = img.getWidth();
                int height = img.getHeight();
                // Rows go out top to bottom because writeInfoHeader stores a negative height; each
                // row starts at its own padded offset, so leftover pad bytes stay zero.
                for (int i2 = bitmapHeaderSize + fileHeaderLength + numPal * 4, y = 0; y < height; ++y)
                {
                    int x = 0;
                    int rowOffset = i2 + (rowLen * y);
                    byte pixel = 0;
                    for (int col = 0; col < width; ++col)
                    {
                        int s = raster.getSample(col, y, 0);
                        // A full byte is flushed only when the next pixel arrives; the last,
                        // possibly partial, byte of the row is written after the loop.
                        if (x >= 8)
                        {
                            this.data[rowOffset++] = pixel;
                            pixel = 0;
                            x = 0;
                        }
                        // Pixels fill each byte from the high bits down: at 4 bpp the first sample
                        // is shifted left by 4 and the second by 0, so samples 3 and 10 give 0x3A.
                        pixel |= (byte)(s << (8 - bpp - x));
                        x += bpp;
                    }
                    if (x > 0)
                    {
                        this.data[rowOffset] = pixel;
                    }
                }
            }
            else
            {
                // 32-bit path: a 14-byte file header plus a 108-byte V4 info header, no palette,
                // and rows of width * 4 bytes that never need padding.
                final int bpp2 = 32;
                final int hdrLen = fileHeaderLength + 108;
                final int imageSize = img.getWidth() * img.getHeight() * (bpp2 / 8);
                this.data = new byte[hdrLen + imageSize];
                final int fileDataSize = hdrLen;
                // The masks describe the ARGB bit layout of the ints returned by getRGB, which are
                // stored one per pixel below.
                final int alphaMask = 255 << 24;
                final int redMask = 255 << 16;
                final int greenMask = 255 << 8;
                final int blueMask = 255 << 0;
                imgCompression = compressionBitfields;
                writeFileHeader(fileDataSize);
                writeInfoHeader(108, bpp2, imgCompression, imageSize, 0, 0);
                // Must run after writeInfoHeader, which only covers bytes up to 54; the V4 fields
                // continue from there.
                writeV4Header(alphaMask, redMask, greenMask, blueMask);
                int dataPos = hdrLen;
                for (int y = 0; y < img.getHeight(); ++y)
                {
                    for (int x = 0; x < img.getWidth(); ++x, dataPos += 4)
                    {
                        // dataPos advances by 4 per pixel, and rows follow each other without
                        // gaps, top row first.
                        BinaryIo.writeInt(this.data, dataPos, img.getRGB(x, y));
                    }
                }
            }
        }
        else
        {
            boolean canJpeg = false;
            boolean canPng = false;
            // Encoders are looked up only on request, so with useEncoders false, opaque images
            // always end up as uncompressed BMP data.
            if (useEncoders)
            {
                canJpeg = ImageIO.getImageWritersByFormatName("JPEG").hasNext();
                canPng = ImageIO.getImageWritersByFormatName("PNG").hasNext();
            }
            byte[] encData = null;
            if (canJpeg || canPng)
            {
                try
                {
                    ByteArrayOutputStream bout = new ByteArrayOutputStream();
                    // PNG is preferred for index-colour images and is used whenever no JPEG writer
                    // exists; everything else goes to JPEG.
                    if (canPng && (cm instanceof IndexColorModel || !canJpeg))
                    {
                        imgCompression = compressionPng;
                        ImageIO.write(img, "PNG", bout);
                    }
                    else
                    {
                        imgCompression = compressionJpeg;
                        ImageIO.write(img, "JPEG", bout);
                    }
                    // An IOException leaves encData null, which sends the image to the
                    // uncompressed branches below.
                    encData = bout.toByteArray();
                }
                catch (IOException e)
                {
                }
            }
            if (encData != null)
            {
                // Same wrapping as the file-reading constructor: 54 header bytes, bit count 0, and
                // the stream length in the image size field.
                final int infoHeaderPos = 54;
                this.data = new byte[infoHeaderPos + encData.length];
                final int pixelDataOffset = infoHeaderPos;
                writeFileHeader(pixelDataOffset);
                final int encCompression = imgCompression;
                writeInfoHeader(40, 0, encCompression, encData.length, 0, 0);
                for (int i = 0; i < encData.length; ++i)
                {
                    this.data[infoHeaderPos + i] = encData[i];
                }
            }
            else if (cm instanceof IndexColorModel && ((IndexColorModel)cm).getPixelSize() <= 8)
            {
                // Opaque palettized path, the same as the alpha one except that the fourth palette
                // byte is written as 0.
                IndexColorModel icm = (IndexColorModel)cm;
                int bpp = icm.getPixelSize();
                if (bpp > 2)
                {
                    if (bpp <= 4)
                    {
                        bpp = 4;
                    }
                    else
                    {
                        bpp = 8;
                    }
                }
                final int numPal = 1 << bpp;
                final int hdrLen = 54 + numPal * 4;
                final int rowLen = (img.getWidth() * bpp + 31) / 32 * 4;
                final int imageSize = rowLen * img.getHeight();
                this.data = new byte[hdrLen + imageSize];
                final int pixelDataOffset = hdrLen;
                writeFileHeader(pixelDataOffset);
                final int bitCount = bpp;
                final int bitmapHeaderSize = 40;
                writeInfoHeader(bitmapHeaderSize, bitCount, imgCompression, imageSize, 0, 0);
                for (int i = bitmapHeaderSize + 14, j = 0; j < numPal; ++j)
                {
                    this.data[i++] = (byte)icm.getBlue(j);
                    this.data[i++] = (byte)icm.getGreen(j);
                    this.data[i++] = (byte)icm.getRed(j);
                    this.data[i++] = 0;
                }
                Raster raster = img.getRaster();
                int pixelsPerByte = 8 / bpp;
                int width = img.getWidth();
                int height = img.getHeight();
                for (int i2 = bitmapHeaderSize + fileHeaderLength + numPal * 4, y = 0; y < height; ++y)
                {
                    int x = 0;
                    int rowOffset = i2 + (rowLen * y);
                    byte pixel = 0;
                    for (int col = 0; col < width; ++col)
                    {
                        int s = raster.getSample(col, y, 0);
                        if (x >= 8)
                        {
                            this.data[rowOffset++] = pixel;
                            pixel = 0;
                            x = 0;
                        }
                        pixel |= (byte)(s << (8 - bpp - x));
                        x += bpp;
                    }
                    if (x > 0)
                    {
                        this.data[rowOffset] = pixel;
                    }
                }
            }
            else
            {
                int bpp = 24;
                int hdrLen = fileHeaderLength + 40;
                // 24-bit rows hold 3 bytes per pixel, padded to 4: width 3 gives 9 bytes, rounded
                // up to 12.
                int rowLen = (img.getWidth() * bpp + 31) / 32 * 4;
                int imageSize = rowLen * img.getHeight();
                this.data = new byte[hdrLen + imageSize];
                final int fileDataSize = hdrLen;
                final int bitCount = bpp;
                final int srcImageSize = imageSize;
                writeFileHeader(fileDataSize);
                final int newImgCompression = compressionRgb;
                imgCompression = newImgCompression;
                writeInfoHeader(40, bitCount, newImgCompression, srcImageSize, 0, 0);
                for (int y = 0; y < img.getHeight(); ++y)
                {
                    int rgb;
                    int rowOffset = hdrLen + y * rowLen;
                    for (int x = 0; x < img.getWidth(); ++x)
                    {
                        rgb = img.getRGB(x, y);
                        // getRGB returns 0xAARRGGBB, so the low byte is blue; the bytes are stored
                        // blue, green, red, and the alpha byte is dropped.
                        this.data[rowOffset++] = (byte)rgb;
                        this.data[rowOffset++] = (byte)(rgb >> 8);
                        this.data[rowOffset++] = (byte)(rgb >> 16);
                    }
                }
            }
        }
        // compression[0] receives the value chosen by whichever branch ran, which is
        // compressionRgb for the palettized and 24-bit paths.
        if (compression != null)
        {
            compression[0] = imgCompression;
        }
        // Every branch has allocated data at its final length by now, so size is the length of
        // everything after the file header.
        this.size = this.data.length - fileHeaderLength;
    }

    /**
     * Assembles a BMP file from an info header (plus palette) at bitmapInfoOffset and pixel bytes
     * at pixelDataOffset of samData, supplying a palette where the source lacks one, then decodes
     * it. Returns the offset just past the consumed region, or bitmapInfoOffset itself when the
     * region is shorter than a 40-byte header.
     */
    int loadDib(byte[] samData, int bitmapInfoOffset, int bitmapInfoLength, int pixelDataOffset, int pixelDataLength) throws IOException
    {
        // The initial size spans from the header start to the end of the pixels; e.g. a header at
        // 100 and 1000 pixel bytes at 1164 give 2064.
        this.size = pixelDataOffset + pixelDataLength - bitmapInfoOffset;
        if (this.size < 40)
        {
            this.image = null;
            this.size = 0;
            return bitmapInfoOffset;
        }
        int pos = bitmapInfoOffset;
        int bpp = BinaryIo.readUnsignedShort(samData, pos + 14);
        int headerSize = BinaryIo.readInt(samData, pos);
        int colorPalSize = 0;
        final int tmpCompression = BinaryIo.readInt(samData, pos + 16);
        // The long casts keep offset plus length from wrapping past Integer.MAX_VALUE before the
        // comparison with the array length.
        if (headerSize < 12 || headerSize > this.size || bpp > 32 || bitmapInfoOffset < 0 || bitmapInfoLength < 0
            || pixelDataOffset < 0 || pixelDataLength < 0
            || (long)bitmapInfoOffset + Math.max(headerSize, bitmapInfoLength) > samData.length
            || (long)pixelDataOffset + pixelDataLength > samData.length)
        {
            throw new IOException("Invalid bitmap data.");
        }
        // Depths below 15 use a palette: the colours-used field at offset 32 gives the entry
        // count, with 0 or an oversized value meaning the full 1 << bpp; e.g. 8 bpp with 0 gives
        // 256 entries, 1024 bytes.
        if (bpp < 15)
        {
            colorPalSize = BinaryIo.readInt(samData, pos + 32);
            if (colorPalSize == 0 || colorPalSize > 1 << bpp)
            {
                colorPalSize = 1 << bpp;
            }
            colorPalSize *= 4;
        }
        else if (headerSize == 40 && tmpCompression == 3)
        {
            // A 40-byte header with bitfield compression is followed by three 4-byte colour masks,
            // which are copied as if they were a palette.
            colorPalSize = 12;
        }
        // If the declared span cannot hold header, palette and pixels, size grows so the rebuilt
        // file has room for all three.
        if (size - headerSize - pixelDataLength < colorPalSize)
        {
            this.size = headerSize + pixelDataLength + colorPalSize;
        }
        // The file length is rounded up to a multiple of 4: 14 + 1063 = 1077 becomes 1080.
        int imageSize = 14 + this.size;
        if (imageSize % 4 != 0)
        {
            imageSize = (imageSize / 4 + 1) * 4;
        }
        this.data = new byte[imageSize];
        int dest = 14;
        for (int i = 0; i < headerSize; ++i)
        {
            this.data[dest + i] = samData[bitmapInfoOffset + i];
        }
        // The colours-used field is rewritten with the resolved entry count, so decoders see the
        // palette size actually stored; for bitfields the 12 mask bytes are not entries, and the
        // field is kept.
        if (tmpCompression != 3)
        {
            BinaryIo.writeInt(this.data, fileHeaderLength + 32, colorPalSize / 4);
        }
        dest = headerSize;
        // cpLen is the number of palette bytes the source supplies after its header.
        int cpLen = bitmapInfoLength - headerSize;
        if (cpLen < colorPalSize)
        {
            for (int i = 0; i < colorPalSize; i += 4)
            {
                // A missing palette is synthesized as a gray ramp from 0 to 255, e.g. at 1 bpp (8
                // bytes) the entries are 0 and 255; any palette bytes the source does supply are
                // then copied in after the header.
                byte b = (byte)(255 * i / (colorPalSize - 4));
                this.data[14 + bitmapInfoLength + i] = b;
                this.data[14 + bitmapInfoLength + i + 1] = b;
                this.data[14 + bitmapInfoLength + i + 2] = b;
                this.data[14 + bitmapInfoLength + i + 3] = 0;
            }
        }
        else
        {
            // When the source palette is long enough, only the resolved palette size is copied.
            cpLen = colorPalSize;
        }
        int src = bitmapInfoOffset + dest;
        dest = 14 + dest;
        for (int i = 0; i < cpLen; ++i)
        {
            this.data[dest + i] = samData[src + i];
        }
        // Pixels land right after the header and palette, and dest then doubles as the pixel data
        // offset recorded in the file header.
        dest = 14 + headerSize + colorPalSize;
        for (int i = 0; i < pixelDataLength; ++i)
        {
            this.data[dest + i] = samData[pixelDataOffset + i];
        }
        for (int i = this.size + 14; i < imageSize; ++i)
        {
            this.data[i] = 0;
        }
        // The file header is written by hand with the same fields writeFileHeader produces:
        // signature, total length, a reserved 0 and the pixel offset.
        this.data[0] = 66;
        this.data[1] = 77;
        BinaryIo.writeInt(this.data, 2, this.data.length);
        BinaryIo.writeInt(this.data, 6, 0);
        BinaryIo.writeInt(this.data, 10, dest);
        // ImageIO is tried first; when it throws or returns null, the built-in decoder parses the
        // same bytes.
        try
        {
            this.image = ImageIO.read(new ByteArrayInputStream(this.data));
        }
        catch (Exception e)
        {
        }
        if (this.image == null)
        {
            this.image = decodeImage(this.data);
        }
        // The returned position uses the possibly enlarged size.
        return bitmapInfoOffset + this.size;
    }

    /**
     * Fills the 14-byte file header; the total length field is taken from data.length, so data
     * must already be allocated at its final size.
     */
    private void writeFileHeader(int dataOffset)
    {
        this.data[0] = 66;
        this.data[1] = 77;
        BinaryIo.writeInt(this.data, 2, this.data.length);
        BinaryIo.writeInt(this.data, 6, 0);
        BinaryIo.writeInt(this.data, 10, dataOffset);
    }

    /**
     * Writes the 40-byte info header layout at offset 14 from the current image's size, with the
     * colours-used and important-colours fields set to 0. headerSize is stored as given, so
     * callers with larger headers write the extra fields afterwards.
     */
    private void writeInfoHeader(int headerSize, int bpp, int compression, int imgSize, int xRes, int yRes)
    {
        BinaryIo.writeInt(this.data, 14, headerSize);
        BinaryIo.writeInt(this.data, 18, this.image.getWidth());
        // A negative height marks a top-down bitmap, matching the builders that store the top row
        // first.
        BinaryIo.writeInt(this.data, 22, -this.image.getHeight());
        BinaryIo.writeShort(this.data, 26, (short)1);
        BinaryIo.writeShort(this.data, 28, (short)bpp);
        BinaryIo.writeInt(this.data, 30, compression);
        BinaryIo.writeInt(this.data, 34, imgSize);
        BinaryIo.writeInt(this.data, 38, xRes);
        BinaryIo.writeInt(this.data, 42, yRes);
        BinaryIo.writeInt(this.data, 46, 0);
        BinaryIo.writeInt(this.data, 50, 0);
    }

    /**
     * Writes the V4 part of a 108-byte header after its first 40 bytes: the four channel masks,
     * then windowsColorSpace as the colour space type.
     */
    private void writeV4Header(int alphaMask, int redMask, int greenMask, int blueMask)
    {
        BinaryIo.writeInt(this.data, 54, redMask);
        BinaryIo.writeInt(this.data, 58, greenMask);
        BinaryIo.writeInt(this.data, 62, blueMask);
        BinaryIo.writeInt(this.data, 66, alphaMask);
        BinaryIo.writeInt(this.data, 70, windowsColorSpace);
        // Bytes 74 up to, but not including, 108 are cleared.
        Arrays.fill(this.data, 74, 108, (byte)0);
    }

    /**
     * Wraps a DIB of dibSize bytes at offset in dibData (header, palette and pixels, with no file
     * header) into a BMP file and decodes it; a size under 40 leaves the object empty.
     */
    void loadDibSized(byte[] dibData, int offset, int dibSize, boolean useEncoders) throws IOException
    {
        this.size = dibSize;
        if (this.size < 40)
        {
            this.image = null;
            this.size = 0;
            return;
        }
        if (offset < 0 || (long)offset + this.size > dibData.length)
        {
            throw new IOException("Invalid bitmap data.");
        }
        // The array is rounded up to the next multiple of 4 plus 4 extra bytes, e.g. 14 + 41 = 55
        // becomes 60, while the length field below records only 14 + size.
        int fileSize = 14 + this.size;
        if (fileSize % 4 != 0)
        {
            fileSize = (fileSize / 4 + 2) * 4;
        }
        this.data = new byte[fileSize];
        for (int i = 0; i < this.size; ++i)
        {
            this.data[14 + i] = dibData[offset + i];
        }
        for (int i = 14 + this.size; i < fileSize; ++i)
        {
            this.data[i] = 0;
        }
        this.data[0] = 66;
        this.data[1] = 77;
        BinaryIo.writeInt(this.data, 2, 14 + this.size);
        BinaryIo.writeInt(this.data, 6, 0);
        // Header length, bit count and colours-used are read from the source to locate the pixel
        // data.
        int headerSize = BinaryIo.readInt(dibData, offset);
        int bpp = BinaryIo.readShort(dibData, offset + 14);
        int colorPalSize = BinaryIo.readInt(dibData, offset + 32);
        // A colours-used value of 0 means the full palette of 1 << bpp entries.
        if (colorPalSize == 0)
        {
            colorPalSize = 1 << bpp;
        }
        // Above 16 bpp there is never a palette; with useEncoders set, anything above 8 bpp is
        // also treated as having none.
        if (useEncoders && bpp > 8 || bpp > 16)
        {
            colorPalSize = 0;
        }
        // Pixel offset = file header + info header + palette: a 40-byte header at 8 bpp with 256
        // entries gives 14 + 40 + 1024 = 1078.
        BinaryIo.writeInt(this.data, 10, 14 + headerSize + colorPalSize * 4);
        try
        {
            this.image = ImageIO.read(new ByteArrayInputStream(this.data));
        }
        catch (Exception e)
        {
        }
        if (this.image == null)
        {
            this.image = decodeImage(this.data);
        }
    }

    /**
     * Decodes a compact bitmap into a 24-bit BGR image: 8 header bytes (width, height, planes and
     * bpp as unsigned 16-bit values) followed by rows padded to 2 bytes. size is the end position
     * in bitmapData, not a length. data keeps a copy of the consumed bytes without a BMP file
     * header, and the consumed count is returned; fewer than 16 available bytes give an empty
     * result and 0.
     */
    int readBitmap(byte[] bitmapData, int offset, int size) throws FormatException
    {
        int srcFrom = offset;
        if (size - offset < 16)
        {
            this.image = null;
            this.size = 0;
            return 0;
        }
        int imgWidth = BinaryIo.readUnsignedShort(bitmapData, offset);
        offset += 2;
        int imgHeight = BinaryIo.readUnsignedShort(bitmapData, offset);
        offset += 2;
        int planes = BinaryIo.readUnsignedShort(bitmapData, offset);
        offset += 2;
        int bpp = BinaryIo.readUnsignedShort(bitmapData, offset);
        offset += 2;
        if (planes != 1)
        {
            throw new FormatException("Error reading bitmap.");
        }
        // Checked in long arithmetic, so a huge width times bpp cannot overflow and slip past the
        // length test.
        if (((long)imgWidth * bpp + 15) / 16 * 2 * imgHeight > (long)bitmapData.length - offset)
        {
            throw new FormatException("Error reading bitmap.");
        }
        // Rows round up to 16 bits: width 5 at 1 bpp needs 5 bits, stored in 2 bytes.
        final int bmpRowLen = (imgWidth * bpp + 15) / 16 * 2;
        BufferedImage dstImage = new BufferedImage(imgWidth, imgHeight, BufferedImage.TYPE_3BYTE_BGR);
        switch (bpp)
        {
            case 1:
            case 2:
            case 4:
            {
                // Sub-byte depths have no palette in this format; indices map to evenly spaced
                // grays, e.g. at 2 bpp to 0, 85, 170 and 255.
                int pixelsPerByte = 8 / bpp;
                int palSize = 1 << bpp;
                int[] palette = new int[palSize];
                for (int i = 0; i < palSize; ++i)
                {
                    int c = (int)(255.0 * i / (palSize - 1) + 0.5);
                    palette[i] = c | (c << 8) | (c << 16);
                }
                // After each pixel, b is shifted left by bpp, so shifting right by 8 - bpp picks
                // the next pixel; at 4 bpp, byte 0x3A yields 3 and then 10.
                int shift = 8 - bpp;
                for (int y = 0; y < imgHeight; ++y, offset += bmpRowLen)
                {
                    int pixelsLeft = 0;
                    int srcIndex = offset;
                    byte b = 0;
                    for (int xOff = 0; xOff < imgWidth; b <<= bpp, --pixelsLeft, ++xOff)
                    {
                        if (pixelsLeft == 0)
                        {
                            pixelsLeft = pixelsPerByte;
                            b = bitmapData[srcIndex++];
                        }
                        // The topmost bits of the byte hold the next pixel
                        dstImage.setRGB(xOff, y, palette[(b & 0xFF) >> shift]);
                    }
                }
                break;
            }
            case 8:
                for (int y = 0; y < imgHeight; ++y, offset += bmpRowLen)
                {
                    int srcIndex = offset;
                    for (int x = 0; x < imgWidth; ++x, ++srcIndex)
                    {
                        // 8 bpp values are taken directly as gray levels.
                        int c = bitmapData[srcIndex] & 0xFF;
                        dstImage.setRGB(x, y, (c | (c << 8) | (c << 16)));
                    }
                }
                break;
            case 16:
                for (int y = 0; y < imgHeight; ++y, offset += bmpRowLen)
                {
                    int srcIndex = offset;
                    for (int x = 0; x < imgWidth; ++x, srcIndex += 2)
                    {
                        // Three 5-bit fields are extracted from the low bits upward and scaled to
                        // 0..255 (e.g. 16 becomes 132); the lowest field ends up in the low byte,
                        // which setRGB uses as blue.
                        short b = BinaryIo.readShort(bitmapData, srcIndex);
                        int c = b & 31;
                        int r = (int)((255.0 * c / 31.0) + 0.5);
                        b >>= 5;
                        c = b & 31;
                        int g = (int)((255.0 * c / 31.0) + 0.5);
                        b >>= 5;
                        c = b & 31;
                        int bl = (int)((255.0 * c / 31.0) + 0.5);
                        dstImage.setRGB(x, y, r | (g << 8) | (bl << 16));
                    }
                }
                break;
            case 24:
            case 32:
            {
                // Each pixel is read as an int with its top 8 bits masked off; 32 bpp differs only
                // in stepping 4 bytes instead of 3.
                int xInc = bpp / 8;
                for (int y = 0; y < imgHeight; ++y, offset += bmpRowLen)
                {
                    int srcIndex = offset;
                    for (int x = 0; x < imgWidth; ++x, srcIndex += xInc)
                    {
                        dstImage.setRGB(x, y, BinaryIo.readInt(bitmapData, srcIndex) & 0xFFFFFF);
                    }
                }
                break;
            }
            default:
                throw new FormatException("Error reading bitmap: unknown pixel format.");
        }
        this.image = dstImage;
        // offset has moved past every row, so size is 8 header bytes plus height times the padded
        // row length.
        this.size = offset - srcFrom;
        this.data = new byte[this.size];
        for (int i = 0; i < this.data.length; ++i)
        {
            this.data[i] = bitmapData[srcFrom++];
        }
        return this.size;
    }

    /**
     * Converts a compact bitmap into a BMP file with 4-byte-aligned rows, then decodes it. The
     * source has a 10-byte header (width, height and bpp at bytes 2, 4 and 9) and 2-byte-aligned
     * rows. Returns the number of source bytes consumed, or 0 with everything cleared when fewer
     * than 16 bytes remain before size.
     */
    int readRawBitmap(byte[] samData, int offset, int size) throws FormatException
    {
        final int srcFrom = offset;
        if (size - offset < 16)
        {
            this.image = null;
            this.size = 0;
            this.data = null;
            return 0;
        }
        BinaryIo.readShort(samData, offset);
        offset += 2;
        short imgWidth = BinaryIo.readShort(samData, offset);
        offset += 2;
        short imgHeight = BinaryIo.readShort(samData, offset);
        offset += 2;
        BinaryIo.readShort(samData, offset);
        offset += 2;
        ++offset;
        int bpp = samData[offset++];
        final int bmpRowLen = (imgWidth * bpp + 15) / 16 * 2;
        // The same rows repacked to the BMP 4-byte alignment; width 5 at 8 bpp takes 6 source
        // bytes and 8 destination bytes.
        final int bmpRowLen2 = (imgWidth * bpp + 31) / 32 * 4;
        // Width and height are signed 16-bit reads, so negative values are rejected here; the
        // total row bytes are compared in long arithmetic.
        if (imgWidth < 0 || imgHeight < 0 || bpp <= 0 || bpp > 32
            || (long)bmpRowLen * imgHeight > (long)samData.length - offset)
        {
            throw new FormatException("Error reading bitmap.");
        }
        int numPal = 0;
        if (bpp < 16)
        {
            // The palette area reserves 1 << (bpp + 1) four-byte entries, e.g. 4 entries at 1 bpp;
            // nothing is written there, so the entries stay zero.
            numPal = 1 << (bpp + 1);
        }
        final int hdrSize = 14 + 40 + numPal * 4;
        this.data = new byte[hdrSize + bmpRowLen2 * imgHeight];
        this.size = this.data.length - 14;
        writeFileHeader(hdrSize);
        // The info header is written field by field because writeInfoHeader reads this.image,
        // which is not decoded yet.
        int bmpCompression = compressionRgb;
        BinaryIo.writeInt(this.data, 14, 40);
        BinaryIo.writeInt(this.data, 18, imgWidth);
        // A negative height makes the file top-down, so source rows can be copied in the order
        // they appear.
        BinaryIo.writeInt(this.data, 22, -imgHeight);
        BinaryIo.writeShort(this.data, 26, (short)1);
        BinaryIo.writeShort(this.data, 28, (short)bpp);
        BinaryIo.writeInt(this.data, 30, bmpCompression);
        BinaryIo.writeInt(this.data, 34, bmpRowLen2 * imgHeight);
        for (int y = 0; y < imgHeight; ++y)
        {
            // Only bmpRowLen bytes are copied per row; the remaining pad bytes of each
            // 4-byte-aligned row stay zero.
            System.arraycopy(samData, offset + bmpRowLen * y, this.data, hdrSize + bmpRowLen2 * y, bmpRowLen);
        }
        try
        {
            this.image = ImageIO.read(new ByteArrayInputStream(this.data));
        }
        catch (Exception e)
        {
        }
        if (this.image == null)
        {
            this.image = decodeImage(this.data);
        }
        // Consumed length = 10 header bytes plus height times the 2-byte-aligned row length.
        return offset + bmpRowLen * imgHeight - srcFrom;
    }

    /**
     * Decodes BMP file bytes with the built-in decoder, without reporting the compression.
     */
    static BufferedImage decodeImage(byte[] bmpData)
    {
        return decodeImageWithType(bmpData, null);
    }

    /**
     * Built-in BMP decoder: validates the file and info headers, then uses the compression field
     * to choose indexed, direct-colour or embedded PNG/JPEG decoding. Returns null for invalid
     * headers, for pixel data that does not fit, and for compressions without a case here.
     * compression[0], when given, receives the header's compression value.
     */
    static BufferedImage decodeImageWithType(byte[] bmpData, int[] compression)
    {
        BufferedImage image = null;
        ColorModel cm = null;
        int numPal = 0;
        final int dataPos = BinaryIo.readInt(bmpData, 10);
        int bitmapHeaderSize = 14;
        int headerLen = BinaryIo.readInt(bmpData, bitmapHeaderSize);
        // The header must fit in the array, and the pixel offset must lie between the end of the
        // header and the end of the data.
        if (headerLen < 12 || headerLen > bmpData.length - bitmapHeaderSize
            || dataPos < bitmapHeaderSize + headerLen || dataPos > bmpData.length)
        {
            return null;
        }
        int paletteOffs = bitmapHeaderSize + headerLen;
        int rgbMask[] = null;
        int alphaMask = 0;
        int w;
        int h;
        short bpp;
        int bmpCompression;
        // A 12-byte header is the older core layout: 16-bit width and height, the bit count at
        // offset 10, and no compression field.
        if (headerLen == 12)
        {
            w = BinaryIo.readShort(bmpData, bitmapHeaderSize + 4);
            h = BinaryIo.readShort(bmpData, bitmapHeaderSize + 6);
            bpp = BinaryIo.readShort(bmpData, bitmapHeaderSize + 10);
            bmpCompression = compressionRgb;
        }
        else
        {
            w = BinaryIo.readInt(bmpData, bitmapHeaderSize + 4);
            h = BinaryIo.readInt(bmpData, bitmapHeaderSize + 8);
            bpp = BinaryIo.readShort(bmpData, bitmapHeaderSize + 14);
            bmpCompression = BinaryIo.readInt(bmpData, bitmapHeaderSize + 16);
            numPal = BinaryIo.readInt(bmpData, bitmapHeaderSize + 32);
            // Masks are read from the three ints after the first 40 header bytes, which for a
            // 40-byte header with bitfields are the mask words that follow it; the alpha mask
            // needs a header longer than 52 bytes.
            if (headerLen > 40 || bmpCompression == compressionBitfields)
            {
                rgbMask = new int[3];
                rgbMask[0] = BinaryIo.readInt(bmpData, bitmapHeaderSize + 40);
                rgbMask[1] = BinaryIo.readInt(bmpData, bitmapHeaderSize + 44);
                rgbMask[2] = BinaryIo.readInt(bmpData, bitmapHeaderSize + 48);
                if (headerLen > 52)
                {
                    alphaMask = BinaryIo.readInt(bmpData, bitmapHeaderSize + 52);
                }
            }
        }
        // Negative heights mark top-down files; row loops work with the absolute value, and the
        // builders choose the direction from the sign.
        int absH = Math.abs(h);
        if (compression != null)
        {
            compression[0] = bmpCompression;
        }
        switch (bmpCompression)
        {
            case compressionRgb:
            {
                // Bounds are checked with a long row length, so large widths cannot overflow the
                // size test.
                if (!fitsPixelData(bmpData, dataPos, w, absH, bpp, ((long)w * bpp + 31) / 32 * 4))
                {
                    return null;
                }
                int bmpRowLen = (w * bpp + 31) / 32 * 4;
                if (bpp <= 8)
                {
                    // The palette size comes from the gap between the header end and the pixel
                    // offset, not from the colours-used field: offset 1078 with a 40-byte header
                    // gives (1078 - 14 - 40) / 4 = 256 entries.
                    numPal = (dataPos - 14 - headerLen) / 4;
                    byte[] r = new byte[numPal + 1];
                    byte[] g = new byte[numPal + 1];
                    byte[] b = new byte[numPal + 1];
                    int q = paletteOffs;
                    for (int j = 0; j < numPal; ++j, q += 4)
                    {
                        b[j] = bmpData[q];
                        g[j] = bmpData[q + 1];
                        r[j] = bmpData[q + 2];
                    }
                    // IndexColorModel(bits, size, r, g, b) takes only the first numPal entries of
                    // the arrays.
                    cm = new IndexColorModel(bpp, numPal, r, g, b);
                    image = buildIndexedImage(cm, w, h, bmpData, dataPos, bpp, bmpRowLen);
                }
                else if (bpp == 16)
                {
                    rgbMask = new int[3];
                    rgbMask[0] = 0x1F << 10;
                    rgbMask[1] = 0x1F << 5;
                    rgbMask[2] = 0x1F;
                    // 16 bit: actually uses 15 bits, 0[1-5][6-10][11-15]
                    image = buildDirectImage(w, h, bmpData, dataPos, bpp, rgbMask[0], rgbMask[1], rgbMask[2], alphaMask, bmpRowLen);
                    return normalizeImage(image);
                }
                else if (bpp == 24)
                {
                    cm = new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_sRGB), false, false,
                        Transparency.OPAQUE, DataBuffer.TYPE_BYTE);
                }
                else
                {
                    // Remaining depths, including 32 bpp, use fixed 8-8-8 masks with no alpha;
                    // buildDirectImage returns null for depths it has no case for.
                    rgbMask = new int[3];
                    rgbMask[0] = 0xFF << 16;
                    rgbMask[1] = 0xFF << 8;
                    rgbMask[2] = 0xFF;
                    image =
                        buildDirectImage(w, h, bmpData, dataPos, bpp, rgbMask[0], rgbMask[1], rgbMask[2], 0,
                            bmpRowLen);
                    return normalizeImage(image);
                }
                break;
            }
            // Bitfield files use the masks read from the header; rgbMask is set here because this
            // compression only occurs with headers other than 12 bytes, and those always read the
            // masks.
            case compressionBitfields:
            {
                if (!fitsPixelData(bmpData, dataPos, w, absH, bpp, ((long)w * bpp + 31) / 32 * 4))
                {
                    return null;
                }
                int bmpRowLen = (w * bpp + 31) / 32 * 4;
                image = buildDirectImage(w, h, bmpData, dataPos, bpp, rgbMask[0], rgbMask[1], rgbMask[2], alphaMask, bmpRowLen);
                return normalizeImage(image);
            }
            case compressionJpeg:
            case compressionPng:
                try
                {
                    // For embedded streams, everything from the pixel offset to the end of the
                    // array is handed to ImageIO; a failure returns null.
                    image = ImageIO.read(new ByteArrayInputStream(bmpData, dataPos, bmpData.length - dataPos));
                }
                catch (IOException e)
                {
                }
                return image;
        }
        // Indexed results are passed through normalizeImage, just like the direct-colour ones
        // above.
        if (cm != null && (cm instanceof IndexColorModel))
        {
            image = normalizeImage(image);
        }
        return image;
    }

    /**
     * Checks positive dimensions, bpp from 1 to 32, and that absH rows of rowLen bytes fit between
     * dataPos and the array end; e.g. width 100 at 24 bpp gives 300-byte rows.
     */
    private static boolean fitsPixelData(byte[] bmpData, int dataPos, int w, int absH, int bpp, long rowLen)
    {
        return w > 0 && absH > 0 && bpp > 0 && bpp <= 32 && rowLen * absH <= (long)bmpData.length - dataPos;
    }

    /**
     * Round-trips the image so callers get whatever image type the PNG reader produces; on
     * IOException or IndexOutOfBoundsException, the image passed in is returned.
     */
    private static BufferedImage normalizeImage(BufferedImage image)
    {
        // Re-encode as PNG with four trailing zero bytes and decode it again
        ByteArrayOutputStream fullOut = new ByteArrayOutputStream();
        try
        {
            ImageIO.write(image, "png", fullOut);
            fullOut.write(0);
            fullOut.write(0);
            fullOut.write(0);
            fullOut.write(0);

            image = ImageIO.read(new ByteArrayInputStream(fullOut.toByteArray()));
        }
        catch (IOException e)
        {
        }
        catch (IndexOutOfBoundsException e)
        {
        }
        return image;
    }

    /**
     * Copies indexed pixel rows from bottom-up or top-down BMP storage into a top-down buffer and
     * wraps it with a sample model created from cm; decodeImageWithType calls it only for depths
     * of 8 bits or fewer.
     */
    private static BufferedImage buildIndexedImage(ColorModel cm, int w, int h, byte[] bmpData, int dataPos,
        int bpp, int bmpRowLen)
    {
        int absH = Math.abs(h);
        int err = 3;
        final int outRowLen = (w * bpp + 15) / 16 * 2;
        // The buffer holds outRowLen bytes per row, 2-byte aligned; the multiply by 4, add 3,
        // divide by 4 leaves exactly outRowLen * absH, e.g. 6 bytes per row for width 10 at 4 bpp.
        byte[] data = new byte[(outRowLen * absH * 4 + err) / 4];
        int srcIndex, inc;
        // With absH 3, row length 8 and dataPos 100, a positive height reads rows at 116, 108 and
        // 100; a negative one reads them at 100, 108 and 116.
        if (h > 0)
        {
            // Usual Windows layout BMP, the first pixel of the image
            // is at the lower left
            srcIndex = dataPos + (absH - 1) * bmpRowLen;
            inc = -bmpRowLen;
        }
        else
        {
            // The first pixel of the image is at the upper left
            srcIndex = dataPos;
            inc = bmpRowLen;
        }
        if (bpp <= 8)
        {
            int x;
            int j = 0;
            // Each output row gets only the bytes that carry pixels, (w * bpp + 7) / 8, packed
            // back to back; this matches the byte-aligned scanline stride of the sample model an
            // IndexColorModel creates. Width 10 at 4 bpp copies 5 bytes.
            int outByteLen = (w * bpp + 7) / 8;
            for (int y = 0; y < absH; ++y, srcIndex += inc)
            {
                x = 0;
                int n = srcIndex;
                while (x < outByteLen)
                {
                    data[j++] = bmpData[n++];
                    ++x;
                }
            }
        }
        else if (bpp == 16)
        {
            // Swap the two bytes of each 16-bit pixel
            int x;
            int j = 0;
            for (int y = 0; y < absH; ++y, srcIndex += inc)
            {
                x = 0;
                int n = srcIndex;
                while (x < w)
                {
                    data[j++] = bmpData[n + 1];
                    data[j++] = bmpData[n];
                    n += 2;
                    ++x;
                }
            }
        }
        else if (bpp == 24)
        {
            // Reverse the BGR byte order to RGB
            int x;
            int j = 0;
            for (int y = 0; y < absH; ++y, srcIndex += inc)
            {
                x = 0;
                int n = srcIndex;
                while (x < w)
                {
                    data[j++] = bmpData[n + 2];
                    data[j++] = bmpData[n + 1];
                    data[j++] = bmpData[n];
                    n += 3;
                    ++x;
                }
            }
        }
        else if (bpp == 32)
        {
            // Reverse the byte order of each 32-bit pixel
            int x;
            int j = 0;
            for (int y = 0; y < absH; ++y, srcIndex += inc)
            {
                x = 0;
                int n = srcIndex;
                while (x < w)
                {
                    data[j++] = bmpData[n + 3];
                    data[j++] = bmpData[n + 2];
                    data[j++] = bmpData[n + 1];
                    data[j++] = bmpData[n];
                    n += 4;
                    ++x;
                }
            }
        }
        DataBufferByte dbb = new DataBufferByte(data, data.length);
        // The raster adopts the filled byte array directly.
        SampleModel sm = cm.createCompatibleSampleModel(w, absH);
        WritableRaster r = WritableRaster.createWritableRaster(sm, dbb, null);
        BufferedImage img = new BufferedImage(cm, r, false, null);
        return img;
    }

    /**
     * Wraps raw pixel words in a DirectColorModel built from the given masks, using the alpha mask
     * only when it is non-zero. Rows are read bottom-up or top-down according to the sign of h,
     * and null is returned for depths other than up to 8, 16, 24 or 32.
     */
    private static BufferedImage buildDirectImage(int w, int h, byte[] bmpData, int dataPos, int bpp, int maskR, int maskG,
        int maskB, int maskAlpha, int bmpRowLen)
    {
        boolean hasAlpha = maskAlpha != 0;
        int absH = Math.abs(h);
        ColorModel dcm;
        int srcIndex, inc;
        if (h > 0)
        {
            // Usual Windows layout BMP, the first pixel of the image
            // is at the lower left
            srcIndex = dataPos + (absH - 1) * bmpRowLen;
            inc = -bmpRowLen;
        }
        else
        {
            // The first pixel of the image is at the upper left
            srcIndex = dataPos;
            inc = bmpRowLen;
        }
        if (hasAlpha)
        {
            dcm = new DirectColorModel(bpp, maskR, maskG, maskB, maskAlpha);
        }
        else
        {
            dcm = new DirectColorModel(bpp, maskR, maskG, maskB);
        }
        DataBuffer dbf;
        int x;
        // wb is the byte step per pixel. The buffer type follows the depth (bytes up to 8 bits,
        // unsigned shorts for 16, ints for 24 and 32) to match the transfer type of the sample
        // model the DirectColorModel creates.
        int wb = bpp / 8;
        if (bpp <= 8)
        {
            byte[] data = new byte[w * absH];
            int j = 0;
            for (int y = 0; y < absH; ++y, srcIndex += inc)
            {
                x = 0;
                int n = srcIndex;
                while (x < w)
                {
                    data[j++] = bmpData[n];
                    n += wb;
                    ++x;
                }
            }
            dbf = new DataBufferByte(data, data.length);
        }
        else if (bpp == 16)
        {
            short[] data = new short[w * absH];
            int j = 0;
            for (int y = 0; y < absH; ++y, srcIndex += inc)
            {
                x = 0;
                int n = srcIndex;
                while (x < w)
                {
                    data[j++] = BinaryIo.readShort(bmpData, n);
                    n += wb;
                    ++x;
                }
            }
            dbf = new DataBufferUShort(data, data.length);
        }
        else if (bpp == 24)
        {
            int[] data = new int[w * absH];
            int j = 0;
            for (int y = 0; y < absH; ++y, srcIndex += inc)
            {
                x = 0;
                int n = srcIndex;
                while (x < w)
                {
                    // Three stored bytes, blue, green and red, are packed into 0xRRGGBB, which
                    // lines up with the 8-8-8 masks passed for this depth.
                    data[j++] = (bmpData[n + 2] & 0xFF) << 16 | (bmpData[n + 1] & 0xFF) << 8 | (bmpData[n] & 0xFF);
                    n += wb;
                    ++x;
                }
            }
            dbf = new DataBufferInt(data, data.length);
        }
        else if (bpp == 32)
        {
            int[] data = new int[w * absH];
            int j = 0;
            for (int y = 0; y < absH; ++y, srcIndex += inc)
            {
                x = 0;
                int n = srcIndex;
                while (x < w)
                {
                    data[j++] = BinaryIo.readInt(bmpData, n);
                    n += wb;
                    ++x;
                }
            }
            dbf = new DataBufferInt(data, data.length);
        }
        else
            return null;

        // The sample model takes its dimensions from w and absH, so the buffers above must hold w
        // * absH elements.
        SampleModel dsm = dcm.createCompatibleSampleModel(w, absH);

        WritableRaster r = WritableRaster.createWritableRaster(dsm, dbf, null);
        BufferedImage img = new BufferedImage(dcm, r, false, null);
        return img;
    }

    /**
     * Both getLength and getSize report size, or 0 when no bytes are held.
     */
    int getLength()
    {
        if (data == null) return 0;
        return size;
    }

    int getSize()
    {
        if (data == null) return 0;
        return size;
    }

    /**
     * Length of the compact form writeCoreHeader produces: 10 header bytes plus height rows padded
     * to 2 bytes, with the bit count read at offset 28 of the BMP file. E.g. width 5 and height 4
     * at 8 bpp give 10 + 6 * 4 = 34.
     */
    int getImageDataSize()
    {
        if (data == null) return 0;
        int bpp = BinaryIo.readShort(data, 10 + 18);
        final int bmpRowLen = (bpp * image.getWidth() + 15) / 16 * 2;
        final int imageSize = bmpRowLen * image.getHeight();
        return 10 + imageSize;
    }

    /**
     * Pixel-data offset from the file header minus 14, i.e. the bytes of info header and palette;
     * offset 1078 gives 1064.
     */
    int getPayloadSize()
    {
        if (data == null) return 0;
        return BinaryIo.readInt(data, 10) - 14;
    }

    /**
     * Bytes of pixel data after the header and palette, size minus (pixel offset - 14); e.g. size
     * 2064 with offset 1078 gives 1000.
     */
    int getExtraSize()
    {
        if (data == null) return 0;
        int dataBase = BinaryIo.readInt(data, 10);
        return size - dataBase + 14;
    }

    /**
     * Copies the DIB (all bytes after the 14-byte file header) into out at offset and returns the
     * position after it; out must have room for size bytes.
     */
    int writeTo(byte[] out, int offset)
    {
        if (data == null) return offset;
        System.arraycopy(this.data, fileHeaderLength, out, offset, size);

        offset += size;
        return offset;
    }

    /**
     * Performs the same copy as writeTo.
     */
    int copyTo(byte[] out, int offset)
    {
        if (data == null) return offset;
        System.arraycopy(this.data, fileHeaderLength, out, offset, size);

        offset += size;
        return offset;
    }

    /**
     * Writes the compact form that readRawBitmap reads: a zero short, width, height, the
     * 2-byte-aligned row length, one skipped byte that keeps whatever out held, and the bit count,
     * then the pixel rows. Width and height are truncated to 16 bits. Returns the offset just
     * after the 10 header bytes, not after the rows; getImageDataSize gives the full length.
     */
    int writeCoreHeader(byte[] out, int offset)
    {
        BinaryIo.writeShort(out, offset, (short)0);
        offset += 2;

        BinaryIo.writeShort(out, offset, (short)image.getWidth());
        offset += 2;

        BinaryIo.writeShort(out, offset, (short)image.getHeight());
        offset += 2;

        // The bit count is read from offset 28, where the info header stores it in the BMP files
        // built here.
        final short bpp = BinaryIo.readShort(data, 28);

        final int bmpRowLen = (bpp * image.getWidth() + 15) / 16 * 2;

        BinaryIo.writeShort(out, offset, (short)bmpRowLen);
        offset += 2;

        ++offset;
        out[offset++] = (byte)bpp;

        final int bmpRowLen2 = (bpp * image.getWidth() + 31) / 32 * 4;
        // Pixel rows start at the pixel-data offset recorded in the file header.
        final int dataStart = getPayloadSize() + fileHeaderLength;

        for (int y = 0; y < image.getHeight(); ++y)
        {
            // Each 4-byte-aligned BMP row is cut back to its 2-byte-aligned length, e.g. from 8
            // bytes to 6 for width 5 at 8 bpp; rows keep their stored order.
            System.arraycopy(data, dataStart + y * bmpRowLen2, out, offset + y * bmpRowLen, bmpRowLen);
        }

        return offset;
    }

    /**
     * Two instances are equal when their sizes match and the first size bytes of data match,
     * counted from index 0 of data.
     */
    @Override
    public boolean equals(Object o)
    {
        if (o == null || !(o instanceof BmpImage)) return false;
        BmpImage bi = (BmpImage)o;
        if (this.size != bi.size) return false;
        for (int i = 0; i < size; ++i)
        {
            if (data[i] != bi.data[i]) return false;
        }
        return true;
    }

    /**
     * Polynomial hash over the same size bytes that equals compares, so equal objects hash alike;
     * bytes are signed, e.g. {1, 2} gives 1 * 31 + 2 = 33.
     */
    @Override
    public int hashCode()
    {
        if (hashCache == 0)
        {
            int h = 0;
            for (int i = 0; i < size; i++)
            {
                h = h * 31 + data[i];
            }
            hashCache = h;
        }
        return hashCache;
    }
}
