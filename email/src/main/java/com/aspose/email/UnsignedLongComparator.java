package com.aspose.email;

import java.util.Comparator;

/**
 * A comparator that compares the low 32 bits of longs as unsigned values.
 */
class UnsignedLongComparator implements Comparator
{
	/**
	 * Create instance of {@link UnsignedLongComparator}.
	 */
	public static Comparator create()
	{
		return new UnsignedLongComparator();
	}

    /**
     * Compares the low 32 bits of two longs as unsigned values.
     */
    
    public final int compareUnsigned(Long x, Long y)
    {
      if ((((long)x) & 0xffffffffL) > (((long)y) & 0xffffffffL))
          return 1;
     if ((((long)x) & 0xffffffffL) < (((long)y) & 0xffffffffL))
         return -1;

      return 0;
    }

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareUnsigned((Long)o1, (Long)o2);
	}

}
