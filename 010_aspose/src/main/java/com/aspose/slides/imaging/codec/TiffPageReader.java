/*
 * Parses the header and first image file directory of a TIFF held in a stream, recording only the
 * tags needed to describe the page, then judges from them whether the page is a supported kind.
 * Construction does all reading: the byte-order mark picks how readUShort and readUInt assemble
 * values, and every offset in the file is added to the stream position at construction. Fields
 * keep their defaults for absent tags, and isSupported combines them into bilevel, grayscale,
 * palette, RGB and CMYK checks. isTiff is a separate quick test on the first two bytes.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.binaryio.BitOps;
import com.aspose.slides.binaryio.DataReader;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

public class TiffPageReader
{
    /**
     * Offsets in the file count from this position, so a TIFF embedded inside a larger stream
     * still resolves.
     */
    private final long startPosition;
    private long imageWidth;
    private long imageLength;
    private double xResolution;
    private double yResolution;
    private int photometric = TiffPhotometric.unknown;
    private int resolutionUnit = 2;
    private int compression = TiffCompression.uncompressed;
    private int planarConfig = 1;
    private int inkSet = 1;
    private int samplesPerPixel = 1;
    private int inkCount = 4;
    /**
     * The default single 0 lets a page with no bits-per-sample tag pass the bilevel check.
     */
    private int[] bitsPerSample = new int[] { 0 };

    /**
     * TIFF field type numbers; the code also tests 2 for ASCII, 3 for SHORT and 5 for RATIONAL
     * directly.
     */
    private final static int typeByte = 1;
    private final static int typeLong = 4;

    public TiffPageReader(byte[] imageData)
    {
        this(new DataReader(new MemoryStream(imageData)));
    }

    public TiffPageReader(DataReader reader)
    {
        startPosition = reader.getBaseStream().getPosition();
        readIfd(reader);
    }

    private void readIfd(DataReader reader)
    {
        // (0x49, 0x49) == 'II' (Intel, little endian byte order); (0x4D, 0x4D) == 'MM' (Motorola, big endian)
        boolean bigEndian = (reader.readShort() == 0x4D4D);
        // A version word other than 42 stops parsing and leaves every default in place;
        // photometric then stays unknown and isSupported returns false.
        if ((readUShort(reader, bigEndian) & 0xFFFF) != 42)
        {
            return;
        }

        // determining offset of the first IFD
        long ifdOffset = readUInt(reader, bigEndian);
        reader.getBaseStream().setPosition(startPosition + ((ifdOffset) & 0xFFFFFFFFL));

        int entryCount = readUShort(reader, bigEndian);
        long entryPosition = reader.getBaseStream().getPosition();
        for (int i = 0; i < (entryCount & 0xFFFF); i++)
        {
            // Each entry is 12 bytes (tag, type, count, value or offset); seeking back to the
            // saved start is needed because reading a value may have jumped to an offset
            // elsewhere.
            reader.getBaseStream().setPosition(entryPosition);
            entryPosition += 12;

            int tagId = readUShort(reader, bigEndian);
            int fieldType = readUShort(reader, bigEndian);
            long count = readUInt(reader, bigEndian);

            // Values that do not fit the 4-byte inline slot are stored elsewhere: more than 4
            // bytes or characters, more than 2 shorts, more than 1 long, or any rational, which
            // takes 8 bytes. The slot then holds an offset and the stream moves there; otherwise
            // the value is read inline.
            if (((((fieldType & 0xFFFF) == typeByte) || ((fieldType & 0xFFFF) == 2))
                && ((count & 0xFFFFFFFFL) > 4)) || (((fieldType & 0xFFFF) == 3) && ((count & 0xFFFFFFFFL) > 2)) ||
                (((fieldType & 0xFFFF) == typeLong) && ((count & 0xFFFFFFFFL) > 1)) || ((fieldType & 0xFFFF) == 5))
            {
                long dataOffset = readUInt(reader, bigEndian);
                reader.getBaseStream().setPosition(startPosition + ((dataOffset) & 0xFFFFFFFFL));
            }

            switch (tagId)
            {
                case 256: // imageWidth
                {
                    // Width may be stored as SHORT or LONG, so the field type picks the read size.
                    imageWidth = (fieldType & 0xFFFF) == 3 ? readUShort(reader, bigEndian) : readUInt(reader, bigEndian);
                    break;
                }
                case 257: // imageLength
                {
                    imageLength = (fieldType & 0xFFFF) == 3 ? readUShort(reader, bigEndian) : readUInt(reader, bigEndian);
                    break;
                }
                case 296: // resolutionUnit
                {
                    resolutionUnit = readUShort(reader, bigEndian) & 0xFFFF;
                    break;
                }
                case 282: // xResolution
                {
                    xResolution = readRational(reader, bigEndian);
                    break;
                }
                case 283: // yResolution
                {
                    yResolution = readRational(reader, bigEndian);
                    break;
                }
                case 262: // photometric
                {
                    photometric = readUShort(reader, bigEndian) & 0xFFFF;
                    break;
                }
                case 259: // compression
                {
                    compression = readUShort(reader, bigEndian) & 0xFFFF;
                    break;
                }
                case 258: // bitsPerSample
                {
                    // one value per sample; samplesPerPixel is a SHORT field
                    long sampleCount = count & 0xFFFFFFFFL;
                    // A count of 0 or above 65535 leaves the previous array; three 8-bit samples
                    // have count 3, six bytes, so they are read through the offset above.
                    if (sampleCount > 0 && sampleCount <= 0xFFFF)
                    {
                        bitsPerSample = readIntArray(reader, bigEndian, count);
                    }
                    break;
                }
                case 284: // planarConfig
                {
                    planarConfig = readUShort(reader, bigEndian) & 0xFFFF;
                    break;
                }
                case 332: // InkSet
                {
                    inkSet = readUShort(reader, bigEndian) & 0xFFFF;
                    break;
                }
                case 334: // NumberOfInks
                {
                    inkCount = readUShort(reader, bigEndian);
                    break;
                }
                case 277: // samplesPerPixel
                {
                    samplesPerPixel = readUShort(reader, bigEndian);
                    break;
                }
                default:
                    break;
            }
        }
    }

    public static boolean isTiff(byte[] imageData)
    {
        Trace.check(imageData != null);

        // (0x49, 0x49) or (0x4D, 0x4D)
        MemoryStream ms = new MemoryStream(imageData);
        try
        {
            short magicNumber = new BinaryReader(ms).readShort();
            // Both marks are two equal bytes, so the byte order of this read does not affect the
            // result; the version word 42 is not checked here.
            return (magicNumber == 0x4949) || (magicNumber == 0x4D4D);
        }
        finally
        {
            if (ms != null)
            {
                ms.dispose();
            }
        }
    }

    private static int readUShort(DataReader reader, boolean bigEndian)
    {
        int value = reader.readUnsignedShort();
        // Values from little-endian files are byte-swapped after the read; big-endian values are
        // used as read.
        if (!bigEndian)
        {
            value = BitOps.swapUnsignedShort(value);
        }
        return value;
    }

    private static long readUInt(DataReader reader, boolean bigEndian)
    {
        long first = readUShort(reader, bigEndian) & 0xFFFFL;
        long second = readUShort(reader, bigEndian) & 0xFFFFL;
        // For little-endian bytes 01 02 03 04, the halves read as 0x0201 and 0x0403 and the result
        // is 0x04030201; big-endian keeps the first half high.
        return bigEndian ? ((first << 16) | second) : ((second << 16) | first);
    }

    private static int[] readIntArray(DataReader reader, boolean bigEndian, long count)
    {
        // One value is read per element as an unsigned short, the type this reader expects for
        // bits per sample.
        int[] array = new int[(int) (count & 0xFFFFFFFFL)];
        for (int i = 0; i < ArrayUtil2.wrap(array).getLength(); i++)
        {
            array[i] = readUShort(reader, bigEndian);
        }
        return array;
    }

    private static double readRational(DataReader reader, boolean bigEndian)
    {
        long numerator = readUInt(reader, bigEndian);
        long denominator = readUInt(reader, bigEndian);
        // A zero denominator gives 0 rather than a division result; 300/1 gives 300.0.
        return (denominator & 0xFFFFFFFFL) != 0 ? (double) (numerator & 0xFFFFFFFFL) / (double) (denominator & 0xFFFFFFFFL) : 0;
    }

    public int getWidth()
    {
        // A missing or zero width reads as 100.
        return ((imageWidth & 0xFFFFFFFFL) != 0) ? (int) (imageWidth & 0xFFFFFFFFL) : 100;
    }

    public int getHeight()
    {
        return ((imageLength & 0xFFFFFFFFL) != 0) ? (int) (imageLength & 0xFFFFFFFFL) : 100;
    }

    public double getXResolution()
    {
        return xResolution;
    }

    public double getYResolution()
    {
        return yResolution;
    }

    public boolean isSupported()
    {
        // Resolution unit must be 1, 2 or 3; the default 2 passes when the tag is absent.
        if (resolutionUnit != 1 && resolutionUnit != 2 &&
            resolutionUnit != 3)
        {
            return false;
        }

        return isBlackAndWhite() || isGrayscale() || isPalette() || isRgb() || isCmyk();
    }

    private boolean isBlackAndWhite()
    {
        // Bilevel pages accept 0 or 1 in the first sample, so a page without a bits-per-sample tag
        // is accepted.
        return ((photometric == TiffPhotometric.whiteIsZero) || (photometric == TiffPhotometric.blackIsZero)) &&
            (((bitsPerSample[0] & 0xFFFF) == 0) || ((bitsPerSample[0] & 0xFFFF) == 1)) &&
            ((compression == TiffCompression.uncompressed) || (compression == TiffCompression.huffman) ||
                (compression == TiffCompression.t4) || (compression == TiffCompression.t6) ||
                (compression == TiffCompression.lzw) || (compression == TiffCompression.packBits));
    }

    private boolean isGrayscale()
    {
        return ((photometric == TiffPhotometric.whiteIsZero) || (photometric == TiffPhotometric.blackIsZero)) &&
            (((bitsPerSample[0] & 0xFFFF) == 4) || ((bitsPerSample[0] & 0xFFFF) == 8) ||
                ((bitsPerSample[0] & 0xFFFF) == 16)) &&
            ((compression == TiffCompression.uncompressed) || (compression == TiffCompression.huffman) ||
                (compression == TiffCompression.packBits));
    }

    private boolean isPalette()
    {
        return photometric == TiffPhotometric.palette &&
            (((bitsPerSample[0] & 0xFFFF) == 1) || ((bitsPerSample[0] & 0xFFFF) == 4) ||
                ((bitsPerSample[0] & 0xFFFF) == 8)) &&
            ((compression == TiffCompression.uncompressed) || (compression == TiffCompression.lzw) ||
                (compression == TiffCompression.packBits));
    }

    private boolean isRgb()
    {
        // RGB needs one bits-per-sample entry per sample; for 8, 8, 8 with samplesPerPixel 3 this
        // passes, but without a samples-per-pixel tag the default 1 fails the count.
        return photometric == TiffPhotometric.rgb && planarConfig == 1 &&
            (ArrayUtil2.wrap(bitsPerSample).getLength() == (samplesPerPixel & 0xFFFF)) && hasUniformBitDepth() &&
            ((compression == TiffCompression.uncompressed) || (compression == TiffCompression.lzw) ||
                (compression == TiffCompression.jpeg) || (compression == TiffCompression.packBits));
    }

    private boolean isCmyk()
    {
        // CMYK also needs the default ink set 1 and four inks.
        return photometric == TiffPhotometric.cmyk && planarConfig == 1 &&
            inkSet == 1 && inkCount == 4 &&
            (ArrayUtil2.wrap(bitsPerSample).getLength() == (samplesPerPixel & 0xFFFF)) && hasUniformBitDepth() &&
            ((compression == TiffCompression.uncompressed) || (compression == TiffCompression.lzw) ||
                (compression == TiffCompression.jpeg) || (compression == TiffCompression.packBits));
    }

    private boolean hasUniformBitDepth()
    {
        // Only 8 or 16 bits qualify, and every entry must match the first: {8, 8, 8} passes, {8,
        // 8, 16} fails.
        boolean result = ((bitsPerSample[0] & 0xFFFF) == 8) || ((bitsPerSample[0] & 0xFFFF) == 16);
        for (int i = 0; i < ArrayUtil2.wrap(bitsPerSample).getLength(); i++)
        {
            result = result && (bitsPerSample[i] == bitsPerSample[0]);
        }
        return result;
    }
}
