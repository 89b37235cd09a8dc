package com.aspose.ms.jpeg.markers;

/*
Integer-related methods.
*/
public class IntMath {
    /*
        Shifts value right with rounding.
    */
    public static int roundShiftRight(int value, int shift) {
        // Adds half of 2^shift so halves round up; 5 with shift 1 gives 3. shift must be at least
        // 1.
        final int range = 1 << (shift - 1);
        return shiftRight(value + range, shift);
    }

    /*
        Divides rounding the result up.
    */
    public static int ceilDivide(int value, int divisor) {
        // For a non-negative value and positive divisor, 7 and 4 give 2.
        return (value + divisor - 1) / divisor;
    }

    /*
        Shifts value right.
    */
    public static int shiftRight(int value, int shift) {
        return value >> shift;
    }

    /*
        Rounds value up to the nearest multiple.
    */
    public static int roundUpTo(int value, int multiple) {
        // 10 up to a multiple of 8: 17 - 17 % 8 = 16.
        return value + multiple - 1 - (value + multiple - 1) % multiple;
    }
}
