package com.aspose.email.internal.hashtables;

import com.aspose.email.internal.convert.MathHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;

/// <summary>
/// Finds prime numbers.
/// </summary>
public class Primes
{

    static final int[] primeTable = new int[]
            {
            };


    /// <summary>
    ///     Returns a prime number not less than the given value.
    /// </summary>
    /// <param name="value">
    ///     The num.
    /// </param>
    /// <returns>
    ///     The Prime Number
    /// </returns>
    public static int nextPrime(int value)
    {
        if (value < 0)
        {
            throw new ArgumentException(StringDecoder.decode(""));
        }


        for (int i = 0; i < Array.boxing(primeTable).getLength(); i++)
        {
            if (primeTable[i] >= value)
            {
                return primeTable[i];
            }
        }


        for (int i = value | 1; i < Integer.MAX_VALUE; i += 2)
        {
            if (isPrime(i))
            {
                return i;
            }
        }
        return value;
    }

    /// <summary>
    ///     Checks whether the number is prime.
    /// </summary>
    /// <param name="value">
    ///     The num.
    /// </param>
    /// <returns>
    ///     true if the specified number is prime; otherwise, false.
    /// </returns>
    static boolean isPrime(int value)
    {
        if ((value & 1) == 0)
        {
            return value == 2;
        }

        int root = (int) MathHelper.sqrt(value);
        for (int i = 3; i <= root; i += 2)
        {
            if ((value % i) == 0)
            {
                return false;
            }
        }
        return true;
    }
}
