package com.aspose.email.internal.b;

/** A pseudo-random number source under the name some callers use: see {@link EntropySource}. */
public class RandomSource extends EntropySource {

    private static final long serialVersionUID = 1L;

    public RandomSource() {
        super();
    }
}
