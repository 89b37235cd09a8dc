/*
 * Static helpers for byte arrays: a bounded search, zeroing and filling ranges through
 * Arrays.fill, rendering bytes as printable text or hex, counting array dimensions, and adapting
 * an IComparer to java.util.Comparator.
 */
package com.aspose.ms.System;

import com.aspose.ms.java.SystemUtil;

import java.util.Arrays;
import java.util.Comparator;

public final class ByteArrayUtil
{

    private ByteArrayUtil()
    {
    }



    public static int indexOf(byte[] array, byte value, int startIndex, int count)
    {
        if (array == null)
        {
            throw new NullPointerException("array");
        }

        if (startIndex < 0 || startIndex > array.length)
        {
            throw new IndexOutOfBoundsException("startIndex");
        }

        // The searched range runs from startIndex inclusive to startIndex + count exclusive; a
        // count of 0 searches nothing and returns -1.
        final int endIndex = startIndex + count;
        if (count < 0 || endIndex > array.length)
        {
            throw new IndexOutOfBoundsException("count");
        }
        for (int i = startIndex;i < endIndex;i++)
        {
            if (value == array[i])
                return i;
        }

        return -1;
    }

    public static void clear(byte[] array, int offset, int count)
    {
        // Arrays.fill throws if count is negative or offset + count runs past the end of the
        // array.
        Arrays.fill(array, offset, offset + count, (byte) 0);
    }

    public static void fill(byte[] array, int offset, int count, byte value)
    {
        Arrays.fill(array, offset, offset + count, value);
    }

    public static String toAsciiString(byte[] array, int index, int count)
    {
        StringBuffer sb = new StringBuffer();
        for (; count > 0; count--)
        {
            // The cast sign-extends, so bytes 0x80 to 0xFF become chars 0xFF80 to 0xFFFF; these
            // pass the control test and reach the second branch, where adding 1168 wraps around,
            // e.g. 0xFF80 becomes 0x0410. Control bytes such as 0x0A or 0x7F become '.'.
            char c = (char)array[index];
            if (Character.isISOControl(c))
                c = '.';
            else if (c > 127)
                c += 1168;
            sb.append(c);
            index++;
        }
        return sb.toString();
    }

    public static String toHexString(byte[] array, int index, int count)
    {
        StringBuffer sb = new StringBuffer();
        for (; count > 0; count--)
        {
            // Every byte is followed by a space, so a non-empty result ends with one.
            sb.append(SystemUtil.toHex(array[index], 2)).append(" ");
            index++;
        }
        return sb.toString();
    }


    public static int getRank(Object array)
    {
        int i = 0;
        Class elementType = array.getClass();
        // Counts the nested array levels of the runtime class: an int[][] gives 2, and a non-array
        // object gives 0.
        while (elementType.isArray())
        {
            i++;
            elementType = elementType.getComponentType();
        }
        return i;
    }

    public static final class ComparatorAdapter implements Comparator
    {
        private IComparer comparer;

        public ComparatorAdapter(IComparer comparer)
        {
            this.comparer = comparer;
        }

        public final int compare(Object o1, Object o2)
        {
            return comparer.compare(o1, o2);
        }
    }
}
