package com.aspose.email.internal.primes;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;

public class PrimeNumbers 
{
	static final int[] smallPrimes = {};
	/**
	 Returns the smallest prime number greater than or equal to the given
	 non-negative integer.
	 
	 @param i  a non-negative integer
	   @return the smallest prime not less than <code>i</code>
	 @throws ArgumentException if <code>i</code> is negative
	*/
	public static int nextPrime (int i)
	{
		if (i < 0)
		{
			throw new ArgumentException(Messages.getString(""));
		}
		for (int i1 = 0; i1 < Array.boxing(smallPrimes).getLength(); i1++)
		{
			int i2 = smallPrimes [i1];
			if (i2 >= i)
			{
				return i2;
			}
		}
		for (int i1 = i | 0x1; i1 < Integer.MAX_VALUE; i1+=2)
		{
			if (isPrime (i1))
			{
				return i1;
			}
		}
		return i;
	}


	static boolean isPrime (int i)
	{
		if ((i & 0x1) == 0)
		{ // handle even numbers
			return i == 2;
		}
		int i1 = (int)MathHelper.sqrt (i); // a number < 2^16
		for (int i2 = 3; i2 <= i1; i2 += 2)
		{
			if (i % i2 == 0)
			{
				return false;
			}
		}
		return true;
	}
}
