package com.aspose.email.internal.codec;

/**
 * Maps one long value to another.
 */
public interface LongMapper {

    /**
     * Single long-to-long mapping with no failure signal in its signature.
     */
    long map(long value);
}
