/*
 * Pseudo-random generator that keeps a 56-slot table and seeds it from an int. Each value comes
 * from subtracting two table entries and writing the difference back. Two indices, starting 21
 * apart, advance together through slots 1 to 55 and wrap. Every draw goes through nextInternal,
 * and the integer, fraction, range and byte methods scale its result. The same seed always yields
 * the same sequence.
 */
package com.belvovio.parser.internal.conversion;

import com.belvovio.parser.internal.core.platform.dotnet.system.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.platform.dotnet.system.exceptions.ArgumentOutOfRangeException;

public class SubtractiveRandom {

    public SubtractiveRandom()
    {
        // Seeds from the low 32 bits of the clock, so two generators created in the same
        // millisecond produce the same sequence.
        this((int) System.currentTimeMillis());
    }
    /**
     * Slot 0 is never touched after allocation; every index used, here and in drawing, lies from 1
     * to 55.
     */
    private int[] seedArray = new int[56];
    private int nextIndex;
    private int nextIndexPrev;

    public SubtractiveRandom(int seed) {
        int ii;
        // Fill the seed table, then scramble it four times.
        int int_Fac = 161803398 - Math.abs(seed);
        seedArray[55] = int_Fac;
        int int_Tmp = 1;
        for (int i = 1; i < 55; i++) {
            // Stepping by 21 modulo 55 visits each of slots 1 to 54 exactly once, because 21 and
            // 55 share no factor. For example, i = 1, 2 and 3 fill slots 21, 42 and 8.
            ii = (21 * i) % 55;
            seedArray[ii] = int_Tmp;
            int_Tmp = int_Fac - int_Tmp;
            // A negative difference is brought back by adding Integer.MAX_VALUE, the same
            // correction used later in scrambling and drawing.
            if (int_Tmp < 0) {
                int_Tmp += Integer.MAX_VALUE;
            }
            int_Fac = seedArray[ii];
        }
        for (int k = 1; k < 5; k++) {
            for (int i = 1; i < 56; i++) {
                // Each slot is reduced by the one 31 places further on, wrapping within 1..55. For
                // example, slot 1 subtracts slot 32, and slot 25 subtracts slot 1.
                seedArray[i] -= seedArray[1 + (i + 30) % 55];
                if (seedArray[i] < 0) {
                    seedArray[i] += Integer.MAX_VALUE;
                }
            }
        }
        // Both indices advance before use, so the first draw reads slots 1 and 22.
        nextIndex = 0;
        nextIndexPrev = 21;
    }

    private int nextInternal() {
        int indexOfNext;
        int indexPrevNext;
        int indexSeedArray;
        indexOfNext = nextIndex;
        indexPrevNext = nextIndexPrev;
        indexOfNext++;
        // Both indices wrap from 55 back to 1, which skips slot 0.
        if (indexOfNext >= 56) {
            indexOfNext = 1;
        }
        indexPrevNext++;
        if (indexPrevNext >= 56) {
            indexPrevNext = 1;
        }
        indexSeedArray = seedArray[indexOfNext] - seedArray[indexPrevNext];
        if (indexSeedArray < 0) {
            indexSeedArray += Integer.MAX_VALUE;
        }
        
        // Writing the difference back into the table is what changes its state from one draw to
        // the next.
        seedArray[indexOfNext] = indexSeedArray;
        nextIndex = indexOfNext;
        nextIndexPrev = indexPrevNext;
        return indexSeedArray;
    }

    public int nextInt() {
        return nextInternal();
    }

    public int nextIntRange(int minValue, int maxValue) {
        if (minValue > maxValue) {
            throw new ArgumentOutOfRangeException("minValue", "Min value is greater than max value.");
        }
        // The range is computed in long so that spans wider than Integer.MAX_VALUE do not
        // overflow; for example, minValue -2 and maxValue Integer.MAX_VALUE give such a span.
        // Those wide spans use sampleDouble, which builds its fraction from two draws.
        long longRange = (long) maxValue - minValue;
        if (longRange <= Integer.MAX_VALUE) {
            // When the bounds are equal the range is 0, so minValue is returned.
            return ((int) (sampleFraction() * longRange)) + minValue;
        }
        return ((int) ((long) (sampleDouble() * longRange))) + minValue;
    }

    public void nextBytes(byte[] buffer) {
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }
        for (int i = 0; i < buffer.length; i += 1) {
            // Keeps the remainder of each draw modulo 256, then narrows it to a byte.
            buffer[i] = (byte) (nextInternal() % 256);
        }
    }

    public double nextDouble() {
        return sampleFraction();
    }

    protected double sampleFraction() {
        return nextInternal() * 4.6566128752457969E-10;
    }

    private double sampleDouble() {
        double result;
        int numerator = nextInternal();
        int denominator = nextInternal();

        // The parity of the second draw decides the sign of the first before the offset and
        // division are applied.
        if (denominator % 2 == 0) {
            numerator = -numerator;
        }

        result = numerator;
        result += (2147483646.0);
        result /= 4294967293.0;
        return result;
    }
}
