/*
 * Reports true for any score of five or more.
 */
package com.belvovio.parser.internal.c.a.pd.internal.strategy;

class ThresholdStrategy implements CheckStrategy {

    @Override
    public final boolean isAboveThreshold(int score)
    {
        return score > 4;
    }
}
