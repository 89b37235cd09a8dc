/*
 * Gathers static helpers for several small tasks. They cover NaN-aware float and double equality,
 * clamping, and unsigned widening of signed values. Colors are packed as 0x00BBGGRR longs and
 * dates as tick counts with swapped 32-bit halves. Other helpers search and mask byte arrays,
 * escape file URIs, and load texture and pattern resources. Most helpers stand alone; the pack and
 * unpack pairs are inverses, toEscapedFileUri depends on escapeTable, the trace and log hooks do
 * nothing, and debugAssert throws.
 */
package com.aspose.slides.binary;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.p6a2feef8.convert.DateValue;
import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.FieldTypeId;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.ObjectType;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.reflect.AttributeProvider;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;

import java.awt.geom.Point2D;
import java.lang.reflect.Array;

public class Utilities
{
    /**
     * Unlike ==, two NaN values count as equal, while NaN against a number is unequal; infinities
     * match only with the same sign, and all other values fall through to ==, so 0.0 equals -0.0.
     */
    public static boolean floatEquals(float f1, float f2)
    {
        boolean nan1 = FloatUtil.isNaN(f1);
        if(nan1 != FloatUtil.isNaN(f2))
            return false;
        if(nan1)
            return true;
        boolean inf1 = FloatUtil.isInfinity(f1);
        if(inf1 != FloatUtil.isInfinity(f2))
            return false;
        if(inf1)
            return (f1 < 0) == (f2 < 0);
        return f1 == f2;
    }

    /**
     * Follows the same NaN and infinity rules as floatEquals, for doubles.
     */
    public static boolean doubleEquals(double d1, double d2)
    {
        boolean nan1 = DoubleUtils.isNaN(d1);
        if(nan1 != DoubleUtils.isNaN(d2))
            return false;
        if(nan1)
            return true;
        boolean inf1 = DoubleUtils.isInfinity(d1);
        if(inf1 != DoubleUtils.isInfinity(d2))
            return false;
        if(inf1)
            return (d1 < 0) == (d2 < 0);
        return d1 == d2;
    }

    /**
     * Assumes min is not greater than max; if it is, the result is min for values below min and
     * max for every other value.
     */
    public static int clampInt(int value, int min, int max)
    {
        if(value < min)
            value = min;
        else if(value > max)
            value = max;
        return value;
    }

    /**
     * A NaN value fails both comparisons and is returned unchanged; the same holds for
     * clampDouble.
     */
    public static float clampFloat(float value, float min, float max)
    {
        if(value < min)
            value = min;
        else if(value > max)
            value = max;
        return value;
    }

    public static double clampDouble(double value, double min, double max)
    {
        if(value < min)
            value = min;
        else if(value > max)
            value = max;
        return value;
    }

    /**
     * Reads the low 32 bits of a negative value as unsigned, so -1 becomes 0x100000000 + (-1) =
     * 4294967295; non-negative values come back as they are, even above 32 bits.
     */
    public static long toUnsignedLong(long value)
    {
        return value >= 0 ? value : 0x100000000L + (int)value;
    }

    /**
     * Adds 65536 to negative inputs, so -1 gives 65535; the result stays in 0..65535 only for
     * inputs from -65536 to 65535.
     */
    public static int unsignedShortFromLong(long value)
    {
        return value >= 0 ? (int)value : 0x10000 + (int)value;
    }

    public static int unsignedShortFromInt(int value)
    {
        return value >= 0 ? value : 0x10000 + value;
    }

    /**
     * A short always lies in -32768..32767, so the result always lies in 0..65535; for example,
     * (short)-2 becomes 65534.
     */
    public static int unsignedShortFromShort(short value)
    {
        return value >= 0 ? (int)value : 0x10000 + (int)value;
    }

    /**
     * Reads red from bits 0-7, green from bits 8-15 and blue from bits 16-23, ignoring higher
     * bits; for 0x00FF8040, red is 0x40, green 0x80 and blue 0xFF.
     */
    public static ColorValue unpackColor(long value)
    {
        return ColorValue.fromRgb((int)((value & 0xffffffffL) & 0xff),
                           (int)(((value & 0xffffffffL) >> 8) & 0xff),
                           (int)(((value & 0xffffffffL) >> 16) & 0xff));
    }

    public static java.awt.Color toAwtColor(long value)
    {
        return ColorValue.toAwtColor(unpackColor(value));
    }

    /**
     * Uses the same byte layout as unpackColor, with alpha passed in separately instead of read
     * from the value.
     */
    public static ColorValue unpackColorWithAlpha(int alpha, long value)
    {
        return ColorValue.fromArgb(alpha, (int)((value & 0xffffffffL) & 0xff),
                                   (int)(((value & 0xffffffffL) >> 8) & 0xff),
                                   (int)(((value & 0xffffffffL) >> 16) & 0xff));
    }

    public static java.awt.Color toAwtColorWithAlpha(int alpha, long value)
    {
        return ColorValue.toAwtColor(unpackColorWithAlpha(alpha, value));
    }

    /**
     * Reverses unpackColor by shifting blue to bits 16-23 and green to bits 8-15 and keeping red
     * in bits 0-7; alpha is not stored, so a round trip loses it.
     */
    public static long packColor(ColorValue color)
    {
        return ((long)(color.getB() & 0xff) << 16) & 0xffffffffL |
            ((long)(color.getG() & 0xff) << 8) & 0xffffffffL |
            (long)(color.getR() & 0xff);
    }

    public static long packAwtColor(java.awt.Color color)
    {
        return packColor(ColorValue.fromAwtColor(color));
    }

    /**
     * Exchanges the two 32-bit halves of the tick count, so 0x0000000100000002 becomes
     * 0x0000000200000001; unpackTicks applies the same swap and restores the original.
     */
    public static long swapWords(DateValue t)
    {
        long ticks = t.getTicks();
        return ((ticks & 0xffffffffL) << 32) | ((ticks >> 32) & 0xffffffffL);
    }

    public static long packDate(java.util.Date date)
    {
        return swapWords(DateValue.fromDate(date));
    }

    public static DateValue unpackTicks(long value)
    {
        return DateValue.fromTicks((((value & 0xffffffffL) << 32) | ((value >> 32) & 0xffffffffL)));
    }

    public static java.util.Date toDate(long value)
    {
        return DateValue.toDate(unpackTicks(value));
    }

    /**
     * Scales alpha from 0..255 to 0..65536 with rounding: 255 gives 65536, and 128 gives 8388608 /
     * 255 + 0.5, which truncates to 32897.
     */
    static long channelTo16(ColorValue color)
    {
        return (long)((float)(color.getA() & 0xff) * 65536F / 255F + 0.5);
    }

    public static long colorChannel16(java.awt.Color color)
    {
        return channelTo16(ColorValue.fromAwtColor(color));
    }

    /**
     * Reverses the channelTo16 scaling with rounding, so 32897 maps back to 128 and 65536 maps to
     * 255.
     */
    public static int channel16ToByte(long channel)
    {
        return (int)((float)channel * 255F / 65536F + 0.5);
    }

    /**
     * Flags the ASCII characters that toEscapedFileUri escapes: space, #, %, &, square brackets,
     * ^, backquote, curly braces and DEL; every other code below 128 stays false.
     */
    private static final boolean[] escapeTable = createFlagArray(128, ' ', '#', '%', '&', '[', ']', '^', '`', '{', '}', (char)127);
    /**
     * Each listed index is set to true; an index at or above count throws
     * ArrayIndexOutOfBoundsException.
     */
    private static boolean[] createFlagArray(int count, int ...indices)
    {
        boolean[] flags = new boolean[count];
        for(int i = 0; i < indices.length; ++i)
            flags[indices[i]] = true;
        return flags;
    }

    /**
     * Counts the set bits in the low 32 bits by summing in parallel over bit pairs, then nibbles,
     * then bytes. The multiply by 0x01010101 adds the four byte counts into the top byte, and the
     * shift by 24 extracts it. For 0xF0 the result is 4.
     */
    public static long bitCount(long value)
    {
        long y;
        y =  (value & 0xffffffffL) - (((value & 0xffffffffL) >> 1) & 0x55555555);
        y = ((y & 0xffffffffL) & 0x33333333) + (((y & 0xffffffffL) >> 2) & 0x33333333);
        y = ((y & 0xffffffffL) + ((y & 0xffffffffL) >> 4)) & 0x0f0f0f0f;
        y = ((y * 0x01010101) & 0xffffffffL) >> 24;
        return y;
    }

    // Tracing is disabled; these hooks do nothing
    public static void trace(String message)
    {
    }

    public static void traceTable(Hashtable table)
    {
    }

    // Stops execution when an unexpected situation happens,
    // for example when a result differs from the expected one.
    public static void debugAssert(boolean condition)
    {
        if (!condition) throw new IllegalStateException("Debug assertion failed.");
    }


    // Exceptions passed here are deliberately ignored
    public static void logException(Exception exception)
    {
    }


    /**
     * Compares lengths first and then each element in turn; a null array throws
     * NullPointerException.
     */
    public static boolean bytesEqual(byte[] bytes1, byte[] bytes2)
    {
        if(bytes1.length != bytes2.length)
            return false;
        for(int i = 0; i < bytes1.length; ++i)
            if(bytes1[i] != bytes2[i])
                return false;
        return true;
    }

    /**
     * Returns the first index from start to end minus the word length where wordBytes matches, or
     * -1, with end = start + count clipped to bytes.length. For bytes {1, 2, 3, 2, 3}, start 1,
     * count 4 and word {2, 3}, end is 5 and 1 is returned. An empty word matches at start whenever
     * start is not past end.
     */
    static int indexOfBytes(byte[] bytes, int start, int count, byte[] wordBytes)
    {
        int end = start + count;
        if(bytes.length < end)
            end = bytes.length;
        int lastCandidate = end - wordBytes.length;
        for(int i = start; i <= lastCandidate; ++i)
        {
            int j;
            for(j = 0; j < wordBytes.length; ++j)
                if(bytes[i+j] != wordBytes[j])
                    break;
            if(j == wordBytes.length)
                return i;
        }
        return -1;
    }

    /**
     * XORs each byte with the low eight bits of its index squared, so index 3 is XORed with 9; the
     * input array is left unchanged, and applying this twice restores the original bytes.
     */
    static byte[] xorIndexMask(byte[] bytes)
    {
        byte[] masked = new byte[bytes.length];
        for(int i = 0; i < bytes.length; ++i)
            masked[i] = (byte)((bytes[i] & 0xff) ^ (i * i));
        return masked;
    }

    public static void fillBytes(byte[] bytes, byte value)
    {
        for(int i = 0; i < bytes.length; ++i)
            bytes[i] = value;
    }

    public static void fillInts(int[] ints, int value)
    {
        for(int i = 0; i < ints.length; ++i)
            ints[i] = value;
    }

    public static String toEscapedFileUri(String arg)
    {
        String originalArg = arg;
        try
        {
            ObjectType type = new ObjectType(arg);
            if(!type.isFile())
                return type.getOriginalString();
            else
            {
                TextBuilder sb = new TextBuilder("file:///");
                arg = type.getLocalPath();
                for(int i = 0; i < arg.length(); ++i)
                {
                    char c = arg.charAt(i);
                    // The range check keeps the lookup within the table's 128 entries; characters
                    // at 128 and above are appended as they are.
                    if((c & 0xffffffffL) < 128 && escapeTable[c])
                        sb.appendFormat("%{0:x2}", (long)c);
                    else
                        sb.append(c);
                }
                return sb.toString();
            }
        }
        catch(ParseException e)
        {
            logException(e);
            return originalArg;
        }
    }

    private static final String texturePath = "com/aspose/slides/resources/textures/";

    /**
     * Only the name White Dot loads as a .bmp; every other name loads as a .jpg from the textures
     * folder.
     */
    public static Bitmap loadTexture(String name)
    {
        String ext;
        if("White Dot".equals(name))
            ext = ".bmp";
        else
            ext = ".jpg";
        return new Bitmap(AbstractRasterImage.fromStream(AttributeProvider.getInstance().getResourceStream(texturePath + name + ext)));
    }

    private static final String patternPath = "com/aspose/slides/resources/patterns/";

    /**
     * Copies the whole .dib resource into memory in 256-byte chunks, stopping once read returns
     * zero or less.
     */
    public static byte[] loadPatternBytes(String name)
    {
        SeekableStream stream = AttributeProvider.getInstance().getResourceStream(patternPath + name + ".dib");
        MemoryStream bytes = new MemoryStream();
        byte[] buf = new byte[256];
        int n;
        while((n = stream.read(buf, 0, buf.length)) > 0)
            bytes.write(buf, 0, n);
        return bytes.toArray();
    }

    /**
     * Reads the .guid resource in the same chunked way and builds the identifier from all of its
     * bytes.
     */
    public static FieldTypeId loadPatternGuid(String name)
    {
        SeekableStream stream = AttributeProvider.getInstance().getResourceStream(patternPath + name + ".guid");
        MemoryStream bytes = new MemoryStream();
        byte[] buf = new byte[256];
        int n;
        while((n = stream.read(buf, 0, buf.length)) > 0)
            bytes.write(buf, 0, n);
        return new FieldTypeId(bytes.toArray());
    }

    /**
     * Maps each item to itself, so the dictionary serves as a set keyed by the given objects.
     */
    public static IDictionary toDictionary(Object... items)
    {
        IDictionary dic = new Hashtable();
        for(int i = 0; i < items.length; ++i)
            dic.addItem(items[i], items[i]);
        return dic;
    }

    public static boolean isNonNullByte(Byte b)
    {
        return b != null;
    }

    public static boolean isNonNullShort(Short s)
    {
        return s != null;
    }

    public static boolean isNonNullInteger(Integer i)
    {
        return i != null;
    }

    /**
     * A null array yields an empty array rather than null; fromPointArray below does the same in
     * the other direction.
     */
    public static PointF[] toPointArray(Point2D.Float[] p)
    {
        if(p == null)
            return new PointF[0];

        PointF[] result = new PointF[p.length];
        for(int i = 0; i < p.length; ++i)
            result[i] = PointF.fromPoint2D(p[i]);
        return result;
    }

    public static Point2D.Float[] fromPointArray(PointF[] p)
    {
        if(p == null)
            return new Point2D.Float[0];

        Point2D.Float[] result = new Point2D.Float[p.length];
        for(int i = 0; i < p.length; ++i)
            result[i] = PointF.toPoint2D(p[i]);
        return result;
    }

    // Creates an array of the given length; elements are instantiated
    // only when the type derives from ChartObjectBase, otherwise they stay null.
    public static <T> T[] newInstanceArray(Class<T> clazz, int len)
    {
        // Array.newInstance gives an array whose runtime element type is clazz, which the
        // unchecked cast relies on.
        T[] array = (T[])Array.newInstance(clazz, len);
        for(int i = 0; i < array.length; ++i)
        {
            T elem = null;
            try
            {
                // Instantiation needs an accessible no-argument constructor; any failure is
                // rethrown as RuntimeException after the finally block has stored null in the
                // current slot.
                if(ChartObjectBase.class.isAssignableFrom(clazz))
                    elem = clazz.newInstance();
            }
            catch(Exception e)
            {
                throw new RuntimeException(e);
            }
            finally
            {
                array[i] = elem;
            }
        }

        return array;
    }
};
