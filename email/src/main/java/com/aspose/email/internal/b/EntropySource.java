package com.aspose.email.internal.b;

import java.util.Random;

/** A pseudo-random number source under the name some callers use. */
public class EntropySource extends Random {

    private static final long serialVersionUID = 1L;

    public EntropySource() {
        super();
    }

    /** A non-negative random int less than Integer.MAX_VALUE. */
    public int next() {
        return nextInt(Integer.MAX_VALUE);
    }

    public int nextValue() {
        return next();
    }

    public int getEntropy() {
        return next();
    }
}
