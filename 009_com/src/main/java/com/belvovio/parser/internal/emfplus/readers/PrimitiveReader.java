/*
 * Provides small int-reading helpers over the binary reader.
 */
package com.belvovio.parser.internal.emfplus.readers;

public class PrimitiveReader {
    public static int readInt(com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader)
    {
        return binaryReader.readInt();
    }

    /**
     * A count of zero yields an empty array. A negative count throws NegativeArraySizeException
     * before anything is read.
     */
    public static int[] readIntArray(int number, com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader)
    {
        int[] array = new int[number];
        for (int i = 0; i < array.length; i++)
            array[i] = binaryReader.readInt();
        return array;
    }
}
