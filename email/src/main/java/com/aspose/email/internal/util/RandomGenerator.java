/*
 * A seedable subtractive pseudo-random generator. The constructor fills and mixes a table of 55
 * entries (indices 1 to 55), and nextSample then subtracts two entries 21 positions apart, stores
 * the result back and returns it. Every public method draws through nextSample, so each call
 * changes the shared table and indices, and the sequence depends on call order.
 */
package com.aspose.email.internal.util;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class RandomGenerator {
    private int[] seeds = new int[56];
    private int inext;
    private int inextp;

    public RandomGenerator() {
        // The seed is the current time cut to an int, so two instances created in the same
        // millisecond yield the same sequence.
        this((int) System.currentTimeMillis());
    }

    public static RandomGenerator create() {
        return new RandomGenerator();
    }

    public RandomGenerator(int seed) {

        // fill the subtractive generator table from the seed
        int amount = 161803398 - Math.abs(seed);
        seeds[55] = amount;


        int temp = 1;
        for (int i = 1; i < 55; i++) {
            // Since 21 and 55 share no factor, x visits each index 1 to 54 exactly once as i runs
            // 1 to 54, for example 21, 42, 8.
            int x = 21 * i % 55;
            seeds[x] = temp;
            temp = amount - temp;
            if (temp < 0) {
                temp += Integer.MAX_VALUE;
            }
            amount = seeds[x];
        }

        // Four passes subtract from each entry the one 30 positions further on, wrapping within 1
        // to 55, to spread the seed across the table.
        for (int i = 1; i < 5; i++) {
            for (int k = 1; k < 56; k++) {
                seeds[k] -= seeds[1 + (k + 30) % 55];
                if (seeds[k] < 0) {
                    seeds[k] += Integer.MAX_VALUE;
                }
            }
        }
        // The two indices start 21 apart, and nextSample increments before reading, so the first
        // draw uses entries 1 and 22.
        inextp = 21;
        inext = 0;
    }

    // sample in [0, 1) built from two draws, used for ranges wider than Integer.MAX_VALUE
    private double nextDouble() {
        int x = nextSample();
        // A second draw's parity picks the sign, widening the spread before the shift and divide.
        if ((nextSample() % 2) == 0) {
            x = -x;
        }

        double d = x;
        d += 2147483646.0;
        d /= 4294967293.0;
        return d;
    }

    private int nextSample() {
        int locINext = inext;
        int locINextp = inextp;

        // Both indices wrap from 55 back to 1, so entry 0 is never read.
        if (++locINext >= 56) {
            locINext = 1;
        }
        if (++locINextp >= 56) {
            locINextp = 1;
        }

        int retVal = seeds[locINext] - seeds[locINextp];

        if (retVal < 0) {
            retVal += Integer.MAX_VALUE;
        }

        seeds[locINext] = retVal;

        inext = locINext;
        inextp = locINextp;

        return retVal;
    }

    public int next() {
        return nextSample();
    }

    public int nextInt(int maxValue) {
        if (maxValue < 0) {
            throw new ArgumentOutOfRangeException(MessageResources.decode(""), MessageResources.decode(""));
        }
        // The fraction is scaled and truncated, so maxValue 0 always returns 0; with 0.5 and 10
        // the result is 5.
        return (int) (nextUnit() * maxValue);
    }

    public int nextIntRange(int minValue, int maxValue) {
        if (minValue > maxValue) {
            throw new ArgumentOutOfRangeException(MessageResources.decode(""), MessageResources.decode(""));
        }
        // The range is computed in long so that, for example, -2000000000 to 2000000000 gives
        // 4000000000 rather than overflowing, and then takes the two-draw path.
        long range = (long) maxValue - minValue;
        if (range <= Integer.MAX_VALUE) {
            return ((int) (nextUnit() * range) + minValue);
        } else {
            return (int) (long) (nextDouble() * range) + minValue;
        }
    }

    public void nextBytes(byte[] buffer) {
        if (buffer == null) {
            throw new ArgumentNullException(MessageResources.decode(""));
        }
        for (int i = 0; i < buffer.length; i++) {
            // The remainder keeps only the low eight bits of each sample.
            buffer[i] = (byte) (nextSample() % 256);
        }
    }

    protected double nextUnit() {
        // The multiplier scales a sample into a fraction below 1.
        return (nextSample() * 4.656612875245797e-10);
    }
}
