package com.belvovio.parser.internal.io;

/**
 * Provides static methods to support sorted integer primitive type elements search.
 */
public final class SortedIntSearch
{
    /**
     * Searches a range of the sorted array for the value using binary search.
     *
     * @param array    The sorted primitive integer array to search.
     * @param index    The starting index of the range to search.
     * @param length   The length of the range to search.
     * @param value    The value to search.
     *
     * @return The zero-based index of value in the sorted array, if value is found;
     *         otherwise, a negative number, which is the bitwise complement of
     *         the index of the next element that is larger than value
     *         or, if there is no larger element, the bitwise complement of the range end.
     *
     */
    public static int binarySearch(int[] array, int index, int length, int value)
    {
        // Searches the half-open range [index, index + length). A length of 0 returns ~index.
        int lo = index;
        int hi = index + length - 1;
        while (lo <= hi)
        {
            // Midpoint of the current bounds, for example lo 0 and hi 4 give 2.
            int i = (lo + hi) >> 1;

            int valAtI = array[i];

            if (valAtI == value)
            {
                return i;
            }

            if (valAtI < value)
            {
                lo = i + 1;
            }
            else
            {
                hi = i - 1;
            }
        }

        // lo is now the first position holding a larger value. For example, {10, 20, 30} and 25
        // give ~2 = -3. For a non-negative index the result here is always negative.
        return ~lo;
    }
}
