package com.aspose.email;

/**
 * Byte array joining used when building binary MAPI property values.
 */
final class ConversionUtils
{
    private ConversionUtils()
    {
    }

    /**
     * The bytes of first followed by the bytes of second; a null array counts as empty.
     */
    static byte[] concat(byte[] first, byte[] second)
    {
        if (first == null)
        {
            first = new byte[0];
        }
        if (second == null)
        {
            second = new byte[0];
        }
        byte[] result = new byte[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    static byte[] concatThree(byte[] first, byte[] second, byte[] third)
    {
        return concat(concat(first, second), third);
    }
}
