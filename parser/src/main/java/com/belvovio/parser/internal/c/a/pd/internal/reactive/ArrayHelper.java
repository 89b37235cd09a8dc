package com.belvovio.parser.internal.c.a.pd.internal.reactive;

public class ArrayHelper {
    public final static byte[] EMPTY_BYTES = (new byte[0]);

    /**
     Searches the specified array for the specified object using
     the binary search algorithm. The array must be sorted
     prior to making this call.
     @param array The sorted, one-dimensional, zero-based array
     In which to search.
     @param index Index of the first element in the range to search.
     @param length Length of range to search.
     @param value The object to search for.
     @return Index of the search object if it is found; otherwise,
     a negative number that is the bitwise complement
     of the index of the next element that is larger
     than object or, if there is no larger element, the bitwise
     complement of the end of the range.
     */
    public static int binarySearch(int[] array, int index, int length, int value) {
        //  Binary search algorithm
        int l = index;
        // With length 0, r is index - 1, so the loop is skipped and ~index is returned.
        int r = index + length - 1;

        while (l <= r) {
            int i = (l + r) >> 1;
            int e = array[i];

            if (e == value) {
                return i;
            } else if (e < value) {
                l = i + 1;
            } else {
                r = i - 1;
            }
        }

        // For example, searching 4 in {1, 3, 5} ends with l = 2 and returns ~2 = -3; ~result gives
        // back the insertion point.
        return ~l;
    }
}
