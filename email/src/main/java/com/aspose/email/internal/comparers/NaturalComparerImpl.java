/*
 * Orders two values naturally: null sorts before any non-null value, otherwise the first value's
 * compareTo decides.
 */
package com.aspose.email.internal.comparers;

import com.aspose.email.system.exceptions.ArgumentException;

final class NaturalComparerImpl<T> extends NaturalComparer<T>
{

	@Override
    @SuppressWarnings("unchecked")
    public int compare(T x, T y)
	{
        // Examples: (null, null) gives 0, (null, "a") gives -1, ("a", null) gives 1.
        if (x  == null)
        {
            return y == null ? 0 : -1;
        }
        else if (y == null)
        {
            return 1;
        }
        else if (x instanceof Comparable)
        {
            Comparable<Object> xComp = (Comparable<Object>) x;
            return xComp.compareTo(y);
        }
        else
        {
            // Non-null values that do not implement Comparable cannot be ordered.
            throw new ArgumentException(EncodedStrings.decode(""));
        }
    }

}
