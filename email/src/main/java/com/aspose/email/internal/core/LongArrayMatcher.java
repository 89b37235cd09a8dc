package com.aspose.email.internal.core;

/** Text of 64-bit integers under the name some callers use: see {@link LongArrayLookup}. */
public class LongArrayMatcher extends LongArrayLookup {

    protected LongArrayMatcher() {
    }
}
