/*
 * Holds a wrapped byte payload, its integer result and a checksum; unwrapValue releases them only
 * when the checksum check passes.
 */
package com.aspose.email;

class ConversionSettings
{
    Object value;

    Object data;

    long checksum;

    /**
     * Returns the int in value and puts the bytes converted from data into bytes[0]. If the
     * wrapper is null or the check fails, it returns 0 and leaves bytes[0] null.
     */
    static int unwrapValue(ConversionSettings wrapper, byte[][] bytes)
    {
        int result;
        long[] keys;

        result = 0;
        bytes[0] = null;

        if (wrapper != null)
        {

            keys = new long[] {};

            // The key entries are added in pairs, and the four sums are XORed with the wrapper's
            // hashCode to form the value compared against checksum.
            long firstPair = keys[0] + keys[1];
            long secondPair = keys[2] + keys[3];
            long thirdPair = keys[4] + keys[5];
            long fourthPair = keys[6] + keys[7];

            // The payload is only unwrapped when the stored checksum matches.
            if ((wrapper.hashCode() ^ firstPair ^ secondPair ^ thirdPair ^ fourthPair) == wrapper.checksum)
            {
                bytes[0] = com.aspose.email.internal.ky.TypeConverter.convert(wrapper.data, byte[].class);
                result = (Integer) wrapper.value;
            }
        }

        return result;
    }
}
