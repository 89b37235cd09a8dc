/*
 * Updates an Adler-32 checksum by splitting it into two 16-bit sums, adding bytes in blocks of up
 * to 3800, and reducing both sums modulo 65521 after each block.
 */
package com.aspose.email.internal.checksum;

public final class AdlerChecksum 
{
	public static long update(long checksum, byte[] buffer, int offset, int length)
    {
        // A null buffer returns 1, the starting value, and ignores the checksum passed in.
        if (buffer == null)
            return 1L;
        long num1 = checksum & 65535L;
        long num2 = checksum >>> 16;
        while (length > 0)
        {
            int num3 = 3800;
            if (num3 > length)
                num3 = length;
            length -= num3;
            while(--num3 >= 0)
            {
                num1 += buffer[offset++] & 255;
                num2 += num1;
            }
            num1 %= 65521L;
            num2 %= 65521L;
        }
        return num2 << 16 | num1;
    }

}
